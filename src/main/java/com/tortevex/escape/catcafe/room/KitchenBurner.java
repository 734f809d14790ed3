package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.core.Util;
import com.tortevex.escape.catcafe.event.HitArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemBattery;
import com.tortevex.escape.catcafe.item.ItemIce;
import com.tortevex.escape.catcafe.item.ItemKeyChest;
import com.tortevex.escape.catcafe.item.ItemPan;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * キッチンのコンロ
 */
public class KitchenBurner extends Room {
	/**
	 * The true flag and background image are passed through to Room; their meaning is decided
	 * there.
	 */
	public KitchenBurner() {
		super(true, R.drawable.kitchen_burner);
	}
	// common
	@Override
	public void create(Main main, Game game) {
		super.create(main, game);
		// Tap areas over the two burners. Their x positions differ by 500, matching the pan offset
		// used in paint.
		leftBurner = new HitArea(372, 152, 290, 390);
		rightBurner = new HitArea(872, 152, 290, 390);
		// If the pan was left holding ice (FLG_ICE), start with the ice fully drawn.
		if (getItem(ItemPan.class).getFlg(getClass()) == ItemPan.FLG_ICE) {
			icePer = 100;
		} else {
			icePer = 0;
		}
	}
	private HitArea leftBurner;
	private HitArea rightBurner;
	
	@Override
	public void load() {
		super.load();
		swImg = createImage(R.drawable.kitchen_burner_switch);
		capImg = createImage(R.drawable.kitchen_burner_cover);
		fireImg = createImage(R.drawable.kitchen_burner_fire);
		batteryImg = createImage(R.drawable.kitchen_burner_battery);
		sw = new Sprite[2];
		sw[0] = new Sprite(swImg);
		sw[0].setLoc(376, 527);
		sw[1] = new Sprite(swImg);
		sw[1].setLoc(879, 527);
		cap = new Sprite(capImg);
		cap.setLoc(1194, 531);
		fire = new Sprite(fireImg);
		fire.setLoc(401, 375);
		fire.setVisible(false);
		battery = new Sprite(batteryImg);
		battery.setLoc(1195, 520);
		// A battery flag of FLG_USE means the battery is already fitted in this burner, so the
		// sprite is shown on entry.
		battery.setVisible(getItem(ItemBattery.class).getFlg(getClass()) == Item.FLG_USE);
		
		pan = (ItemPan) getItem(ItemPan.class);
		batteryIt = getItem(ItemBattery.class);
		key = getItem(ItemKeyChest.class);
	}
	private int animeType;
	private int animeFrame;
	private int icePer;
	private ItemPan pan;
	private Item key;
	
	@Override
	public void unload() {
		super.unload();
		pan = null;
		batteryIt = null;
		key = null;
		swImg = null;
		capImg = null;
		fireImg = null;
		batteryImg = null;
		sw = null;
		cap = null;
		fire = null;
		battery = null;
	}
	
	@Override
	public void mainLoop() {
		// Input is ignored while animeFrame is above zero (see touch), and the game is disabled
		// until it reaches zero.
		if (animeFrame > 0) {
			--animeFrame;
			if ((animeType == ANIME_LEFT_SW)
					|| (animeType == ANIME_RIGHT_SW)
					|| (animeType == ANIME_FIRE_EMPTY)) {
				Sprite lever = (animeType == ANIME_RIGHT_SW) ? sw[1] : sw[0];
				// diff counts up from 0 to 19 as animeFrame counts down from 19 to 0.
				int diff = (FRAME_SW - 1) - animeFrame;
				// The lever rises 9 degrees per frame for diff 0..9, locks at 90 with a click at
				// diff 10, falls back for diff 11..18, and clicks again at 0 on diff 19.
				if (diff < FRAME_SW / 2) {
					lever.setAngle(diff * 90 / (FRAME_SW / 2));
				} else if (diff == FRAME_SW / 2) {
					lever.setAngle(90);
					playSe(R.raw.sw);
				} else if (diff == FRAME_SW - 1) {
					lever.setAngle(0);
					playSe(R.raw.sw);
					if (animeType == ANIME_FIRE_EMPTY) {
						// An empty flame with the pan at FLG_WATER and the key still at FLG_PUT
						// gets its own message.
						if ((key.getFlg(getClass()) == Item.FLG_PUT)
								&& (pan.getFlg(getClass()) == ItemPan.FLG_WATER)) {
							getGame().showMsg(R.string.msg_kitchen_gas_fire_keyin);
						} else {
							getGame().showMsg(R.string.msg_kitchen_gas_fire_empty);
						}
					} else {
						getGame().showMsg(R.string.msg_kitchen_gas_not_fire);
					}
				} else {
					lever.setAngle(90 - ((diff - (FRAME_SW / 2)) * 90 / (FRAME_SW / 2)));
				}
			}
			if (animeType == ANIME_FIRE_EMPTY) {
				int diff = (FRAME_SW - 1) - animeFrame;
				// The flame appears with the click at diff 10 and loses 25 alpha per frame,
				// reaching 30 at diff 19. Flipping it every frame makes it flicker.
				if (diff >= FRAME_SW / 2) {
					if (diff % 2 == 0) {
						fire.setFlipMode(0);
					} else {
						fire.setFlipMode(1);
					}
					if (diff == FRAME_SW / 2) {
						fire.setVisible(true);
						fire.setAlpha(255);
					} else {
						fire.setAlpha(255 - (diff - (FRAME_SW / 2)) * 25);
					}
					if (animeFrame == 0) {
						fire.setVisible(false);
					}
				}
			}
			if (animeType == ANIME_FIRE) {
				Sprite lever = (animeType == ANIME_RIGHT_SW) ? sw[1] : sw[0];
				// FRAME_FIRE is 50, so diff runs 0..49. The lever rises as in the switch
				// animation, then stays up until diff 40.
				int diff = (FRAME_FIRE - 1) - animeFrame;
				if (diff % 2 == 0) {
					fire.setFlipMode(0);
				} else {
					fire.setFlipMode(1);
				}
				if (diff < FRAME_SW / 2) {
					lever.setAngle(diff * 90 / (FRAME_SW / 2));
				} else if (diff == FRAME_SW / 2) {
					lever.setAngle(90);
					playSe(R.raw.sw);
					fire.setVisible(true);
					fire.setAlpha(255);
				} else if (diff == FRAME_FIRE - 1) {
					lever.setAngle(0);
					playSe(R.raw.sw);
					if (animeType == ANIME_FIRE_EMPTY) {
						getGame().showMsg(R.string.msg_kitchen_gas_fire_empty);
					} else {
						getGame().showMsg(R.string.msg_kitchen_gas_not_fire);
					}
				} else if (diff >= FRAME_FIRE * 4 / 5) {
					// From diff 40 to 49 the lever drops 9 degrees per frame and the flame fades
					// by 25 alpha per frame.
					lever.setAngle(90 - (diff - (FRAME_FIRE * 4 / 5)) * 90 / (FRAME_FIRE * 1 / 5));
					fire.setAlpha(255 - (diff - (FRAME_FIRE * 4 / 5)) * 25);
				}
				// 火が点いている間に氷が溶ける
				if ((diff > FRAME_SW / 2) && (diff <= FRAME_FIRE)) {
					// From diff 11 to 49 the ice drops from 97 to 3 (integer division). It is only
					// drawn while the pan flag is FLG_ICE, and that changes right after.
					icePer = 100 - ((diff - (FRAME_SW / 2)) * 100 / (FRAME_FIRE - FRAME_SW / 2));
				}
				if (animeFrame == 0) {
					fire.setVisible(false);
					// A full burn moves the pan from FLG_ICE to FLG_WATER and from FLG_WATER to
					// FLG_HOT_WATER, then puts the pan back into the inventory.
					if (pan.getFlg(getClass()) == ItemPan.FLG_ICE) {
						pan.setFlg(ItemPan.FLG_WATER);
					} else if (pan.getFlg(getClass()) == ItemPan.FLG_WATER) {
						pan.setFlg(ItemPan.FLG_HOT_WATER);
					}
					setFlg(FLG_PUT_PAN_LEFT, false);
					takeItem(ItemPan.class);
				}
			}
			if (animeFrame == 0) {
				getGame().setEnabledAll(true);
			}
		}
	}
	private static final int ANIME_LEFT_SW = 0;
	private static final int ANIME_RIGHT_SW = 1;
	private static final int ANIME_FIRE_EMPTY = 2;
	private static final int ANIME_FIRE = 3;
	private static final int FRAME_SW = 20;
	private static final int FRAME_FIRE = FRAME_SW * 5 / 2;
	
	@Override
	public void touch(TouchEvent e) {
		if (animeFrame > 0) {
			return;
		}
		
		if (e.isPressed()) {
			boolean left = leftBurner.isHit(e);
			boolean right = rightBurner.isHit(e);
			if (left || right) {
				// FLG_PUT_PAN_LEFT means a pan is on the left burner, FLG_PUT_PAN_RIGHT the right.
				if (getFlg(FLG_PUT_PAN_LEFT) || getFlg(FLG_PUT_PAN_RIGHT)) {
					// パンが置かれている
					if (ItemIce.class.equals(getGame().getSelectItem())) {
						useItem(ItemIce.class);
						// Using ice on a placed pan sets its flag to FLG_ICE and resets the ice to
						// full.
						pan.setFlg(ItemPan.FLG_ICE);
						icePer = 100;
						playSe(R.raw.chest);
						return;
					}
					if (((left) && (getFlg(FLG_PUT_PAN_LEFT)))
							|| ((right) && (getFlg(FLG_PUT_PAN_RIGHT)))) {
						// Tapping the burner that holds the pan takes it back and clears both
						// flags.
						takeItem(ItemPan.class);
						setFlg(FLG_PUT_PAN_LEFT, false);
						setFlg(FLG_PUT_PAN_RIGHT, false);
					}
					return;
				} else {
					if (ItemPan.class.equals(getGame().getSelectItem())) {
						// The pan's flag is read before useItem and written back afterwards, so
						// its state is kept when it is set down.
						int flg = pan.getFlg(getClass());
						useItem(ItemPan.class);
						pan.setFlg(flg);
						if (left) {
							setFlg(FLG_PUT_PAN_LEFT, true);
						} else {
							setFlg(FLG_PUT_PAN_RIGHT, true);
						}
						playSe(R.raw.chest);
						return;
					}
				}
			}
			if (sw[0].isHit(e)) {
				// レバー
				if (batteryIt.getFlg(getClass()) == Item.FLG_USE) {
					// 点く
					if (getFlg(FLG_PUT_PAN_LEFT)) {
						// Only a pan on the left burner can be heated. FLG_TAKE, or FLG_WATER while
						// the key is still FLG_PUT, gives just the short empty flame.
						if ((pan.getFlg(getClass()) == ItemPan.FLG_TAKE)
								|| ((pan.getFlg(getClass()) == ItemPan.FLG_WATER)
										&& (key.getFlg(getClass()) == Item.FLG_PUT))) {
							animeType = ANIME_FIRE_EMPTY;
							animeFrame = FRAME_SW;
						} else {
							animeType = ANIME_FIRE;
							animeFrame = FRAME_FIRE;
						}
					} else {
						animeType = ANIME_FIRE_EMPTY;
						animeFrame = FRAME_SW;
					}
				} else {
					// 点かない
					animeType = ANIME_LEFT_SW;
					animeFrame = FRAME_SW;
				}
				getGame().setEnabledAll(false);
				return;
			}
			// The right lever never lights.
			if (sw[1].isHit(e)) {
				// レバー
				// 点かない
				animeType = ANIME_RIGHT_SW;
				animeFrame = FRAME_SW;
				getGame().setEnabledAll(false);
				return;
			}
			if (cap.isHit(e)) {
				// フタを外す
				cap.setVisible(false);
				playSe(R.raw.sw);
				return;
			}
			if (!cap.isVisible()) {
				// After the cover is removed, its sprite's hit rectangle is reused as the battery
				// box area.
				if (Util.isHitRect(cap.getHitX(), cap.getHitY(), cap.getHitWidth(), cap.getHitHeight(), e.getX(), e.getY())) {
					// 電池を入れる
					if (ItemBattery.class.equals(getGame().getSelectItem())) {
						useItem(ItemBattery.class);
						battery.setVisible(true);
						// 電池を取り付けた
						getGame().showMsg(R.string.msg_kitchen_gas_battery);
						playSe(R.raw.sw);
						return;
					}
					if (batteryIt.getFlg(getClass()) == Item.FLG_USE) {
						getGame().showMsg(R.string.msg_kitchen_gas_battery);
						return;
					}
					// 電池ボックス
					getGame().showMsg(R.string.msg_kitchen_gas_battery_box);
					return;
				}
			}
		}
		super.touch(e);
	}
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		
		sw[0].paint(g);
		sw[1].paint(g);
		battery.paint(g);
		cap.paint(g);
		fire.paint(g);
		
		boolean isPanPut = false;
		int x = 377;
		int y = 260;
		int iceHeightPer = 0;
		if (getFlg(FLG_PUT_PAN_LEFT)) {
			isPanPut = true;
		}
		if (getFlg(FLG_PUT_PAN_RIGHT)) {
			isPanPut = true;
			x += 500;
		}
		// A pan on either burner is drawn at (377,260) or (877,260). The ice amount is drawn only
		// for FLG_ICE; otherwise 0 is passed.
		if (isPanPut) {
			if (pan.getFlg(getClass()) == ItemPan.FLG_ICE) {
				iceHeightPer = icePer;
			}
			pan.paintObject(g, x, y, iceHeightPer, 1.0f);
		}
	}
	private Image swImg;
	private Image capImg;
	private Image fireImg;
	private Image batteryImg;
	private Sprite[] sw;
	private Sprite cap;
	private Sprite fire;
	private Sprite battery;
	
	private Item batteryIt;
}
