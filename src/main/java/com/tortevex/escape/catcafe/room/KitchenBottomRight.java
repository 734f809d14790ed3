/*
 * Close-up of a lower right kitchen cupboard, a KitchenCodeSub whose put position is 755,499 at
 * scale 0.5. Touches go to the code paper, then the cupboard key, then the base class.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemCodePaper;
import com.tortevex.escape.catcafe.item.ItemKeyCapboad;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

public class KitchenBottomRight extends KitchenCodeSub {
	
	private Item key;
	private Item paper;

	public KitchenBottomRight() {
		super(R.drawable.kitchen_bottom_right);
	}
	
	@Override
	public void create(Main main, Game game) {
		super.create(main, game);

		// 暗号にTouchするとこれを使用
		setPut(755, 499, 0.5f);
	}
	
	@Override
	public void load() {
		super.load();

		// Both items are looked up on each load and cleared in unload, so touchAfter needs load to
		// have run.
		paper = getItem(ItemCodePaper.class);
		key = getItem(ItemKeyCapboad.class);
	}
	
	@Override
	public void unload() {
		super.unload();
		
		// 手動解除
		paper = null;
		key = null;
	}

	@Override
	public boolean touchAfter(TouchEvent event) {
		// The paper is tried before the key, so a touch that hits both goes to the paper. A hit on
		// either returns false without calling KitchenCodeSub.touchAfter.
		if (paper.isHitPut(event, this)) {
			return false;
		}
		if (key.isHitPut(event, this)) {
			return false;
		}

		return super.touchAfter(event);
	}
}
