/*
 * Runs the chest close-up. The chest stays locked until ItemKeyChest is selected and tapped on
 * chestArea, which consumes the key and sets FLG_PLAYNORTH_CHEST_UNLOCK. After that, tapping the
 * chest shows the pulled-out drawer and reveals the marble item placed inside. Tapping the drawer
 * closes it and hides the marble again. Only the lock state is stored in a flag; load always
 * resets the drawer to closed.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.HitArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemKeyChest;
import com.tortevex.escape.catcafe.item.ItemMarble;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * プレイルーム北/チェスト
 *
 */
public class PlayNorthChest extends Room {

	private Image pullImg;

	private Sprite pull;

	private HitArea chestArea;

	private Item marble;

	public PlayNorthChest() {
		super(true, R.drawable.play_north_chest);
	}

	@Override
	public void create(Main main, Game game) {
		super.create(main, game);
		chestArea = new HitArea(296, 155, 1020, 244);
	}

	@Override
	public void load() {
		super.load();
		pullImg = createImage(R.drawable.play_north_chest_open);
		pull = new Sprite(pullImg);
		pull.setLoc(240, 158);
		pull.setVisible(false);
		marble = getItem(ItemMarble.class);
		// Every load starts with the drawer closed, so the marble is hidden to match.
		marble.setPutVisible(getClass(), false);
	}

	@Override
	public void unload() {
		super.unload();
		marble = null;
		pullImg = null;
		pull = null;
	}

	@Override
	public void touch(TouchEvent event) {
		if (event.isPressed()) {
			// The marble is checked before the drawer, so tapping it in an open drawer picks it up
			// instead of closing the drawer.
			if (marble.isHitPut(event, this)) {
				return;
			}
			else if (pull.isHit(event)) {
				pull.setVisible(false);
				marble.setPutVisible(getClass(), false);
				return;
			}
			else if (chestArea.isHit(event)) {
				// Once unlocked, a tap on the chest only opens it; the key branch below is never
				// reached again.
				if (getFlg(FLG_PLAYNORTH_CHEST_UNLOCK)) {
					pull.setVisible(true);
					marble.setPutVisible(getClass(), true);
					return;
				}
				else if (ItemKeyChest.class.equals(getGame().getSelectItem())) {
					// The key is consumed and the flag set in the same tap, but the drawer opens
					// only on the next tap.
					useItem(ItemKeyChest.class);
					setFlg(FLG_PLAYNORTH_CHEST_UNLOCK, true);
					playSe(R.raw.unlock);
					getGame().showMsg(R.string.msg_common_unlock);
					return;
				}
				else {
					getGame().showMsg(R.string.msg_common_lock);
					return;
				}
			}
		}
		super.touch(event);
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		pull.paint(g);
	}

}
