/*
 * Battery item: the base constructor sets its icon, name and message, load creates a placed image
 * and a detail image, and unload clears both references after the base closes every tracked image.
 */
package com.tortevex.escape.catcafe.item;

import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.room.Room;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.R;

public class ItemBattery extends Item {

	public ItemBattery(Game game, int num) {
		super(game, num, R.drawable.icon_battery, R.string.item_battery, R.string.msg_item_battery);
	}

	/** 設置画像 */
	private Image putImg;
	/** 詳細画像 */
	private Image img;

	@Override
	public void load() {
		super.load();
		// Both images go through createImage, so the base unload closes them.
		putImg = createImage(R.drawable.cafe_west_battery);
		img = createImage(R.drawable.item_battery);
	}

	@Override
	public void unload() {
		super.unload();
		putImg = null;
		img = null;
	}

	/**
	 * Keeps the base mapping: every room shares flag slot 0.
	 */
	@Override
	public int getFlgNum(Class<? extends Room> cls) { return 0; }

	@Override
	public Image getPutImage() {
		return putImg;
	}
	@Override
	public Image getDetailImage() {
		return img;
	}


}
