/*
 * Runs the dust box close-up. Four dust sprites cover its contents, and each press removes the
 * topmost dust under the finger and sets its FLG_DUSTn_HIDE flag so it stays gone. The toy and
 * code paper can be picked up here only when no dust sprite takes the press. The dust is painted
 * after the items, so it covers them.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemCodePaper;
import com.tortevex.escape.catcafe.item.ItemToy;
import com.tortevex.escape.catcafe.tw.R;

/**
 * プレイルーム北/ごみ箱
 *
 */
public class PlayNorthDustbox extends Room {

	private Item toy;

	private Item codePaper;

	private Image dustImg;

	private Sprite[] dust;

	public PlayNorthDustbox() {
		super(true, R.drawable.play_north_dustbox);
	}

	@Override
	public void load() {
		super.load();
		dustImg = createImage(R.drawable.play_north_dustbox_dust);
		dust = new Sprite[] { new Sprite(dustImg), new Sprite(dustImg), new Sprite(dustImg), new Sprite(dustImg) };
		dust[0].setLoc(801, 171);
		dust[1].setLoc(659, 212);
		dust[2].setLoc(607, 349);
		dust[3].setLoc(754, 283);
		// Restores removed dust from flags on every load.
		dust[0].setVisible(!getFlg(FLG_DUST1_HIDE));
		dust[1].setVisible(!getFlg(FLG_DUST2_HIDE));
		dust[2].setVisible(!getFlg(FLG_DUST3_HIDE));
		dust[3].setVisible(!getFlg(FLG_DUST4_HIDE));
		toy = getItem(ItemToy.class);
		codePaper = getItem(ItemCodePaper.class);
	}

	@Override
	public void unload() {
		super.unload();
		toy = null;
		codePaper = null;
		dustImg = null;
		dust = null;
	}

	@Override
	public void touch(TouchEvent event) {
		if (event.isPressed()) {
			// Searches from the last sprite down because later sprites are painted on top, so the
			// visible top piece takes the press.
			for (int i = dust.length - 1; i >= 0; i--) {
				if (dust[i].isHit(event)) {
					dust[i].setVisible(false);
					// FLG_DUST1_HIDE + i must match the FLG_DUST1..4_HIDE flags read in load, so
					// the four flags have to be consecutive.
					setFlg(FLG_DUST1_HIDE + i, true);
					return;
				}
			}
			// Items are checked after the dust loop, so a press on dust covering an item removes
			// the dust rather than picking up the item.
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
	public void paintItemFront(Graphics g) {
		super.paintItemFront(g);
		for (int i = 0; i < dust.length; i++) {
			dust[i].paint(g);
		}
	}

}
