/*
 * Tracks two marbles as one item with two flag slots: slot 0 for the CafeNorth room and slot 1 for
 * any other room. The icon, room placement, detail drawing and detail touch each branch on which
 * slots hold FLG_TAKE. Two held marbles are drawn as a pair, and a single one is drawn centred.
 */
package com.tortevex.escape.catcafe.item;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.room.CafeNorth;
import com.tortevex.escape.catcafe.room.Room;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.R;

public class ItemMarble extends Item {
	
	private Image icon1;
	private Image icon2;
	private int iconW;
	private int iconH;
	private Image img1;
	private Image img2;
	
	/**
	 * No icon is passed to the base constructor; paintIcon draws icon1 and icon2 itself.
	 */
	public ItemMarble(final Game game, final int num) {
		super(game, num);
		this.setName(getMain().getString(R.string.item_marble));
		this.setPutPadding(20);
	}
	
	@Override
	int getFlgCount() {
		return 2;
	}
	@Override
	public int getFlgNum(final Class<? extends Room> cls) {
		return CafeNorth.class.equals(cls) ? 0 : 1;
	}
	@Override
	int getPutVisibleNum(final Class<? extends Room> cls) {
		return getFlgNum(cls);
	}
	@Override
	int getPutVisibleCount() {
		return 2;
	}
	@Override
	public void load() {
		icon1 = createImage(R.drawable.icon_marble1);
		icon2 = createImage(R.drawable.icon_marble2);
		// The size comes from icon1 alone and is reused for icon2. An 80x40 icon1 gives ratio
		// 1.25, so iconW is 100 and iconH is 50.
		float ratio = 100.0f / Math.max(icon1.getWidth(), icon1.getHeight());
		iconW = (int)(icon1.getWidth() * ratio);
		iconH = (int)(icon1.getHeight() * ratio);
		img1 = createImage(R.drawable.item_marble1);
		img2 = createImage(R.drawable.item_marble2);
	}
	@Override
	public void unload() {
		super.unload();
		icon1 = null;
		icon2 = null;
		img1 = null;
		img2 = null;
	}
	@Override
	public void paintIcon(final Graphics g, final int slot) {
		// With both marbles, each icon is drawn at half size, 15 pixels up-left and down-right of
		// the slot centre. In slot 0 with a 100x50 icon, icon1 lands at x = 280-25-15 = 240.
		if(getFlg(0) == FLG_TAKE && getFlg(1) == FLG_TAKE) {
			if(icon1 == null || icon2 == null) {
				return;
			}
			final int centerX = (slot * 130) + 230 + 50;
			final int centerY = 890;
			final int iconX1 = centerX - (iconW / 4) - 15;
			final int iconY1 = centerY - (iconH / 4) - 15;
			g.drawImage(icon1, iconX1, iconY1, iconW / 2, iconH / 2);
			final int iconX2 = centerX - (iconW / 4) + 15;
			final int iconY2 = centerY - (iconH / 4) + 15;
			g.drawImage(icon2, iconX2, iconY2, iconW / 2, iconH / 2);
			return;
		} else if(getFlg(0) == FLG_TAKE) {
			if(icon1 == null) {
				return;
			}
			final int centerX = (slot * 130) + 230 + 50;
			final int centerY = 890;
			final int iconX = centerX - (iconW / 2);
			final int iconY = centerY - (iconH / 2);
			g.drawImage(icon1, iconX, iconY, iconW, iconH);
			return;
		} else if(getFlg(1) == FLG_TAKE) {
			if(icon2 == null) {
				return;
			}
			final int centerX = (slot * 130) + 230 + 50;
			final int centerY = 890;
			final int iconX = centerX - (iconW / 2);
			final int iconY = centerY - (iconH / 2);
			g.drawImage(icon2, iconX, iconY, iconW, iconH);
		}
	}
	@Override
	void doPaintPutRoom(final Graphics g, final Room currentRoom, final PutData put) {
		// The image follows the room being painted, not the flags: CafeNorth gets img1 and any
		// other room gets img2, each scaled by put.getScale.
		if(CafeNorth.class.equals(currentRoom.getClass())) {
			g.drawImage(img1, put.getX(),	put.getY(), (int)(img1.getWidth() * put.getScale()),
					(int)(img1.getHeight() * put.getScale()));
		} else {
			g.drawImage(img2, put.getX(), put.getY(), (int)(img2.getWidth() * put.getScale()),
					(int)(img2.getHeight() * put.getScale()));
		}
	}
	@Override
	public Image getPutImage() {
		// Both getters return img1, while paintDetail and doPaintPutRoom choose between the two
		// images.
		return img1;
	}
	@Override
	public Image getDetailImage() {
		return img1;
	}
	@Override
	public void touchDetail(final TouchEvent e) {
		if(e.isPressed()) {
			int left = 0;
			int top = 0;
			int right = 0;
			int bottom = 0;
			if(getFlg(0) == FLG_TAKE && getFlg(1) == FLG_TAKE) {
				// The pair box runs from img1's left edge, which ends at the centre, across img2,
				// which starts there. This matches paintDetail, and the box height uses img1 only.
				left = getGameWidth() / 2  - img1.getWidth();
				top = (getGameHeight() - img1.getHeight()) / 2;
				right = img1.getWidth() + left + img2.getWidth();
				bottom = top + img1.getHeight();
			} else if(getFlg(0) == FLG_TAKE) {
				left = (getGameWidth() - img1.getWidth()) / 2;
				top = (getGameHeight() - img1.getHeight()) / 2;
				right = left + img1.getWidth();
				bottom = top + img1.getHeight();
			} else if(getFlg(1) == FLG_TAKE) {
				left = (getGameWidth() - img2.getWidth()) / 2;
				top = (getGameHeight() - img2.getHeight()) / 2;
				right = left + img2.getWidth();
				bottom = top + img2.getHeight();
			}
			// The bounds are inclusive on all four sides.
			if(e.getX() >= left && e.getX() <= right &&
					e.getY() >= top && e.getY() <= bottom) {
				getGame().showMsg(R.string.msg_item_marble);
			}
		}
	}
	@Override
	public void paintDetail(final Graphics g) {
		if(getFlg(0) == FLG_TAKE && getFlg(1) == FLG_TAKE) {
			// img1 is right-aligned to the screen centre and img2 left-aligned to it, so the two
			// meet in the middle.
			g.drawImage(img1, getGameWidth() / 2 - img1.getWidth(),
					(getGameHeight() - img1.getHeight()) / 2);
			g.drawImage(img2, getGameWidth() / 2,
					(getGameHeight() - img2.getHeight()) / 2);
		} else if(getFlg(0) == FLG_TAKE) {
			g.drawImage(img1, (getGameWidth() - img1.getWidth()) / 2,
					(getGameHeight() - img1.getHeight()) / 2);
		} else if(getFlg(1) == FLG_TAKE) {
			g.drawImage(img2, (getGameWidth() - img2.getWidth()) / 2,
					(getGameHeight() - img2.getHeight()) / 2);
		}
	}

}
