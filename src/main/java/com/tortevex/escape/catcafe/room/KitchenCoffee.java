/*
 * A coffee-maker close-up: a pan holding hot water, used on the filter, plays a brew animation,
 * and sugar from the sugar pot can then be added to the pot. touch chooses the animation, sets
 * animeType and animeFrame and turns input off; mainLoop counts the frames down and moves the
 * sprites. On the last frame it sets FLG_COFFEE_IN or FLG_SUGAR_IN, shows the message and turns
 * input back on. load reads these flags to rebuild the finished layout when the room is entered
 * again.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemPan;
import com.tortevex.escape.catcafe.item.ItemSugarPot;
import com.tortevex.escape.catcafe.tw.R;

/**
 * コーヒーメーカー
 */
public class KitchenCoffee extends Room {
	public KitchenCoffee() {
		super(true, R.drawable.kitchen_coffee);
	}
	// common
	@Override
	public void load() {
		super.load();
		filterImg = createImage(R.drawable.kitchen_coffee_top);
		filterInImg = createImage(R.drawable.kitchen_coffee_top_in);
		potImg = createImage(R.drawable.kitchen_coffee_bottom);
		potInImg = createImage(R.drawable.kitchen_coffee_bottom_in);
		sugarImg = createImage(R.drawable.item_sugar_pot_sugar2);
		filter = new Sprite(filterImg);
		filter.setLoc(668, 76);
		filterIn = new Sprite(filterInImg);
		filterIn.setAlpha(0);
		filterIn.setLoc(668, 76);
		pot = new Sprite(potImg);
		pot.setLoc(651, 267);
		potIn = new Sprite(potInImg);
		potIn.setLoc(651, 267);
		potIn.setAlpha(0);
		// FLG_COFFEE_IN marks the coffee as made. Loading then restores the finished layout: the
		// filter is moved aside and the pot is full.
		if (getFlg(FLG_COFFEE_IN)) {
			filter.setLoc(1068, 317);
			potIn.setAlpha(255);
		}
		// The ten sugar sprites start fully transparent and show only during the sugar animation.
		sugar = new Sprite[10];
		for (int i = 0; i < sugar.length; ++i) {
			sugar[i] = new Sprite(sugarImg);
			sugar[i].setAlpha(0);
		}
	}
	private Image filterImg;
	private Image filterInImg;
	private Image sugarImg;
	private Image potInImg;
	private Image potImg;
	private Sprite[] sugar;
	private Sprite filter;
	private Sprite filterIn;
	private Sprite pot;
	private Sprite potIn;
	
	@Override
	public void unload() {
		super.unload();
		filterImg = null;
		filterInImg = null;
		potImg = null;
		potInImg = null;
		sugarImg = null;
		filter = null;
		filterIn = null;
		pot = null;
		potIn = null;
		sugar = null;
	}

	private int animeType;
	private int animeFrame;
	@Override
	public void mainLoop() {
		if (animeFrame > 0) {
			--animeFrame;
			if (animeType == ANIME_COFFEE) {
				// With FRAME_COFFEE at 60, diff runs 0 to 59 in four phases. Phase 0 to 19: the
				// filter's coffee fades in. Phase 20 to 39: it fades out as the pot fills. Phase
				// 40 to 49: the filter fades out. Phase 50 to 59: the filter reappears at its
				// parked spot. Diff 10 gives alpha 10*255/20 = 127.
				int diff = (FRAME_COFFEE - 1) - animeFrame;
				if (diff < FRAME_COFFEE / 3) {
					filterIn.setAlpha(diff * 255 / (FRAME_COFFEE / 3));
				} else if (diff < (FRAME_COFFEE / 3) * 2) {
					filterIn.setAlpha(255 - (diff - (FRAME_COFFEE / 3)) * 255 / (FRAME_COFFEE / 3));
					potIn.setAlpha((diff - (FRAME_COFFEE / 3)) * 255 / (FRAME_COFFEE / 3));
				} else if (diff < (FRAME_COFFEE / 6) * 5) {
					filterIn.setVisible(false);
					potIn.setAlpha(255);
					filter.setAlpha(255 - (diff - ((FRAME_COFFEE / 6) * 4)) * 255 / (FRAME_COFFEE / 6));
				} else if (diff < FRAME_COFFEE) {
					filter.setLoc(1068, 317);
					filter.setAlpha((diff - ((FRAME_COFFEE / 6) * 5)) * 255 / (FRAME_COFFEE / 6));
				}
				if (animeFrame == 0) {
					// The last fade step stops at 229, so full opacity is set here.
					filter.setAlpha(255);
					// コーヒーが完成した
					setFlg(FLG_COFFEE_IN, true);
					getGame().showMsg(R.string.msg_kitchen_coffee);
					getGame().setEnabledAll(true);
				}
			}
			if (animeType == ANIME_SUGAR) {
				int diff = (FRAME_SUGAR - 1) - animeFrame;
				for (int i = 0; i < sugar.length; ++i) {
					// Each grain gets a fixed x spread; i=3 gives (3*74*3)%100 = 66, so x is 786.
					int x = 720 + (i * 74 * i) % 100;
					// Grains fall 30 pixels per frame, each starting 40 pixels above the one
					// before. Below y 240 they fade 10 per pixel past 230: y 250 gives alpha 55,
					// and from y 256 on alpha is clamped to 0.
					int y = 40 + diff * 30 - i * 40;
					int angle = (y % 360);
					int alpha = 255;
					if (y > 240) {
						alpha = Math.max(alpha - (y - 230) * 10, 0);
					}
					sugar[i].setLoc(x, y);
					sugar[i].setAngle(angle);
					sugar[i].setAlpha(alpha);
				}
				if (animeFrame == 0) {
					for (int i = 0; i < sugar.length; ++i) {
						sugar[i].setAlpha(0);
					}
					// FLG_SUGAR_IN marks the sugar as added, which blocks adding it again.
					setFlg(FLG_SUGAR_IN, true);
					getGame().showMsg(R.string.msg_item_sugar2);
					getGame().setEnabledAll(true);
				}
				return;
			}
		}
	}
	private static final int FRAME_SUGAR = 20;
	private static final int FRAME_COFFEE = 60;
	private static final int ANIME_COFFEE = 0;
	private static final int ANIME_SUGAR = 1;
	
	@Override
	public void touch(TouchEvent e) {
		if (e.isPressed()) {
			// フィルターにパンを使う
			if (filter.isHit(e)
					&& ItemPan.class.equals(getGame().getSelectItem())
					&& (getItem(ItemPan.class).getFlg(getClass()) == ItemPan.FLG_HOT_WATER)) {
				animeType = ANIME_COFFEE;
				animeFrame = FRAME_COFFEE;
				getGame().setEnabledAll(false);
				useItem(ItemPan.class);
				return;
			}
			if (pot.isHit(e)) {
				// ポットに砂糖を入れる
				if (getFlg(FLG_COFFEE_IN) && !getFlg(FLG_SUGAR_IN)) {
					if (ItemSugarPot.class.equals(getGame().getSelectItem())) {
						if (getItem(ItemSugarPot.class).getFlg(getClass()) == Item.FLG_TAKE) {
							animeType = ANIME_SUGAR;
							animeFrame = FRAME_SUGAR;
							getGame().setEnabledAll(false);
							return;
						}
					}
				}
			}
			// コーヒー抽出フィルタ・ポット
			if (filter.isHit(e) || pot.isHit(e)) {
				if (getFlg(FLG_COFFEE_IN)) {
					getGame().showMsg(R.string.msg_kitchen_coffee);
				} else if (!getFlg(FLG_COFFEE_IN)) {
					getGame().showMsg(R.string.msg_kitchen_coffee_pot);
				}
				return;
			}
		}
		super.touch(e);
	}
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		pot.paint(g);
		potIn.paint(g);
		filter.paint(g);
		filterIn.paint(g);
		for (int i = 0; i < sugar.length; ++i) {
			sugar[i].paint(g);
		}
	}
}
