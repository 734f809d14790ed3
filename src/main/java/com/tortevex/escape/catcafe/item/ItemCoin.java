/*
 * Draws a coin item that has two separate flag slots, one for the PlaySouthFood room and one for
 * any other room, so one or two coins can be held at once. The icon and the detail view both check
 * the two slots. When both hold FLG_TAKE, the coin is drawn twice with a diagonal offset. When
 * only one does, it is drawn once, and when neither does, nothing is drawn.
 */
package com.tortevex.escape.catcafe.item;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.room.PlaySouthFood;
import com.tortevex.escape.catcafe.room.Room;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.R;

public class ItemCoin extends Item {
	
	/**
	 * Slot indexes returned by getFlgNum, which getFlg reads one slot at a time.
	 */
	public static final int PUT_CAT_FOOD = 0;
	public static final int PUT_SUGAR_POT = 1;
	
	private int iconW;
	private int iconH;
	private Image img;
	
	public ItemCoin(Game game, int num) {
		super(game, num, R.drawable.icon_coin,
				R.string.item_coin, R.string.msg_item_coin);
	}
	
	@Override
	int getFlgCount() {
		return 2;
	}
	@Override
	public int getFlgNum(final Class<? extends Room> cls) {
		// Any class other than PlaySouthFood, null included, maps to PUT_SUGAR_POT.
		return PlaySouthFood.class.equals(cls) ? PUT_CAT_FOOD : PUT_SUGAR_POT;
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
		super.load();
		img = createImage(R.drawable.item_coin);
		// Scales the icon so its longer side is 100, then to 80% so two copies fit in one slot.
		// For example, a 200x100 icon gives ratio 0.5, iconW 80 and iconH 40.
		float ratio = 100.0f / Math.max(getIconImg().getWidth(), getIconImg().getHeight());
		iconW = (int)(getIconImg().getWidth() * ratio * 0.8f);
		iconH = (int)(getIconImg().getHeight() * ratio * 0.8f);
	}
	@Override
	public void unload() {
		super.unload();
		img = null;
	}
	@Override
	public void paintIcon(final Graphics g, final int slot) {
		if(getFlg(PUT_CAT_FOOD) == FLG_TAKE && getFlg(PUT_SUGAR_POT) == FLG_TAKE) {
			if(getIconImg() != null) {
				// Slot 2 gives centerX 2*130+230+50 = 540, and the two copies sit 10 pixels
				// up-left and down-right of that centre.
				final int centerX = (slot * 130) + 230 + 50;
				final int centerY = 890;
				g.drawImage(getIconImg(), centerX - (iconW / 2) - 10,
						centerY - (iconH / 2) - 10, iconW, iconH);
				g.drawImage(getIconImg(), centerX - (iconW / 2) + 10,
						centerY - (iconH / 2) + 10, iconW, iconH);
			}
			return;
		} else if(getFlg(PUT_CAT_FOOD) == FLG_TAKE || getFlg(PUT_SUGAR_POT) == FLG_TAKE) {
			super.paintIcon(g, slot);
		}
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
	public void paintDetail(final Graphics g) {
		if(getFlg(PUT_CAT_FOOD) == FLG_TAKE && getFlg(PUT_SUGAR_POT) == FLG_TAKE) {
			// Each of the two coins is shifted 50 pixels from the centred position, one up-left
			// and one down-right.
			g.drawImage(img, (getGameWidth() - img.getWidth()) / 2 - 50,
					(getGameHeight() - img.getHeight()) / 2 - 50);
			g.drawImage(img, (getGameWidth() - img.getWidth()) / 2 + 50,
					(getGameHeight() - img.getHeight()) / 2 + 50);
			return;
		} else if(getFlg(PUT_CAT_FOOD) == FLG_TAKE || getFlg(PUT_SUGAR_POT) == FLG_TAKE) {
			g.drawImage(img, (getGameWidth() - img.getWidth()) / 2,
					(getGameHeight() - img.getHeight()) / 2);
		}
	}

}
