/*
 * Corner of the west toy room, showing a potted plant and letting the toy and the code paper be
 * put here. The cat appears only when PlayWest has saved CAT_HIDE as its cat value; create and
 * paint both read that value, so the tap area and the drawn cat always match.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.ActionArea;
import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemCodePaper;
import com.tortevex.escape.catcafe.item.ItemToy;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

//おもちゃ部屋西側の角
public class PlayWestCorner extends Room {
	//観葉植物画像
	private Image plant;
	//猫画像
	private Image cat;

	//おもちゃ
	private Item toy, paper;

	public PlayWestCorner() {
		super(true,R.drawable.play_west_corner);
	}

	public void create(Main main, Game game) {
		super.create(main, game);
		addEvent(new MsgArea(390,0,505,553,R.string.msg_common_plant,this));
		//ランダムで猫が表示される
		if(getGame().getCatValue(CATVALUE_PLAY_WEST)==PlayWest.CAT_HIDE) {
			// The tap area starts at 600,100, the same point where paint draws the hiding cat.
			addEvent(new ActionArea(600,100,600,400,new ActionArea.ActionEvent() {
				@Override
				public void action(ActionArea src) {
					PlayWestCorner.this.getMain().catTouch++;
					PlayWestCorner.this.playSe(R.raw.meow_long);
					PlayWestCorner.this.getGame().showMsg(R.string.msg_common_cat_hide);
				}
			}));
		}
	}
	public void load() {
		super.load();
		plant = createImage(R.drawable.corner_plant);
		cat = createImage(R.drawable.cat_corner_play);
		toy = getItem(ItemToy.class);
		paper = getItem(ItemCodePaper.class);
	}
	public void unload() {
		plant = null;
		cat = null;
		toy = null;
		paper = null;
		super.unload();
	}
	public void touch(TouchEvent e) {
		//おもちゃを置く
		if(toy.isHitPut(e, this) ) return;
		if(paper.isHitPut(e, this) ) return;
		super.touch(e);
	}
	public void paint(Graphics g) {
		super.paint(g);
		//ランダムで猫が表示される
		if(getGame().getCatValue(CATVALUE_PLAY_WEST)==PlayWest.CAT_HIDE) {
			// Drawn before the plant, so the plant covers the cat where they overlap.
			g.drawImage(cat, 600, 100);
		}
		//観葉植物
		g.drawImage(plant,390,0);
	}
}
