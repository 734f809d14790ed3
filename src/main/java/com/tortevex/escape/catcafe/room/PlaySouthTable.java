/*
 * The table close-up chooses its pot image and position from FLG_PICT_DROP. It ties the kitchen
 * key's visibility here to that same flag, so the key shows only once the pot has broken. touch
 * checks the key first and then the pot, whose message also depends on the flag.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemKeyKitchene;
import com.tortevex.escape.catcafe.tw.R;

/**
 * Close-up of the table; the pot and key depend on FLG_PICT_DROP.
 */
public class PlaySouthTable extends Room {

	private Image potImg;
	private Sprite pot;
	private Item key;
	
	public PlaySouthTable() {
		super(true, R.drawable.play_south_table);
	}
	
	public void load() {
		super.load();
		
		// 鍋
		if (getFlg(FLG_PICT_DROP)) {
			// 割れた鍋
			potImg = createImage(R.drawable.play_south_table_pot_break);
			pot = new Sprite(potImg);
			pot.setLoc(484, 231);
		} else {
			potImg = createImage(R.drawable.play_south_table_pot);
			pot = new Sprite(potImg);
			pot.setLoc(532, 21);
		}
		
		// 鍵
		key = getItem(ItemKeyKitchene.class);
		// The first argument scopes the visibility to this view's class; the second shows the key
		// only after the drop.
		key.setPutVisible(getClass(), getFlg(FLG_PICT_DROP));
	}
	
	public void unload() {
		super.unload();
		
		// アイテム
		key = null;
		
		// 画像
		potImg = null;
		pot = null;
	}
	
	public void touch(TouchEvent e) {
		if (e.isPressed()) {
			
			// Checking the key before the pot means a press where they overlap goes to the key.
			if (key.isHitPut(e, this)) {
				return;
			}
			
			if (pot.isHit(e)) {
				if (getFlg(FLG_PICT_DROP)) {
					getGame().showMsg(R.string.msg_play_south_pot_break);
				} else {
					getGame().showMsg(R.string.msg_play_south_pot);
				}
				return;
			}
		}
		super.touch(e);
	}
	
	public void paint(Graphics g) {
		super.paint(g);
		pot.paint(g);
	}
}
