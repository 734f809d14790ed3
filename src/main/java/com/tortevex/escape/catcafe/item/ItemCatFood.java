/*
 * Pet food item with one image, created on load through createImage and returned for both the
 * placed and the detail view.
 */
package com.tortevex.escape.catcafe.item;

import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.R;

public class ItemCatFood extends Item {

	public ItemCatFood(Game game, int num) {
		super(game, num, R.drawable.icon_pet_food, R.string.item_pet_food, R.string.msg_item_pet_food);
	}

	/** 設置画像 */
	private Image img;

	@Override
	public void load() {
		super.load();
		img = createImage(R.drawable.item_pet_food);
	}

	@Override
	public void unload() {
		super.unload();
		img = null;
	}

	@Override
	public Image getPutImage() {
		return img;
	}
	@Override
	public Image getDetailImage() {
		return img;
	}


}
