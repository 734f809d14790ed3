/*
 * Draws an ice item with the chest key's put image inside it. The key is half transparent, at 30%
 * size and rotated by 180, both where the ice is placed in a room and in the detail view.
 */
package com.tortevex.escape.catcafe.item;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.room.Room;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.R;

public class ItemIce extends Item {
	
	private Image img;
	/**
	 * Taken from ItemKeyChest on first paint and cleared on unload, so it is fetched again once
	 * the key item has reloaded. That key item must be loaded before this paints.
	 */
	private Image keyImg;

	public ItemIce(final Game game, final int num) {
		super(game, num, R.drawable.item_ice, R.string.item_ice, R.string.msg_item_ice);
	}

	@Override
	public Image getPutImage() {
		return img;
	}
	@Override
	public Image getDetailImage() {
		return img;
	}
	@Override
	public void load() {
		super.load();
		img = createImage(R.drawable.item_ice);
	}
	@Override
	public void unload() {
		super.unload();
		img = null;
		keyImg = null;
	}
	@Override
	void doPaintPutRoom(final Graphics g, final Room currentRoom, final PutData put) {
		super.doPaintPutRoom(g, currentRoom, put);
		if(keyImg == null) {
			keyImg = getGame().getItem(ItemKeyChest.class).getPutImage();
		}
		// The alpha is lowered only for this draw and then set back to 255, because this is the
		// same image object ItemKeyChest returns and draws.
		keyImg.setAlpha(127);
		final int w = (int)(keyImg.getWidth() * put.getScale() * 0.3f);
		final int h = (int)(keyImg.getHeight() * put.getScale() * 0.3f);
		// The offsets 75 and 200 are added to the put position unscaled, while width and height
		// follow put.getScale.
		final int x = put.getX() + 75;
		final int y = put.getY() + 200;
		g.drawImageRotation(keyImg, x, y, w, h, keyImg.getSrcWidth() / 2, keyImg.getSrcHeight() / 2, 180);
		keyImg.setAlpha(255);
	}
	@Override
	public void paintDetail(final Graphics g) {
		if(keyImg == null) {
			keyImg = getGame().getItem(ItemKeyChest.class).getPutImage();
		}
		g.drawImage(img, (getGameWidth() - img.getWidth()) / 2, (getGameHeight() - img.getHeight()) / 2);
		keyImg.setAlpha(127);
		final int w = (int)(keyImg.getWidth() * 0.3f);
		final int h = (int)(keyImg.getHeight() * 0.3f);
		final int x = (getGameWidth() - w) / 2;
		final int y = (getGameHeight() - h) / 2 + 100;
		g.drawImageRotation(keyImg, x,  y, w, h, keyImg.getSrcWidth() / 2, keyImg.getSrcHeight() / 2, 180);
		keyImg.setAlpha(255);
	}

}
