/*
 * Shows the play room's north wall. Four tap areas lead to the cafe's north view and to the dust
 * box, clock and chest close-ups. Two mirrored carpet sprites swap images when pressed, and the
 * toy and code paper items can be picked up here. The clock cap is painted until the clock
 * close-up sets FLG_CLOCK_CAP_HIDE.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.RoomChangeArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemCodePaper;
import com.tortevex.escape.catcafe.item.ItemToy;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * プレイルーム北
 *
 */
public class PlayNorth extends Room {

	private Item toy;

	private Item codePaper;

	private Image[] carpetImg;

	private Image capImg;

	private Sprite carpetLeft;

	private Sprite carpetRight;

	public PlayNorth() {
		super(PlayEast.class, PlayWest.class, false, R.drawable.play_north);
	}

	@Override
	public void create(Main main, Game game) {
		super.create(main, game);
		// The first area returns to CafeNorth; the other three open the close-up rooms for this
		// wall.
		addEvent(new RoomChangeArea(280, 158, 320, 480, CafeNorth.class, this));
		addEvent(new RoomChangeArea(971, 504, 154, 177, PlayNorthDustbox.class, this));
		addEvent(new RoomChangeArea(681, 321, 237, 138, PlayNorthClock.class, this));
		addEvent(new RoomChangeArea(683, 467, 237, 91, PlayNorthChest.class, this));

	}

	@Override
	public void load() {
		super.load();
		carpetImg = new Image[] { createImage(R.drawable.play_carpet2), createImage(R.drawable.play_carpet3) };
		capImg = createImage(R.drawable.play_north_clock_cap);
		carpetLeft = new Sprite(carpetImg[0]);
		// Positions the left carpet so its right edge meets the screen centre and its bottom meets
		// the bottom of the main area; flip mode 1 mirrors it against the right carpet.
		carpetLeft.setLoc(getGameWidth() / 2 - carpetImg[0].getWidth(), getGame().getMainHeight() - carpetImg[0].getHeight());
		carpetLeft.setFlipMode(1);
		carpetLeft.setPadding(0, 0, -300, 0);
		carpetRight = new Sprite(carpetImg[0]);
		// The right carpet starts at the screen centre, so the two halves meet in the middle.
		carpetRight.setLoc(getGameWidth() / 2, getGame().getMainHeight() - carpetImg[0].getHeight());
		carpetRight.setPadding(-300, 0, 0, 0);
		toy = getItem(ItemToy.class);
		codePaper = getItem(ItemCodePaper.class);
	}

	@Override
	public void unload() {
		super.unload();
		toy = null;
		codePaper = null;
		carpetImg = null;
		capImg = null;
		carpetLeft = null;
		carpetRight = null;
	}

	@Override
	public void touch(TouchEvent event) {
		// A press on a carpet showing carpetImg[0] switches it to carpetImg[1] and resets the
		// other carpet to [0]. A press that misses a carpet resets that carpet to [0], so the
		// alternate image lasts only until the next press elsewhere. A press on a carpet already
		// showing [1] falls through to the other checks.
		if (event.isPressed()) {
			if (carpetLeft.isHit(event)) {
				if (carpetImg[0].equals(carpetLeft.getImg())) {
					carpetRight.setImg(carpetImg[0]);
					carpetLeft.setImg(carpetImg[1]);
					return;
				}
			}
			else {
				carpetLeft.setImg(carpetImg[0]);
			}
			if (carpetRight.isHit(event)) {
				if (carpetImg[0].equals(carpetRight.getImg())) {
					carpetLeft.setImg(carpetImg[0]);
					carpetRight.setImg(carpetImg[1]);
					return;
				}
			}
			else {
				carpetRight.setImg(carpetImg[0]);
			}
			// Item pickups are checked only after neither carpet consumed the press.
			if (toy.isHitPut(event, this)) {
				return;
			}
			else if (codePaper.isHitPut(event, this)) {
				return;
			}
		}
		super.touch(event);
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		// The cap is drawn at the clock's spot on the wall until it is removed in the clock
		// close-up.
		if (!getFlg(FLG_CLOCK_CAP_HIDE)) {
			g.drawImage(capImg, 808, 361, 79, 79);
		}
	}

	@Override
	public void paintItemFront(Graphics g) {
		super.paintItemFront(g);
		carpetLeft.paint(g);
		carpetRight.paint(g);
	}

}
