/*
 * Models a screwdriver whose cap is removed in the detail view through three states. Tapping the
 * lower strip of the cap view switches to the bottom view, and tapping a fixed area there sets the
 * cap-off state. Cap-off is stored in the item flag as FLG_CAP_OFF. The bottom view lives only in
 * isBottom, which openDetail resets.
 */
package com.tortevex.escape.catcafe.item;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.core.Util;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.R;

public class ItemDriver extends Item {
	
	public static final int FLG_CAP_OFF = 2;
	
	private Image imgCap;
	private Image imgBottom;
	private Image imgOff;
	private boolean isBottom;
	
	public ItemDriver(Game game, int num) {
		super(game, num, R.drawable.icon_driver_cap,
				R.string.item_driver1, R.string.msg_item_driver1);
	}
	@Override
	public void openDetail() {
		super.openDetail();
		isBottom = false;
	}
	@Override
	public void load() {
		super.load();
		imgCap = createImage(R.drawable.item_driver_cap);
		imgBottom = createImage(R.drawable.item_driver_cap2);
		imgOff = createImage(R.drawable.item_driver);
	}
	@Override
	public void unload() {
		super.unload();imgCap = null;
		imgBottom = null;
		imgOff = null;
	}
	@Override
	public void loadData() {
		super.loadData();
		// Reapplies the cap-off icon and name from the saved flag, because touchDetail sets them
		// only on the press that removes the cap.
		if(getFlg(null) == FLG_CAP_OFF) {
			this.setIcon(R.drawable.icon_driver);
			this.setName(getMain().getString(R.string.item_driver2));
		}
	}
	@Override
	public Image getPutImage() {
		return imgCap;
	}
	@Override
	public Image getDetailImage() {
		return imgOff;
	}
	@Override
	public void touchDetail(final TouchEvent e) {
		if(e.isPressed()) {
			if(getFlg(null) == FLG_CAP_OFF) {
				final int imgX = (getGameWidth() - imgOff.getWidth()) / 2;
				final int imgY = (getGame().getMainHeight() - imgOff.getHeight()) / 2;
				final int w = imgOff.getWidth();
				final int h = imgOff.getHeight();
				if(Util.isHitRect(imgX, imgY, w, h, e.getX(), e.getY())) {
					getGame().showMsg(R.string.msg_item_driver2);
				}
				return;
			} else if(isBottom) {
				// The hit box is a fixed 52x180 region, 100 right and 262 down from the corner of
				// the centred bottom image.
				final int imgX = (getGameWidth() - imgBottom.getWidth()) / 2 + 100;
				final int imgY = (getGame().getMainHeight() - imgBottom.getHeight()) / 2 + 262;
				final int w = 52;
				final int h = 180;
				if(Util.isHitRect(imgX, imgY, w, h, e.getX(), e.getY())) {
					playSe(R.raw.sw);
					setFlg(null, FLG_CAP_OFF);
					setIcon(R.drawable.icon_driver);
					setName(getMain().getString(R.string.item_driver2));
					getGame().showMsg(R.string.item_driver2);
					playSe(R.raw.get);
				}
				// Any press in the bottom view leaves it, hit or miss. After a hit, the flag makes
				// paintDetail draw imgOff instead.
				isBottom = false;
			} else {
				final int imgX = (getGameWidth() - imgCap.getWidth()) / 2;
				final int imgY = (getGame().getMainHeight() - imgCap.getHeight()) / 2;
				final int w = imgCap.getWidth();
				final int h = imgCap.getHeight();
				// The lowest 100 pixels of the cap image are tested first, so a press there opens
				// the bottom view instead of showing the description.
				if(Util.isHitRect(imgX, imgY + h - 100, w, 100, e.getX(), e.getY())) {
					isBottom = true;
				} else if(Util.isHitRect(imgX, imgY, w, h, e.getX(), e.getY())) {
					getGame().showMsg(R.string.msg_item_driver1);
				}
			}
		}
	}
	@Override
	public void paintDetail(final Graphics g) {
		final Image img;
		if(getFlg(null) == FLG_CAP_OFF) {
			img = imgOff;
		} else if(isBottom) {
			img = imgBottom;
		} else {
			img = imgCap;
		}
		g.drawImage(img, (getGameWidth() - img.getWidth()) / 2,
				(getGame().getMainHeight() - img.getHeight()) / 2);
	}

}
