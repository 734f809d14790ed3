/*
 * North wall of the cafe. It links to the dark view, the clock and the table, has a light switch,
 * and has a money box. The closed box opens the close-up room until FLG_UNLOCK_MONEY_BOX is set.
 * After that it toggles between the open and closed sprites in place. The marble item can be put
 * here. Sprites are built in load from the flags and cleared in unload. action flips
 * FLG_STAND_LIGHT, which CafeNorthDark also reads.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.ActionArea;
import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.event.RoomChangeArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemMarble;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

public class CafeNorth extends Room implements ActionArea.ActionEvent {
	private Image moneyBoxCloseImg;
	private Image moneyBoxOpenImg;
	private Image lightImg;
	private Sprite moneyBoxClose;
	private Sprite moneyBoxOpen;
	private Sprite light;

	private Item marble;

	@Override
	public void create(Main main, Game game){
		super.create(main, game);

		// Entering the dark view plays the switch sound.
		addEvent(new RoomChangeArea(1271, 244, 171, 177, CafeNorthDark.class, R.raw.sw, this));
		addEvent(new RoomChangeArea(237, 51, 132, 185, CafeNorthClock.class, this));
		addEvent(new RoomChangeArea(317, 519, 250, 166, CafeNorthTable.class, this));
		// The light switch area, whose tap goes to this room's action method.
		addEvent(new ActionArea(1152, 287, 132, 181, this));

		addEvent(new MsgArea(581, 461, 535, 223, R.string.msg_cafe_north_chair, this));
		addEvent(new MsgArea(491, 620, 202, 183, R.string.msg_cafe_north_chair, this));
		addEvent(new MsgArea(179, 632, 288, 189, R.string.msg_cafe_north_clean, this));
	}

	@Override
	public void load(){
		super.load();

		moneyBoxCloseImg = createImage(R.drawable.cafe_north_money_box_close);
		moneyBoxOpenImg = createImage(R.drawable.cafe_north_money_box_open);
		lightImg = createImage(R.drawable.cafe_north_light);
		// Alpha 120 makes the light overlay partly see-through.
		lightImg.setAlpha(120);

		moneyBoxClose = new Sprite(moneyBoxCloseImg);
		moneyBoxClose.setLoc(1198, 512);
		moneyBoxClose.setVisible(true);
		moneyBoxOpen = new Sprite(moneyBoxOpenImg);
		moneyBoxOpen.setLoc(1135, 512);
		moneyBoxOpen.setVisible(false);
		// The box starts closed unless FLG_UNLOCK_MONEY_BOX is set and the player just came back
		// from the money-box close-up.
		if(getFlg(FLG_UNLOCK_MONEY_BOX) && CafeNorthMoneyBox.class.equals(getGame().getOldRoomClass())){
			moneyBoxClose.setVisible(false);
			moneyBoxOpen.setVisible(true);
		}
		light = new Sprite(lightImg);
		light.setLoc(1068, 195);
		light.setVisible(getFlg(FLG_STAND_LIGHT));

		marble = getItem(ItemMarble.class);
	}

	@Override
	public void unload(){
		super.unload();

		marble = null;

		moneyBoxCloseImg = null;
		moneyBoxOpenImg = null;
		lightImg = null;
		moneyBoxClose = null;
		moneyBoxOpen = null;
		light = null;
	}

	@Override
	public void touch(TouchEvent e){
		if(e.isPressed()){
			// The open box is checked first. Tapping it closes the box, so the two sprites swap
			// visibility.
			if(moneyBoxOpen.isHit(e)){
				moneyBoxOpen.setVisible(false);
				moneyBoxClose.setVisible(true);
				playSe(R.raw.chest);
				return;
			}
			// Before FLG_UNLOCK_MONEY_BOX is set, touching the box opens the close-up room. After
			// it is set, the box toggles open in place.
			if(moneyBoxClose.isHit(e)){
				if(getFlg(FLG_UNLOCK_MONEY_BOX)){
					moneyBoxClose.setVisible(false);
					moneyBoxOpen.setVisible(true);
					playSe(R.raw.chest);
				}else{
					getGame().changeRoom(CafeNorthMoneyBox.class);
				}
				return;
			}


			// The marble is checked only when neither box sprite took the tap.
			if(marble.isHitPut(e, this)){
				return;
			}
		}

		super.touch(e);
	}

	public CafeNorth() {
		super(CafeEast.class, CafeWest.class, false, R.drawable.cafe_north);
	}

	@Override
	public void paint(Graphics g){
		super.paint(g);
	}
	@Override
	public void paintItemFront(Graphics g){
		super.paintItemFront(g);

		// The open and closed boxes are drawn in paintItemFront along with the light. Only one of
		// the two is set visible at a time.
		moneyBoxOpen.paint(g);
		moneyBoxClose.paint(g);
		light.paint(g);
	}

	@Override
	public void action(ActionArea actionArea) {
		// FLG_STAND_LIGHT is the light state. CafeNorthDark reads the same flag for its light and
		// its fifth code digit.
		boolean on = !getFlg(FLG_STAND_LIGHT);
		setFlg(FLG_STAND_LIGHT, on);
		// The sprite is updated at once, so the change shows without reloading.
		light.setVisible(on);
		playSe(R.raw.sw);
	}
}
