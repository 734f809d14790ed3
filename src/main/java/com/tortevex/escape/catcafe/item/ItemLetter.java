/*
 * Shows a letter that opens and closes in the detail view. A press on the closed image opens it
 * and shows its message, and any press while it is open closes it. Each detail view starts closed.
 * The room placement uses its own image, separate from both detail images.
 */
package com.tortevex.escape.catcafe.item;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.core.Util;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.R;

public class ItemLetter extends Item {

	private Image closeImg;
	private Image openImg;
	private Image putImg;
	private boolean isOpen;
	
	public ItemLetter(final Game game, final int num) {
		super(game, num, R.drawable.icon_letter,
				R.string.item_letter, R.string.msg_item_letter);
	}
	@Override
	public void openDetail() {
		super.openDetail();
		isOpen = false;
	}
	@Override
	public void load() {
		super.load();
		closeImg = createImage(R.drawable.item_letter_close);
		openImg = createImage(R.drawable.item_letter_open);
		putImg = createImage(R.drawable.play_east_hall_gacha_letter);
	}
	@Override
	public void unload() {
		super.unload();
		closeImg = null;
		openImg = null;
		putImg = null;
	}
	@Override
	public Image getPutImage() {
		return putImg;
	}
	@Override
	public Image getDetailImage() {
		return closeImg;
	}
	@Override
	public void touchDetail(final TouchEvent e) {
		if(e.isPressed()) {
			// A press anywhere closes the open letter, so no hit test is needed.
			if(isOpen) {
				isOpen = false;
			} else {
				// The hit box is the closed image centred on game width and main height, matching
				// where paintDetail draws it.
				final int imgX = (getGameWidth() - closeImg.getWidth()) / 2;
				final int imgY = (getGame().getMainHeight() - closeImg.getHeight()) / 2;
				final int w = closeImg.getWidth();
				final int h = closeImg.getHeight();
				if(Util.isHitRect(imgX, imgY, w, h, e.getX(), e.getY())) {
					isOpen = true;
					getGame().showMsg(R.string.msg_item_letter);
				}
			}
		}
	}
	@Override
	public void paintDetail(final Graphics g) {
		if(isOpen) {
			g.drawImage(openImg, (getGameWidth() - openImg.getWidth()) / 2,
					(getGame().getMainHeight() - openImg.getHeight()) / 2);
		} else {
			g.drawImage(closeImg, (getGameWidth() - closeImg.getWidth()) / 2,
					(getGame().getMainHeight() - closeImg.getHeight()) / 2);
		}
	}

}
