/*
 * Runs the main play scene of an escape game: it holds all puzzle state (flags, codes, cat values,
 * a nine-slot inventory and one instance of each item), plays an opening sequence, then passes
 * each frame and touch to the current room. The create method registers the items and, for a new
 * game, places them, some at random spots; load builds images and sprites and restores memo pages
 * from cache files; sceneChangeing restores a saved game. Touches are routed by priority: opening,
 * memo pad, system menu, message, item detail, room change, bottom bar, then the room. Every
 * drawing pass stacks the room, the bar and each overlay in a fixed order.
 */
package com.tortevex.escape.catcafe.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.HitArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.event.TextSprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemBattery;
import com.tortevex.escape.catcafe.item.ItemCatFood;
import com.tortevex.escape.catcafe.item.ItemCodePaper;
import com.tortevex.escape.catcafe.item.ItemCoin;
import com.tortevex.escape.catcafe.item.ItemDriver;
import com.tortevex.escape.catcafe.item.ItemIce;
import com.tortevex.escape.catcafe.item.ItemKeyCapboad;
import com.tortevex.escape.catcafe.item.ItemKeyChest;
import com.tortevex.escape.catcafe.item.ItemKeyHall;
import com.tortevex.escape.catcafe.item.ItemKeyKitchene;
import com.tortevex.escape.catcafe.item.ItemLetter;
import com.tortevex.escape.catcafe.item.ItemMarble;
import com.tortevex.escape.catcafe.item.ItemPan;
import com.tortevex.escape.catcafe.item.ItemSugarPot;
import com.tortevex.escape.catcafe.item.ItemToy;
import com.tortevex.escape.catcafe.room.CafeEastBottom;
import com.tortevex.escape.catcafe.room.CafeEastCorner;
import com.tortevex.escape.catcafe.room.CafeNorth;
import com.tortevex.escape.catcafe.room.CafeNorthTable;
import com.tortevex.escape.catcafe.room.CafeWest;
import com.tortevex.escape.catcafe.room.CafeWestBottomLeft;
import com.tortevex.escape.catcafe.room.CafeWestBottomRight;
import com.tortevex.escape.catcafe.room.CafeWestTopLeft;
import com.tortevex.escape.catcafe.room.CafeWestTopRight;
import com.tortevex.escape.catcafe.room.KitchenBottomLeft;
import com.tortevex.escape.catcafe.room.KitchenBottomRight;
import com.tortevex.escape.catcafe.room.KitchenFreezerBottom;
import com.tortevex.escape.catcafe.room.KitchenFreezerTop;
import com.tortevex.escape.catcafe.room.KitchenRackBottom;
import com.tortevex.escape.catcafe.room.KitchenRackTop;
import com.tortevex.escape.catcafe.room.KitchenTopCenter;
import com.tortevex.escape.catcafe.room.KitchenTopLeft;
import com.tortevex.escape.catcafe.room.KitchenTopRight;
import com.tortevex.escape.catcafe.room.PlayEastBag;
import com.tortevex.escape.catcafe.room.PlayEastGacha;
import com.tortevex.escape.catcafe.room.PlayEastKeybox;
import com.tortevex.escape.catcafe.room.PlayNorth;
import com.tortevex.escape.catcafe.room.PlayNorthChest;
import com.tortevex.escape.catcafe.room.PlayNorthDustbox;
import com.tortevex.escape.catcafe.room.PlaySouth;
import com.tortevex.escape.catcafe.room.PlaySouthFood;
import com.tortevex.escape.catcafe.room.PlaySouthTable;
import com.tortevex.escape.catcafe.room.PlayWest;
import com.tortevex.escape.catcafe.room.PlayWestCorner;
import com.tortevex.escape.catcafe.room.Room;
import com.tortevex.escape.catcafe.tw.Const;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class Game extends Scene implements Const {
	/**
	 * Number of memo pages; each is an Image, cached as cache0..2.png between unload and load and
	 * saved as memo0..2.png.
	 */
	private static final int MEMO_SIZE = 3;
	/**
	 * Length of one opening fade cycle: the screen darkens over the first half, the room is
	 * swapped at frame 15 under full black, and the message appears at frame 30.
	 */
	private static final int OPENING_EFFECT_FRAMES = 30;
	/**
	 * Frames over which the system menu window grows; its buttons and its close button react only
	 * once this count is reached.
	 */
	private static final int SYSTEM_MENU_FRAMES = 5;

	/**
	 * Memo page size in memo pixels; touches map into it by subtracting the 120 px slot bar and
	 * dividing by 4, so one memo pixel spans 4 screen pixels.
	 */
	private static final int MEMO_WIDTH = 310;
	private static final int MEMO_HEIGHT = 240;
	/**
	 * Stroke widths in memo pixels for pen and eraser; paint also uses them, times 4, to size the
	 * cursor square.
	 */
	private static final float MEMO_DRAW_WEIGHT = 4;
	private static final float MEMO_ERACE_WEIGHT = 20;

	/**
	 * Class of the room left by the latest changeRoom or backRoom call.
	 */
	private Class<? extends Room> oldRoomClass;
	/**
	 * Back stack of rooms, newest at index 0: changeRoom pushes the room being left when the new
	 * room allows moving back and clears the stack otherwise, and backRoom pops index 0.
	 */
	private ArrayList<Class<? extends Room>> oldRoom = new ArrayList<Class<? extends Room>>();
	private Room currentRoom;
	/**
	 * Set by every room change and by a restored game; touch ignores events until the next
	 * post-opening mainLoop frame clears it.
	 */
	private boolean isSkipTouch;
	/**
	 * While true, mainLoop skips the room update and the time counters, and touch ignores room
	 * input.
	 */
	private boolean isChangeRoom;
	/**
	 * Move gates the three arrows; touch gates all input after the opening, the back and menu
	 * keys, and whether the memo button is drawn.
	 */
	private boolean isEnabledMove;
	private boolean isEnabledTouch;

	/**
	 * Selected inventory slot, or -1 when nothing is selected.
	 */
	private int itemSelectIndex = -1;

	private Image menuImg;
	private Image memoImg;
	private Image arrowImg;
	private Image buttonOnImg;
	private Image memoDrawImg;
	private Image memoEraceImg;
	private Image memoClearImg;
	/**
	 * Bottom-bar hit areas: the menu button on the left, the detail button on the right, and nine
	 * item slots between them.
	 */
	private HitArea menu;
	private HitArea detail;
	private HitArea[] item;

	/**
	 * Message shown at the bottom of the screen, null when none; during the opening it also stops
	 * the fade counter.
	 */
	private String msg;
	/**
	 * Opening fade frame and the index of the next OP_ROOM entry to show.
	 */
	private int openingEffectFrame;
	private int openingIndex;
	/**
	 * Set when a press closes a message; mainLoop consumes it and calls the room's doMsgClosed
	 * once.
	 */
	private boolean isMsgClosed;

	private Sprite detailCloseBt;

	private Sprite[] memoBt;
	private TextSprite[] slotBt;

	/**
	 * System menu state; the frame counts from 0 up to SYSTEM_MENU_FRAMES while the menu opens and
	 * is reset to 0 when it closes.
	 */
	private boolean isShowSystemMenu;
	private int systemMenuFrame;

	private boolean isShowMemo;
	private Paint paint = new Paint();
	private Image[] memoImgs;
	/**
	 * Memo page currently shown and drawn on, 0 to MEMO_SIZE - 1.
	 */
	private int memoSlot;
	/**
	 * Memo tool: 0 is the pen, 1 the eraser.
	 */
	private int memoIndex;
	/**
	 * Last stroke point in memo coordinates; -1 means no stroke is in progress.
	 */
	private int memoX = -1;
	private int memoY = -1;

	private String[] menuLabel;
	private Sprite[] menuBt;
	private Sprite closeBt;
	private Sprite memo;
	private Sprite leftArrow;
	private Sprite rightArrow;
	private Sprite bottomArrow;

	private Item detailItem;
	/**
	 * Inventory indexed by each item's getNum(), so an item always lands in the same slot and slot
	 * i matches hit area item[i].
	 */
	private Item[] haveItems = new Item[9];
	/**
	 * One instance per item class, filled in create; getItem, takeItem and useItem all look items
	 * up here.
	 */
	private HashMap<Class<? extends Item>, Item> items = new HashMap<Class<? extends Item>, Item>();

	/**
	 * Game-wide puzzle state sized by constants, saved under the keys flg_i, code_i and
	 * catValue_i.
	 */
	private boolean[] flgs = new boolean[FLGSIZE];
	private String[] codes = new String[CODESIZE];
	private int[] catValue = new int[CATVALUESIZE];

	//広告コード中_感想___ここから
	private void showAd() {
        // Asks Main to show the icon ad; called whenever an overlay closes and the room view is
        // visible again.
        getMain().showIconAd(0, 10, 10);
	}
	//広告コード中_感想___ここまで

	@Override
	public void closeDialog() {
		//広告コード中_感想___ここから
		showAd();
		//広告コード中_感想___ここまで
		if (isShowSystemMenu && systemMenuFrame == SYSTEM_MENU_FRAMES) {
			//広告コード中_感想___ここから
			getMain().showBannerAd();
			//広告コード中_感想___ここまで
		}
	}

	/**
	 * Closes the topmost overlay: the memo pad first, then the item detail; otherwise it opens the
	 * system menu from its closed state or closes it once fully open. While the menu is still
	 * animating, or touch is disabled, the key does nothing.
	 */
	@Override
	public void backPressed() {
		if (isEnabledTouch) {
			if (isShowMemo) {
				isShowMemo = false;
				//広告コード中_感想___ここから
				showAd();
				//広告コード中_感想___ここまで
			} else if (detailItem != null) {
				detailItem.closeDetail();
				detailItem = null;
			} else if (isShowSystemMenu == false
					&& systemMenuFrame == 0) {
				playSe(R.raw.button);
				isShowSystemMenu = true;
			} else if (isShowSystemMenu
				&& systemMenuFrame == SYSTEM_MENU_FRAMES) {
				isShowSystemMenu = false;
				systemMenuFrame = 0;
				//広告コード中_感想___ここから
				getMain().hideBannerAd();
				//広告コード中_感想___ここまで
			}
		}
	}

	/**
	 * Opens the system menu only from its fully closed state; mainLoop then animates it to full
	 * size.
	 */
	@Override
	public void menuPressed() {
		if (isEnabledTouch && isShowSystemMenu == false
				&& systemMenuFrame == 0) {
			playSe(R.raw.button);
			isShowSystemMenu = true;
		}
	}

	/**
	 * Builds the hit areas and item registry, which every later step needs, then, only for a new
	 * game, resets counters and state and places the items. A loaded game skips placement here and
	 * gets its state in sceneChangeing.
	 */
	@Override
	public void create(Main main) {
		super.create(main);

		//広告コード中_感想___ここから
		if (getMain().getSp().getBoolean(SP_FIRST_START, true)) {
			Tracker tracker = EasyTracker.getInstance(getMain());
			tracker.send(MapBuilder.createEvent("Ad", "Start", "JPN", null).build());
			getMain().getSpEditor().putBoolean(SP_FIRST_START, false);
			getMain().getSpEditor().commit();
		}
		//広告コード中_感想___ここまで

		menuLabel = getMain().getResources().getStringArray(R.array.menu_label);

		// Removes memo cache files left over from an earlier session; load restores pages from
		// these files, so deleting them first keeps a new scene from showing old drawings.
		for (int i = 0; i < MEMO_SIZE; i++) {
			deleteCacheFile("cache" + i + ".png");
		}

		// The menu area spans x 20..200 and the detail area x 1400..1580, both starting at y 840.
		menu = new HitArea(20, 840, 180, 100);
		detail = new HitArea(1400, 840, 180, 100);
		item = new HitArea[9];
		for (int i = 0; i < item.length; i++) {
			// Slot i spans x 230 + 130i to 330 + 130i; for example, slot 2 covers 490..590.
			// paint's selection frame uses the same formula.
			item[i] = new HitArea(230 + 130 * i, 840, 100, 100);
		}
		// Each item receives this scene and a number, which it reports through getNum and which is
		// used as its inventory slot.
		items.put(ItemMarble.class, new ItemMarble(this, 2));
		items.put(ItemKeyChest.class, new ItemKeyChest(this, 6));
		items.put(ItemDriver.class, new ItemDriver(this, 5));
		items.put(ItemCodePaper.class, new ItemCodePaper(this, 4));
		items.put(ItemKeyHall.class, new ItemKeyHall(this, 6));
		items.put(ItemCatFood.class, new ItemCatFood(this, 9));
		items.put(ItemLetter.class, new ItemLetter(this, 9));
		items.put(ItemCoin.class, new ItemCoin(this, 3));
		items.put(ItemKeyKitchene.class, new ItemKeyKitchene(this, 6));
		items.put(ItemKeyCapboad.class, new ItemKeyCapboad(this, 7));
		items.put(ItemToy.class, new ItemToy(this, 1));
		items.put(ItemSugarPot.class, new ItemSugarPot(this, 8));
		items.put(ItemIce.class, new ItemIce(this, 6));
		items.put(ItemPan.class, new ItemPan(this, 7));
		items.put(ItemBattery.class, new ItemBattery(this, 9));

		//新規ゲーム
		if (getMain().isLoadGame() == false) {
			//各種値の初期化
			getMain().time = 0;
			// A new game starts with zero time and touch counters, all flags cleared and all codes
			// null.
			getMain().touch = 0;
			getMain().catTouch = 0;
			for (int i = 0; i < flgs.length; i++) {
				flgs[i] = false;
			}
			for (int i = 0; i < codes.length; i++) {
				codes[i] = null;
			}
			// Starting at 14 means mainLoop's first increment reaches 15 at once, so the first
			// opening room loads immediately without a fade to black.
			openingEffectFrame = 14;

			// Input stays off during the opening; mainLoop turns it back on once every opening
			// message has been shown.
			setEnabledAll(false);

			//アイテムの配置場所と大きさを設定
			getItem(ItemMarble.class).addPut(1235, 560, 0.1f, CafeNorth.class, true);
			// Fixed placements come first; the marble has two spots, while the cat food and the
			// letter are placed but start hidden.
			getItem(ItemMarble.class).addPut(755, 250, 0.2f, PlayNorthChest.class, true);
			getItem(ItemDriver.class).addPut(413, 387, 0.25f, 0, -45, PlayEastBag.class, true);
			getItem(ItemKeyHall.class).addPut(942, 103, 0.5f, PlayEastKeybox.class, true);
			getItem(ItemCatFood.class).addPut(709, 548, 0.5f, PlayEastGacha.class, true);
			// Hides the cat food's placement until other code makes it visible.
			getItem(ItemCatFood.class).setPutVisible(false);
			getItem(ItemLetter.class).addPut(637, 543, 1.0f, PlayEastGacha.class, true);
			getItem(ItemLetter.class).setPutVisible(false);
			getItem(ItemCoin.class).addPut(735, 236, 0.5f, PlaySouthFood.class, true);
			getItem(ItemKeyKitchene.class).addPut(734, 449, 0.25f, 0, 45, PlaySouthTable.class, true);
			getItem(ItemSugarPot.class).addPut(340, 0, 1.0f, CafeNorthTable.class, true);
			getItem(ItemSugarPot.class).addPut(380, 520, 0.12f, CafeNorth.class, false);
			getItem(ItemIce.class).addPut(161, -7, 0.75f, KitchenFreezerTop.class, true);
			getItem(ItemPan.class).addPut(807, 346, 0.6f, KitchenRackTop.class, true);

			//アイテムの配置場所を設定
			int batteryLoc = (int)(Math.random() * 4);
			// Random spot choices: (int)(Math.random() * n) yields 0 to n - 1, giving the battery
			// 4 spots, the toy 9 and the fourth code paper 8, plus three picks from 9 shared
			// kitchen spots.
			int toyLoc =  (int)(Math.random() * 9);
			int code4Loc =  (int)(Math.random() * 8);
			int freezerLoc = (int)(Math.random() * 9);
			int code3Loc = (int)(Math.random() * 9);
			int keyCupboadLoc = (int)(Math.random() * 9);

			// Toy indices 0..7 and code paper indices name the same eight places, so equal picks
			// would stack both items; shifting by 3 mod 8 always separates them. For example, both
			// at 5 moves the paper to 0.
			if (toyLoc == code4Loc) { code4Loc = (code4Loc + 3) % 8; }

			// The freezer spot, third code paper and cupboard key must use different kitchen
			// spots. The fallback offsets 0, 5 and 2 mod 9 are all different, so the loop runs at
			// most once. For example, freezer 4 and paper 4 give paper 0 and key 6.
			while (freezerLoc == code3Loc || freezerLoc == keyCupboadLoc || code3Loc == keyCupboadLoc) {
				code3Loc = (freezerLoc + 5) % 9;
				keyCupboadLoc = (freezerLoc + 2) % 9;
			}

			//--------------電池設置ここから--------------
			if (batteryLoc == 0) { getItem(ItemBattery.class).addPut(500, 60, 1.0f, 1, 0, CafeWestTopLeft.class, true); }
			if (batteryLoc == 1) { getItem(ItemBattery.class).addPut(920, 60, 1.0f, CafeWestTopRight.class, true); }
			if (batteryLoc == 2) { getItem(ItemBattery.class).addPut(500, 160, 1.0f, 1, 0, CafeWestBottomLeft.class, true); }
			if (batteryLoc == 3) { getItem(ItemBattery.class).addPut(920, 160, 1.0f, CafeWestBottomRight.class, true); }
			//--------------電池設置ここまで--------------

			//--------------戯れネコの玩具ここから--------------
			if (toyLoc == 0) { getItem(ItemToy.class).addPut(229, 662, 0.20f, 0, 45, PlaySouth.class, true); }
			if (toyLoc == 1) { getItem(ItemToy.class).addPut(1249, 662, 0.20f, 0, 45, PlaySouth.class, true); }
			if (toyLoc == 2) { getItem(ItemToy.class).addPut(229, 662, 0.20f, 0, 45, PlayNorth.class, true); }
			if (toyLoc == 3) { getItem(ItemToy.class).addPut(1249, 662, 0.20f, 0, 45, PlayNorth.class, true); }
			if (toyLoc == 4) { getItem(ItemToy.class).addPut(700, 300, 1.0f, 0, 45, CafeEastBottom.class, true); }
			if (toyLoc == 5) { getItem(ItemToy.class).addPut(610, 178, 1.0f, PlayNorthDustbox.class, true); }
			if (toyLoc == 6) { getItem(ItemToy.class).addPut(882, 185, 1.0f, 0, 45, CafeEastCorner.class, true); }
			if (toyLoc == 7) { getItem(ItemToy.class).addPut(882, 185, 1.0f, 0, 45, PlayWestCorner.class, true); }
			if (toyLoc == 8) { getItem(ItemToy.class).addPut(896, 590, 0.20f, 0, 45, PlayWest.class, true); }
			//--------------戯れネコの玩具ここまで--------------

			//--------------暗号紙設置ここから--------------
			getItem(ItemCodePaper.class).addPut(930, 454, 0.30f, PlayWest.class, true);
			getItem(ItemCodePaper.class).addPut(651, 645, 0.25f, CafeWest.class, true);

			if (code4Loc == 0) { getItem(ItemCodePaper.class).addPut(248, 681, 0.5f, PlaySouth.class, true); }
			if (code4Loc == 1) { getItem(ItemCodePaper.class).addPut(1286, 681, 0.5f, PlaySouth.class, true); }
			if (code4Loc == 2) { getItem(ItemCodePaper.class).addPut(248, 681, 0.5f, PlayNorth.class, true); }
			if (code4Loc == 3) { getItem(ItemCodePaper.class).addPut(1286, 681, 0.5f, PlayNorth.class, true); }
			if (code4Loc == 4) { getItem(ItemCodePaper.class).addPut(400, 400, 1.0f, CafeEastBottom.class, true); }
			if (code4Loc == 5) { getItem(ItemCodePaper.class).addPut(803, 356, 1.0f, PlayNorthDustbox.class, true); }
			if (code4Loc == 6) { getItem(ItemCodePaper.class).addPut(882, 265, 1.0f, CafeEastCorner.class, true); }
			if (code4Loc == 7) { getItem(ItemCodePaper.class).addPut(882, 265, 1.0f, PlayWestCorner.class, true); }

			// The chosen kitchen spot is stored as CODE_FREEZER_PUTCLASS: the room class name, plus
			// "0" or "1" where one room has two spots.
			if (freezerLoc == 0) { setCode(CODE_FREEZER_PUTCLASS, KitchenBottomLeft.class.getName()); }
			if (freezerLoc == 1) { setCode(CODE_FREEZER_PUTCLASS, KitchenBottomRight.class.getName()); }
			if (freezerLoc == 2) { setCode(CODE_FREEZER_PUTCLASS, KitchenTopLeft.class.getName()); }
			if (freezerLoc == 3) { setCode(CODE_FREEZER_PUTCLASS, KitchenTopRight.class.getName()); }
			if (freezerLoc == 4) { setCode(CODE_FREEZER_PUTCLASS, KitchenTopCenter.class.getName()); }
			if (freezerLoc == 5) { setCode(CODE_FREEZER_PUTCLASS, KitchenRackBottom.class.getName() + 0); }
			if (freezerLoc == 6) { setCode(CODE_FREEZER_PUTCLASS, KitchenRackBottom.class.getName() + 1); }
			if (freezerLoc == 7) { setCode(CODE_FREEZER_PUTCLASS, KitchenFreezerBottom.class.getName() + 0); }
			if (freezerLoc == 8) { setCode(CODE_FREEZER_PUTCLASS, KitchenFreezerBottom.class.getName() + 1); }

			// code3Loc and keyCupboadLoc use the same nine kitchen spots as freezerLoc, in the
			// same order, so the loop above keeps each pick in a different spot.
			if (code3Loc == 0) { getItem(ItemCodePaper.class).addPut(755, 499, 1.0f, KitchenBottomLeft.class, true); }
			if (code3Loc == 1) { getItem(ItemCodePaper.class).addPut(755, 499, 1.0f, KitchenBottomRight.class, true); }
			if (code3Loc == 2) { getItem(ItemCodePaper.class).addPut(755, 499, 1.0f, KitchenTopLeft.class, true); }
			if (code3Loc == 3) { getItem(ItemCodePaper.class).addPut(755, 499, 1.0f, KitchenTopRight.class, true); }
			if (code3Loc == 4) { getItem(ItemCodePaper.class).addPut(755, 499, 1.0f, KitchenTopCenter.class, true); }
			// In KitchenRackBottom the paper starts hidden, with its placement made visible later
			// by other code.
			if (code3Loc == 5) { getItem(ItemCodePaper.class).addPut(753, 424, 1.0f, KitchenRackBottom.class, true); getItem(ItemCodePaper.class).setPutVisible(KitchenRackBottom.class, false); }
			if (code3Loc == 6) { getItem(ItemCodePaper.class).addPut(765, 191, 1.0f, KitchenRackBottom.class, true); getItem(ItemCodePaper.class).setPutVisible(KitchenRackBottom.class, false); }
			if (code3Loc == 7) { getItem(ItemCodePaper.class).addPut(500, 307, 0.5f, KitchenFreezerBottom.class, true); }
			if (code3Loc == 8) { getItem(ItemCodePaper.class).addPut(996, 290, 0.5f, KitchenFreezerBottom.class, true); }

			// Cupboard key spots mirror the paper spots, slightly offset and rotated; the two rack
			// spots also start hidden.
			if (keyCupboadLoc == 0) { getItem(ItemKeyCapboad.class).addPut(755, 409, 0.5f, 0, 45, KitchenBottomLeft.class, true); }
			if (keyCupboadLoc == 1) { getItem(ItemKeyCapboad.class).addPut(755, 409, 0.5f, 0, 45, KitchenBottomRight.class, true); }
			if (keyCupboadLoc == 2) { getItem(ItemKeyCapboad.class).addPut(755, 409, 0.5f, 0, 45, KitchenTopLeft.class, true); }
			if (keyCupboadLoc == 3) { getItem(ItemKeyCapboad.class).addPut(755, 409, 0.5f, 0, 45, KitchenTopRight.class, true); }
			if (keyCupboadLoc == 4) { getItem(ItemKeyCapboad.class).addPut(755, 409, 0.5f, 0, 45, KitchenTopCenter.class, true); }
			if (keyCupboadLoc == 5) { getItem(ItemKeyCapboad.class).addPut(753, 394, 0.4f, 0, 45, KitchenRackBottom.class, true);
																																getItem(ItemKeyCapboad.class).setPutVisible(KitchenRackBottom.class, false); }
			if (keyCupboadLoc == 6) { getItem(ItemKeyCapboad.class).addPut(765, 161, 0.4f, 0, 45, KitchenRackBottom.class, true);
																																getItem(ItemKeyCapboad.class).setPutVisible(KitchenRackBottom.class, false); }
			if (keyCupboadLoc == 7) { getItem(ItemKeyCapboad.class).addPut(505, 285, 0.2f, 0, 45, KitchenFreezerBottom.class, true); }
			if (keyCupboadLoc == 8) { getItem(ItemKeyCapboad.class).addPut(1000, 260, 0.2f, 0, 45, KitchenFreezerBottom.class, true); }
			//--------------暗号紙設置ここまで--------------
		}
	}

	/**
	 * Creates the scene's images and sprites, laid out from the screen size, then restores the
	 * memo pages and loads the items and the current room. It must run before loadDatas, which
	 * draws into memoImgs.
	 */
	@Override
	public void load() {
		menuImg = createImage(R.drawable.menu);
		memoImg = createImage(R.drawable.memo);
		arrowImg = createImage(R.drawable.move);
		buttonOnImg = createImage(R.drawable.button_on);
		memoDrawImg = createImage(R.drawable.draw);
		memoEraceImg = createImage(R.drawable.erace);
		memoClearImg = createImage(R.drawable.all_clear);
		arrowImg.setAlpha(180);

		memo = new Sprite(memoImg);
		memo.setLoc(getWidth() - memoImg.getWidth() - 10, 10);
		// bottom is the top edge of the menu bar, so the side arrows are centred vertically in the
		// area above it.
		int bottom = getHeight() - menuImg.getHeight();
		leftArrow = new Sprite(arrowImg);
		leftArrow.setLoc(0, (bottom - arrowImg.getHeight()) / 2);
		rightArrow = new Sprite(arrowImg);
		rightArrow.setLoc(getWidth() - arrowImg.getWidth(), (bottom - arrowImg.getHeight()) / 2);
		rightArrow.setFlipMode(1);
		bottomArrow = new Sprite(arrowImg);
		// The bottom arrow is centred horizontally and sits just above the bar; its on-screen
		// height is taken as the image width, the same amount paint raises the message by when
		// this arrow shows.
		bottomArrow.setLoc((getWidth() - arrowImg.getHeight()) / 2, bottom - arrowImg.getWidth());
		bottomArrow.setFlipMode(4);

		// Four centred buttons stacked every button height plus 30 px, from y 100; their order
		// matches the labels and the actions in touch.
		menuBt = new Sprite[4];
		for (int i = 0; i < menuBt.length; i++) {
			menuBt[i] = new Sprite(getMain().buttonOffImg, buttonOnImg);
			menuBt[i].setLoc((getWidth() - buttonOnImg.getWidth()) / 2, (buttonOnImg.getHeight() + 30) * i + 100);
		}
		closeBt = new Sprite(getMain().closeImg);
		closeBt.setLoc(1160, 50);
		detailCloseBt = new Sprite(getMain().closeImg);
		// The detail close button keeps the image but gets twice its size as bounds, making its
		// touch area larger than the plain close button's.
		detailCloseBt.setBounds(1160, 50, getMain().closeImg.getWidth() * 2, getMain().closeImg.getHeight() * 2);

		// Index 0 closes the pad, 1 and 2 pick pen or eraser, 3 asks to clear the page; tool
		// memoIndex maps to button memoIndex + 1.
		memoBt = new Sprite[4];
		memoBt[0] = new Sprite(getMain().closeImg);
		memoBt[0].setBounds(getWidth() - 220, 40, 200, 200);
		memoBt[1] = new Sprite(memoDrawImg);
		memoBt[1].setBounds(getWidth() - 220, 280, 200, 200);
		memoBt[2] = new Sprite(memoEraceImg);
		memoBt[2].setBounds(getWidth() - 220, 500, 200, 200);
		memoBt[3] = new Sprite(memoClearImg);
		memoBt[3].setBounds(getWidth() - 220, 720, 200, 200);
		// Slot buttons labelled 1 to 3, placed every 130 px from y 50; paint highlights the
		// current one at 40 + memoSlot * 130.
		slotBt = new TextSprite[MEMO_SIZE];
		for (int i = 0; i < slotBt.length; i++) {
			slotBt[i] = new TextSprite((i + 1) + "", 40, Color.rgb(0, 0, 0));
			slotBt[i].setBounds(20, 50 + i * 130, 80, 80);
			slotBt[i].setBgColor(Color.rgb(255, 255, 255));
			slotBt[i].setBorderColor(Color.rgb(120, 120, 120));
		}

		//メモ帳を復元・キャッシュ削除
		memoImgs = new Image[MEMO_SIZE];
		// Each page starts blank, receives the cached bitmap if one exists, and then the cache
		// file is deleted so it is used only once.
		for (int i = 0; i < memoImgs.length; i++) {
			memoImgs[i] = new Image(MEMO_WIDTH, MEMO_HEIGHT, getMain().getScale());
			Bitmap bmp = loadImageOnFile("cache" + i + ".png");
			if (bmp != null) {
				memoImgs[i].getCanvas().drawBitmap(bmp, 0, 0, null);
				bmp.recycle();
			}
			deleteCacheFile("cache" + i + ".png");
		}

		//アイテムの画像ロード
		for (Class<? extends Item> clazz : items.keySet()) {
			// Every registered item loads its images, whether held, placed or unused.
			Item item = items.get(clazz);
			item.load();
		}

		//部屋画像ロード
		if (currentRoom != null) {
			// currentRoom is null on the first load; it is set only by changeRoom, backRoom or
			// loadDatas.
			currentRoom.load();
		}
	}

	/**
	 * Autosaves if the preference is on, writes the memo pages to cache files, then releases
	 * images, sprites, items and the room before the parent unload.
	 */
	@Override
	public void unload() {
		//中断セーブ
		if (getMain().getSp().getBoolean(SP_AUTO_SAVE, false)) {
			saveDatas();
		}

		//画像解放
		menuImg = null;
		memoImg = null;
		arrowImg = null;
		buttonOnImg = null;
		memoDrawImg = null;
		memoEraceImg = null;
		memoClearImg = null;
		// Each page is written to its cache file before it is closed; load reads these files back.
		for (int i = 0; i < memoImgs.length; i++) {
			saveImageOnFile(memoImgs[i], "cache" + i + ".png");
			memoImgs[i].close();
			memoImgs[i] = null;
		}
		memoImgs = null;

		memo = null;
		leftArrow = null;
		rightArrow = null;
		bottomArrow = null;
		menuBt = null;
		closeBt = null;
		detailCloseBt = null;
		memoBt = null;
		slotBt = null;

		for (Class<? extends Item> clazz : items.keySet()) {
			Item item = items.get(clazz);
			item.unload();
		}

		if (currentRoom != null) {
			currentRoom.unload();
		}

		//親クラス呼び出し
		super.unload();
	}

	/**
	 * For a loaded game, restores the saved state and re-enables input; a new game instead keeps
	 * input off for the opening set up in create.
	 */
	@Override
	public void sceneChangeing() {
		if (getMain().isLoadGame()) {
			loadDatas();

			setEnabledAll(true);
		}
	}

	/**
	 * Shows the icon ad on entering the scene only once the opening is over.
	 */
	@Override
	public void sceneChangeCompleted(Class<? extends Scene> oldScene) {
		//広告コード中_感想___ここから
		if (getFlg(FLG_END_OPENING)) {
			showAd();
		}
		//広告コード中_感想___ここまで
	}

	//--------------メイン処理ここから--------------
	@Override
	public void mainLoop() {
		// Once FLG_END_OPENING is set, this branch no longer runs and the normal game loop takes
		// over.
		if (getFlg(FLG_END_OPENING) == false) {
			if (msg == null) {
				// Opening cycle: the frame counts up only while no message is shown. At 15 the next
				// room is loaded; at 30 its message appears and the counter stays at 30 until a
				// press resets it to 0. Once all OP_ROOM entries are shown, FLG_END_OPENING marks
				// the opening as finished.
				openingEffectFrame++;

				// Reached on the frame after the last opening message is dismissed; the last
				// OP_ROOM stays on screen as the first playable room.
				if (openingIndex == OP_ROOM.length) {
					setEnabledAll(true);
					setFlg(FLG_END_OPENING, true);
					//広告コード中_感想___ここから
					showAd();
					//広告コード中_感想___ここまで
				} else {
					// changeRoom turns input on, so it is turned straight back off to keep the
					// player idle during the opening.
					if (openingEffectFrame == OPENING_EFFECT_FRAMES/2) {
						changeRoom(OP_ROOM[openingIndex].asSubclass(Room.class));
						setEnabledAll(false);
					}
					if (openingEffectFrame == OPENING_EFFECT_FRAMES) {
						// The opening messages, OP_ROOM and OP_SE share one index; an OP_SE value
						// of -1 means that step plays no sound.
						String[] msgs = getMain().getResources().getStringArray(R.array.msg_opening);
						showMsg(msgs[openingIndex]);
						if (OP_SE[openingIndex] != -1) {
							playSe(OP_SE[openingIndex]);
						}
						openingIndex++;
					}
				}
			}
		} else {
			// Cleared every frame, so touches are dropped only between a room change and the next
			// frame.
			isSkipTouch = false;

			if (isShowSystemMenu) {
				//システムメニューアニメーション
				if (systemMenuFrame < SYSTEM_MENU_FRAMES) {
					// The banner ad appears on the exact frame the menu reaches full size.
					systemMenuFrame++;

					//広告コード中_感想___ここから
					if (systemMenuFrame == SYSTEM_MENU_FRAMES) {
						getMain().showBannerAd();
					}
					//広告コード中_感想___ここまで
				}
			} else {
				//currentRoomの処理
				if (isChangeRoom == false) {
					if (currentRoom != null) {
						//メッセージを閉じたときの処理
						if (isMsgClosed) {
							// Runs the room's message-closed hook on the frame after the closing
							// press, before the room's own update.
							currentRoom.doMsgClosed();
							isMsgClosed = false;
						}

						//その他
						currentRoom.mainLoop();

						//時間数計測
						getMain().time++;
						// time is the per-game score counter and allTime the overall one; both
						// advance only while the system menu is closed and no room change blocks
						// this branch. The records use ==, so each fires on the exact frame its
						// count is reached, for example 36000 for the first, and the
						// isCompleteRecord check prevents repeats.
						getMain().allTime++;
						if (getMain().allTime == 60*10 * 60 && getMain().isCompleteRecord(RECORD_PLAYTIME_30) == false) {
							getMain().doCompleteRecord(RECORD_PLAYTIME_30);
						}
						if (getMain().allTime == 60*20 * 60 && getMain().isCompleteRecord(RECORD_PLAYTIME_60) == false) {
							getMain().doCompleteRecord(RECORD_PLAYTIME_60);
						}
						if (getMain().allTime == 60*40 * 60 && getMain().isCompleteRecord(RECORD_PLAYTIME_120) == false) {
							getMain().doCompleteRecord(RECORD_PLAYTIME_120);
						}
						if (getMain().allTime == 60*60 * 60 && getMain().isCompleteRecord(RECORD_PLAYTIME_180) == false) {
							getMain().doCompleteRecord(RECORD_PLAYTIME_180);
						}
					}
				}
			}
		}
	}
	//--------------メイン処理ここまで--------------

	//--------------タッチ処理ここから--------------
	@Override
	public void touch(TouchEvent event) {
		// During the opening, only a press while a message is up (frame 30) does anything: it
		// clears the message and resets the frame to 0, so the next fade cycle starts.
		if (getFlg(FLG_END_OPENING) == false) {
			if (event.isPressed()) {
				if (openingEffectFrame == OPENING_EFFECT_FRAMES) {
					msg = null;
					openingEffectFrame = 0;
				}
			}
		} else {
			// Touches that arrive before the next frame after a room change are ignored.
			if (isSkipTouch) {
				return;
			}

			//イベント中・リアクション中でない
			if (isEnabledTouch == false) {
				return;
			}

			//メモ帳表示中
			if (isShowMemo) {
				// Presses on slot or tool buttons are consumed; any other touch while the pad is
				// open draws on the current page and never reaches the room.
				if (event.isPressed()) {
					//テキストボタンのタッチ
					for (int i = 0; i < slotBt.length; i++) {
						if (slotBt[i].isHit(event)) {
							playSe(R.raw.button);
							memoSlot = i;
							return;
						}
					}

					//各種ボタン処理
					if (memoBt[0].isHit(event)) {
						playSe(R.raw.button);
						isShowMemo = false;
						//広告コード中_感想___ここから
						showAd();
						//広告コード中_感想___ここまで
						return;
					} else if (memoBt[1].isHit(event)) {
						playSe(R.raw.button);
						memoIndex = 0;
						return;
					} else if (memoBt[2].isHit(event)) {
						playSe(R.raw.button);
						memoIndex = 1;
						return;
					} else if (memoBt[3].isHit(event)) {
						playSe(R.raw.button);
						// The dialog is built and shown on the UI thread through Main's handler,
						// as Android requires. Yes clears the page that is current when the button
						// is tapped.
						getMain().getHandler().post(new Runnable() {
							@Override
							public void run() {
								AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getMain());
								alertDialogBuilder.setMessage(getMain().getString(R.string.all_clear));
								alertDialogBuilder.setPositiveButton(getMain().getString(R.string.yes),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											memoImgs[memoSlot].clearAll();
										}
									});
								alertDialogBuilder.setNegativeButton(getMain().getString(R.string.no),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
										}
									});
								alertDialogBuilder.setCancelable(true);
								alertDialogBuilder.create().show();
							}
						});
						return;
					}
				}

				//描画
				if (event.isPressed()) {
					// Maps screen to memo coordinates; for example, a touch at (520, 400) becomes
					// (100, 100). A press outside the page returns before a stroke begins, leaving
					// memoX at -1.
					int startX = (event.getX() - 120) / 4;
					int startY = event.getY() / 4;
					if (startX < 0 || startX > memoImgs[memoSlot].getWidth()
						|| startY < 0 || startY > memoImgs[memoSlot].getHeight()) {
						return;
					}
					Canvas c = memoImgs[memoSlot].getCanvas();
					paint.setAntiAlias(true);
					paint.setStyle(Paint.Style.FILL_AND_STROKE);
					float size = 0;
					if (memoIndex == 0) {
						paint.setColor(Color.rgb(0, 0, 0));
						size = MEMO_DRAW_WEIGHT;
					}
					if (memoIndex == 1) {
						// CLEAR mode writes transparency, which erases; the shared Paint is reset
						// afterwards so later pen strokes draw normally.
						paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
						size = MEMO_ERACE_WEIGHT;
					}
					paint.setStrokeWidth(size);
					memoX = startX;
					memoY = startY;
					c.drawPoint(memoX, memoY, paint);
					if (memoIndex == 1) {
						paint.setXfermode(null);
					}
				}
				// For events of type 2 and for releases, a line from the last point to the new one
				// plus a dot at the end keep the stroke continuous; without an active stroke
				// (memoX at -1) nothing is drawn.
				if (event.getType() == 2
					|| event.isReleased()) {
					if (memoX != -1 && memoY != -1) {
						int endX = (event.getX() - 120) / 4;
						int endY = event.getY() / 4;
						Canvas c = memoImgs[memoSlot].getCanvas();
						paint.setAntiAlias(true);
						paint.setStyle(Paint.Style.FILL_AND_STROKE);
						float size = 0;
						if (memoIndex == 0) {
							paint.setColor(Color.rgb(0, 0, 0));
							size = MEMO_DRAW_WEIGHT;
						}
						if (memoIndex == 1) {
							paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
							size = MEMO_ERACE_WEIGHT;
						}
						paint.setStrokeWidth(size);
						c.drawPoint(endX, endY, paint);
						c.drawLine(memoX, memoY, endX, endY, paint);
						if (memoIndex == 1) {
							paint.setXfermode(null);
						}
						memoX = endX;
						memoY = endY;
					}
				}
				// A release ends the stroke, so the next event of type 2 cannot join to an old
				// point.
				if (event.isReleased()) {
					memoX = -1;
					memoY = -1;
				}
				return;
			}

			//ゲームメニュー表示中
			if (isShowSystemMenu) {
				// The system menu ignores touches until it is fully open, yet still consumes them,
				// so nothing reaches the room.
				if (systemMenuFrame == SYSTEM_MENU_FRAMES) {
					if (closeBt.isHit(event) && event.isPressed()) {
						isShowSystemMenu = false;
						systemMenuFrame = 0;
						//広告コード中_感想___ここから
						getMain().hideBannerAd();
						//広告コード中_感想___ここまで
						return;
					}

					for (int i = 0; i < menuBt.length; i++) {
						// Only the first button reporting checkPressed is handled: a press only
						// plays the sound, and the release performs the action.
						if (menuBt[i].checkPressed(event)) {
							if (event.isPressed()) {
								playSe(R.raw.button);
							}
							if (event.isReleased()) {
								// Buttons 0 to 3 save, show help, show settings and return to the
								// title; the banner is hidden after any of them.
								if (i == 0) {
									saveDatas();
									getMain().showMsg(R.string.save_complete);
								}
								if (i == 1) {
									getMain().showHelp();
								}
								if (i == 2) {
									getMain().showSetting();
								}
								if (i == 3) {
									getMain().changeScene(Title.class);
								}
								//広告コード中_感想___ここから
								getMain().hideBannerAd();
								//広告コード中_感想___ここまで
							}
							break;
						}
					}
				}
				return;
			}

			//--------------通常処理ここから--------------
			//メッセージを閉じる処理
			if (msg != null) {
				// The closing press is not consumed; it goes on to the checks below, so it can
				// also act on the detail view or the room.
				if (event.isPressed()) {
					msg = null;
					isMsgClosed = true;
				}
			}

			//アイテム詳細表示中
			if (detailItem != null) {
				// With a detail open, its close button shuts it; every other event goes to the
				// item, and each press counts toward the touch score.
				if (detailCloseBt.isHit(event)
					&& event.isPressed()) {
					playSe(R.raw.button);
					detailItem.closeDetail();
					detailItem = null;
				} else {
					if (event.isPressed()) {
						getMain().touch++;
					}
					detailItem.touchDetail(event);
				}
				return;
			}

			//部屋画像移動中
			if (isChangeRoom) {
				return;
			}

			//部屋関連
			if (currentRoom == null) {
				return;
			}
			// Bottom-bar buttons, arrows and item slots react only to presses. Other events go
			// straight to the room.
			if (event.isPressed()) {
				// Checked in order: menu, detail (only with a selected item), then the memo
				// button; each consumes the press.
				if (menu.isHit(event)) {
					playSe(R.raw.button);
					isShowSystemMenu = true;
					return;
				} else if (detail.isHit(event) && itemSelectIndex != -1) {
					// Opens the detail for the selected slot; if that slot is empty, showDetail
					// gets null.
					playSe(R.raw.button);
					showDetail(haveItems[itemSelectIndex]);
					return;
				} else if (memo.isHit(event)) {
					// Opening the pad keeps the last page but resets the stroke and picks the pen.
					isShowMemo = true;
					memoX = -1;
					memoY = -1;
					memoIndex = 0;
					//広告コード中_感想___ここから
					getMain().hideIconAd();
					//広告コード中_感想___ここまで
					return;
				}

				//部屋内でのタッチ
				if (isEnabledMove) {
					//画像移動のタッチ
					if (currentRoom.getRightRoom() != null
						&& rightArrow.isHit(event)) {
						// Arrows count only when moving is enabled and the room offers that
						// direction, matching what paint draws; each move counts toward the touch
						// score.
						playSe(R.raw.button);
						changeRoom(currentRoom.getRightRoom());
						getMain().touch++;
						return;
					} else if (currentRoom.getLeftRoom() != null
							&& leftArrow.isHit(event)) {
						playSe(R.raw.button);
						changeRoom(currentRoom.getLeftRoom());
						getMain().touch++;
						return;
					} else if (currentRoom.canMoveBack()
							&& bottomArrow.isHit(event)) {
						playSe(R.raw.button);
						backRoom();
						getMain().touch++;
						return;
					}
				}

				//アイテムタッチ
				for (int i = 0; i < haveItems.length; i++) {
					if (haveItems[i] != null) {
						if (item[i].isHit(event)) {
							itemSelectIndex = i;
							playSe(R.raw.button);
							return;
						}
					}
				}
			}

			//部屋タッチ
			if (event.isPressed()) {
				getMain().touch++;
			}
			currentRoom.touch(event);
		}
	}
	//--------------タッチ処理ここまで--------------

	//--------------描画処理ここから--------------
	@Override
	public void paint(Graphics g) {
		// Draws bottom to top: room, placed items, room foreground, arrows, menu bar, selection
		// frame, item icons, memo button, item detail, message, system menu, memo pad, and last
		// the opening fade.
		boolean isShowBackButton = false;

		//部屋画像描画
		if (currentRoom != null) {
			currentRoom.paint(g);

			// Every item draws its placements for the current room, and paintItemFront then draws
			// room parts that cover items.
			for (Item item : items.values()) {
				item.paintPutRoom(g, currentRoom);
			}

			currentRoom.paintItemFront(g);

			if (isEnabledMove) {
				if (currentRoom.getRightRoom() != null) {
					rightArrow.paint(g);
				}
				if (currentRoom.getLeftRoom() != null) {
					leftArrow.paint(g);
				}
				if (currentRoom.canMoveBack()) {
					bottomArrow.paint(g);
					isShowBackButton = true;
				}
			}
		}

		//メニューの描画
		g.drawImage(menuImg, 0, getHeight() - menuImg.getHeight());

		//選択アイテム
		if (itemSelectIndex != -1) {
			// Frame x is 130i + 230 - 10, so for slot 0 it spans 220..340 by 830..950, a 10 px
			// border around the 100 px slot.
			g.setColor(255, 255, 0, 200);
			int bold = 10;
			g.setWeight(bold);
			g.drawRect(itemSelectIndex * 130 + 230 - bold, 830, 120, 120);
		}

		//所有アイテムのアイコン表示
		for (int i = 0; i < haveItems.length; i++) {
			if (haveItems[i] != null) {
				haveItems[i].paintIcon(g, i);
			}
		}

		// The memo button is drawn only when touch is enabled; this does not change whether it can
		// be pressed.
		if (isEnabledTouch) {
			memo.paint(g);
		}

		//アイテム詳細画面
		if (detailItem != null) {
			g.setColor(0, 0, 0, 120);
			g.fillRect(0, 0, getWidth(), getHeight());
			detailItem.paintDetail(g);
			detailCloseBt.paint(g);
		}

		//メッセージ表示中
		String msg = this.msg;
		if (msg != null) {
			//サイズ48
			g.setFont(48, 0);
			//フォント高さ
			int h = (int)(g.getFontHeight() + 10 * 2);
			int y = getHeight() - menuImg.getHeight() - h;
			if (isShowBackButton && detailItem == null) {
				y = y - arrowImg.getWidth();
			}
			g.setColor(255, 255, 255, 180);
			g.fillRect(0, y, getWidth(), h);
			g.setColor(0, 0, 0, 180);
			g.drawLine(0, y, getWidth(), y);
			g.setColor(0, 0, 0);
			g.drawString(msg, getWidth() / 2, h / 2 + y, 9);
		}

		//システムメニュー表示中
		if (isShowSystemMenu) {
			// The dimming alpha and the window size grow linearly with the frame; for example,
			// frame 3 gives alpha 72 and a window at 3/5 scale, centred in the height minus 100.
			int alpha = systemMenuFrame * 120 / SYSTEM_MENU_FRAMES;
			g.setColor(255, 255, 255, alpha);
			g.fillRect(0, 0, getWidth(), getHeight());

			int w = getMain().windowImg.getWidth() * systemMenuFrame / SYSTEM_MENU_FRAMES;
			int h = getMain().windowImg.getHeight() * systemMenuFrame / SYSTEM_MENU_FRAMES;
			g.drawImage(getMain().windowImg, (getWidth() - w) / 2, (getHeight() - 100 - h) / 2, w, h);

			if (systemMenuFrame == SYSTEM_MENU_FRAMES) {
				//サイズ50
				g.setFont(50, 1);
				for (int i = 0; i < 4; i++) {
					menuBt[i].paint(g);
					// A pressed button's label is drawn 5 px lower and darker.
					if (menuBt[i].isPressed()) {
						g.setColor(40, 10, 0);
						g.drawString(menuLabel[i], getWidth() / 2, menuBt[i].getY() + menuBt[i].getHeight() / 2 + 5, 9);
					} else {
						g.setColor(80, 20, 0);
						g.drawString(menuLabel[i], getWidth() / 2, menuBt[i].getY() + menuBt[i].getHeight() / 2, 9);
					}
				}
				closeBt.paint(g);
			}
		}

		//メモ帳表示中
		if (isShowMemo) {
			// Memo layout: a 120 px slot bar on the left, a 240 px tool bar on the right, and
			// yellow highlights behind the current slot and tool.
			g.setColor(255, 255, 255, 200);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(0, 0, 0, 200);
			g.fillRect(getWidth() - 240, 0, 240, getHeight());
			g.fillRect(0, 0, 120, getHeight());
			g.setColor(255, 255, 0, 200);
			g.fillRect(10, 40 + memoSlot * 130, 100, 100);
			for (int i = 0; i < MEMO_SIZE; i++) {
				slotBt[i].paint(g);
			}
			g.setColor(255, 255, 0, 200);
			// Tool memoIndex maps to button memoIndex + 1, so the pen highlights button 1 and the
			// eraser button 2.
			g.fillRect(memoBt[memoIndex + 1].getX() - 10, memoBt[memoIndex + 1].getY() - 10, memoBt[memoIndex + 1].getWidth() + 20, memoBt[memoIndex + 1].getHeight() + 20);
			for (int i = 0; i < memoBt.length; i++) {
				memoBt[i].paint(g);
			}
			// The page is stretched from x 120 to the width minus 240 over the full height.
			g.drawImage(memoImgs[memoSlot], 120, 0, getWidth() - 120*3, getHeight());
			// The cursor square maps back to the screen with memo * 4 + 120 and is centred on the
			// point with a side of four times the weight: 16 px for the pen, 80 px for the eraser.
			if (memoX != -1 && memoY != -1) {
				g.setWeight(MEMO_DRAW_WEIGHT);
				if (memoIndex == 0) {
					g.setColor(255, 0, 255, 255);
					g.drawRect((int)(memoX * 4 + 120 - MEMO_DRAW_WEIGHT*2), (int)(memoY * 4 - MEMO_DRAW_WEIGHT*2), (int)(MEMO_DRAW_WEIGHT*4), (int)(MEMO_DRAW_WEIGHT*4));
				} if (memoIndex == 1) {
					g.setColor(255, 0, 255, 255);
					g.drawRect((int)(memoX * 4 + 120 - MEMO_ERACE_WEIGHT*2), (int)(memoY * 4 - MEMO_ERACE_WEIGHT*2), (int)(MEMO_ERACE_WEIGHT*4), (int)(MEMO_ERACE_WEIGHT*4));
				}
				g.setWeight(0);
			}
		}

		//オープニング
		if (getFlg(FLG_END_OPENING) == false) {
			//オープニング字幕表示
			g.setColor(0, 0, 0);
			// The bottom 140 px are covered during the opening. The full-screen fade's alpha rises
			// from 0 at frame 0 to 238 at frame 14, is 255 at frame 15 when the room swaps, and
			// falls back to 0 at frame 30.
			g.fillRect(0, getHeight() - 140, getWidth(), 140);

			//オープニング効果描画
			if (openingEffectFrame < OPENING_EFFECT_FRAMES/2) {
				g.setColor(0, 0, 0, openingEffectFrame * 255 / (OPENING_EFFECT_FRAMES/2));
			} else {
				g.setColor(0, 0, 0, 255 - (openingEffectFrame - OPENING_EFFECT_FRAMES/2) * 255 / (OPENING_EFFECT_FRAMES/2));
			}
			g.fillRect(0, 0, getWidth(), getHeight());
		}
	}
	//--------------描画処理ここまで--------------

	public boolean getFlg(int index) { return flgs[index]; }
	/**
	 * Indexes must be below FLGSIZE, CODESIZE and CATVALUESIZE; all three arrays persist through
	 * saveDatas and loadDatas.
	 */
	public void setFlg(int index, boolean flg) { flgs[index] = flg; }

	/**
	 * Codes are null until set; a new game resets them, and a load restores null for keys never
	 * saved.
	 */
	public String getCode(int index) { return codes[index]; }
	public void setCode(int index, String code) { codes[index] = code; }

	/**
	 * Cat values start at 0 and default to 0 when missing from the save.
	 */
	public int getCatValue(int index) { return catValue[index]; }
	public void setCatValue(int index, int value) { catValue[index] = value; }

	/**
	 * Deselects without changing the inventory.
	 */
	public void cancelSelect() {
		itemSelectIndex = -1;
	}

	/**
	 * Returns the selected item's class, or null when nothing is selected or the selected slot is
	 * empty.
	 */
	public Class<? extends Item> getSelectItem() {
		return itemSelectIndex != -1
			&& haveItems[itemSelectIndex] != null ?
			haveItems[itemSelectIndex].getClass() : null;
	}

	/**
	 * 効果音を鳴らす
	 * @param seResId SE
	 */
	public void playSe(int seResId) {
		getMain().playSe(seResId);
	}

	/**
	 * アイテムを返す
	 * @param itemClass IT
	 * @return Item
	 */
	public Item getItem(Class<? extends Item> itemClass) {
		// Returns null for a class not registered in create.
		return items.get(itemClass);
	}

	/**
	 * アイテムを入手する
	 * @param itemClass IT
	 */
	public void takeItem(Class<? extends Item> itemClass) {
		// Puts the item in slot getNum(), replacing whatever was there, then opens its detail,
		// shows its name and plays the pickup sound. The class must be registered, since the
		// lookup result is used directly.
		Item item = items.get(itemClass);
		haveItems[item.getNum()] = item;
		showDetail(item);
		showMsg(item.getName());
		playSe(R.raw.get);
	}

	/**
	 * アイテムを使用する
	 * @param itemClass IT
	 */
	public void useItem(Class<? extends Item> itemClass) {
		Item item = items.get(itemClass);
		// The item's slot must be filled when this is called, since its class is read without a
		// null check.
		int num = item.getNum();
		// Clears the slot only if it still holds this class. The selection and the item flag
		// FLG_USE are set only when this item was the selected one.
		if (haveItems[num].getClass().equals(itemClass)) {
			haveItems[num] = null;
			if (itemSelectIndex == num) {
				itemSelectIndex = -1;
				item.setFlg(Item.FLG_USE);
			}
		}
	}

	/**
	 * 直前に表示していた部屋を返す
	 * @return oldRoom
	 */
	public Class<? extends Room> getOldRoomClass() {
		// Set each time a room is left, before the new room is created.
		return oldRoomClass;
	}

	/**
	 * 部屋を戻る
	 */
	public void backRoom() {
		// Pops the back stack. It relies on oldRoom holding an entry, which changeRoom pushes each
		// time it enters a room whose canMoveBack is true.
		setEnabledAll(true);
		isSkipTouch = true;

		//前の部屋を解放
		if (currentRoom != null) {
			currentRoom.unload();
			currentRoom.destroy();
			oldRoomClass = currentRoom.getClass();
		}

		//現在の部屋を設定
		Class<? extends Room> roomClass = oldRoom.get(0);
		// The popped room becomes current; if it cannot move back itself, the whole stack is
		// cleared.
		oldRoom.remove(0);
		Room nextRoom = null;
		try {
			// Rooms are built by reflection, so each room class needs an accessible no-argument
			// constructor; create then links the room to Main and this scene before load.
			nextRoom = roomClass.newInstance();
			nextRoom.create(getMain(), this);
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		}

		//次の部屋判定
		nextRoom.load();
		// Leaving the back chain drops every older entry, so a later backRoom never returns past a
		// room without a back arrow.
		if (nextRoom.canMoveBack() == false) {
			oldRoom.clear();
		}
		currentRoom = nextRoom;
	}

	/**
	 * 部屋を変更する
	 * @param roomClass RO
	 */
	public void changeRoom(Class<? extends Room> roomClass) {
		// Re-enables input, drops touches until the next frame, unloads and destroys the old room,
		// then creates and loads the new one. For example, moving from CafeWest into a room that
		// can move back pushes CafeWest, and backRoom returns there.
		setEnabledAll(true);
		isSkipTouch = true;

		//前の部屋を解放
		if (currentRoom != null) {
			currentRoom.unload();
			currentRoom.destroy();
			oldRoomClass = currentRoom.getClass();
		}

		//現在の部屋を設定
		Room nextRoom = null;
		try {
			nextRoom = roomClass.newInstance();
			nextRoom.create(getMain(), this);
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		}

		//次の部屋判定
		nextRoom.load();
		// The pushed class is read from currentRoom before it is replaced, so a room that can move
		// back needs a current room to come from.
		if (nextRoom.canMoveBack()) {
			oldRoom.add(0, currentRoom.getClass());
		} else {
			oldRoom.clear();
		}
		currentRoom = nextRoom;
	}

	/**
	 * 移動可能かどうか
	 * @return isEnabledMove
	 */
	public boolean isEnabledMove() {
		return isEnabledMove;
	}

	/**
	 * 移動を可能・不可能にする
	 * @param isEnabled 移動
	 */
	public void setEnabledMove(boolean isEnabled) {
		this.isEnabledMove = isEnabled;
	}

	/**
	 * タッチ可能かどうか
	 * @return isEnabledTouch
	 */
	public boolean isEnabledTouch() {
		return isEnabledTouch;
	}

	/**
	 * タッチを可能・不可能にする
	 * @param isEnabledTouch タッチ
	 */
	public void setEnabledTouch(boolean isEnabledTouch) {
		this.isEnabledTouch = isEnabledTouch;
	}

	/**
	 * 移動・タッチを可能・不可能にする
	 * @param isEnabled 可能・不可能
	 */
	public void setEnabledAll(boolean isEnabled) {
		// changeRoom, backRoom and loadDatas call this with true, which also lifts any lock a room
		// set.
		setEnabledMove(isEnabled);
		setEnabledTouch(isEnabled);
	}

	/**
	 * メッセージを表示する
	 * @param rId String
	 */
	public void showMsg(int rId) {
		showMsg(getMain().getString(rId));
	}

	/**
	 * メッセージを表示する
	 * @param str String
	 */
	public void showMsg(String str) {
		// Replaces any message shown; paint draws it until a press clears it.
		msg = str;
	}

	/**
	 * アイテム詳細を表示する
	 * @param item Item
	 */
	public void showDetail(Item item) {
		// The item must be non-null; openDetail runs on every call, and closeDetail runs when the
		// close button or back key dismisses the view.
		detailItem = item;
		detailItem.openDetail();
	}

	/**
	 * 画像を復元する
	 * @param filename String
	 * @return Bitmap
	 */
	private Bitmap loadImageOnFile(String filename) {
		// Looks in the app's files directory and returns null when the file is missing;
		// BitmapFactory.decodeFile also returns null for data it cannot decode.
		String path = getMain().getFilesDir() + "/" + filename;
		File file = new File(path);
		if (file.exists()) {
			return BitmapFactory.decodeFile(path);
		}
		return null;
	}

	/**
	 * 画像をキャッシュする
	 * @param img Image
	 * @param filename String
	 */
	private void saveImageOnFile(Image img, String filename) {
		// Writes the image's bytes to the files directory, replacing any existing file; write
		// errors are ignored, and the stream is closed in finally.
		byte[] bytes = img.getBytes();
		String path = getMain().getFilesDir() + "/" + filename;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(path);
			fos.write(bytes);
			fos.flush();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * キャッシュを削除する
	 * @param filename String
	 */
	private void deleteCacheFile(String filename) {
		// Deletes the file only if it exists; a missing file is not an error.
		String path = getMain().getFilesDir() + "/" + filename;
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * データを保存する
	 */
	private void saveDatas() {
		//画像保存
		for (int i = 0; i < memoImgs.length; i++) {
			// Memo pages are saved under memo names, separate from the cache files, so saves
			// survive the cache deletions in create and load. It needs memoImgs and currentRoom to
			// be non-null.
			saveImageOnFile(memoImgs[i], "memo" + i + ".png");
		}

		SharedPreferences.Editor ed = getMain().getSpEditor();
		// The save key marks that saved data exists, next to the score counters.
		ed.putBoolean("save", true);
		ed.putLong("score_time", getMain().time);
		ed.putInt("score_touch", getMain().touch);
		ed.putInt("cat_touch", getMain().catTouch);

		//アイテムのフラグ保存
		for (Class<? extends Item> clazz : items.keySet()) {
			Item item = items.get(clazz);
			item.saveData();
		}
		//フラグ保存
		for (int i = 0; i < flgs.length; i++) {
			ed.putBoolean("flg_" + i, flgs[i]);
		}
		//値保存
		for (int i = 0; i < codes.length; i++) {
			ed.putString("code_" + i, codes[i]);
		}
		//ネコ値保存
		for (int i = 0; i < catValue.length; i++) {
			ed.putInt("catValue_" + i, catValue[i]);
		}
		//所有アイテム保存
		for (int i = 0; i < haveItems.length; i++) {
			// Empty slots are stored as the string "null", which loadDatas checks for.
			if (haveItems[i] == null) {
				ed.putString("have_" + i, "null");
			} else {
				ed.putString("have_" + i, haveItems[i].getClass().getName());
			}
		}
		//old部屋保存
		ed.putInt("oldRoomSize", oldRoom.size());
		// Stack entries are stored in order, newest first, and loadDatas appends them back in that
		// order.
		for (int i = 0; i < oldRoom.size(); i++) {
			ed.putString("oldRoom_" + i, oldRoom.get(i).getName());
		}
		//現在の部屋保存
		ed.putString("currentRoom", currentRoom.getClass().getName());

		// commit writes the preferences synchronously.
		ed.commit();
	}

	/**
	 * データを復元する
	 */
	private void loadDatas() {
		//画像復元
		for (int i = 0; i < memoImgs.length; i++) {
			// Each page is cleared first, so a missing save file leaves a blank page rather than
			// the old drawing.
			memoImgs[i].clearAll();
			Bitmap bmp = loadImageOnFile("memo" + i + ".png");
			if (bmp != null) {
				memoImgs[i].getCanvas().drawBitmap(bmp, 0, 0, null);
				bmp.recycle();
			}
		}

		//各種復元
		SharedPreferences sp = getMain().getSp();
		// Missing keys give zero counters.
		getMain().time = sp.getLong("score_time", 0);
		getMain().touch = sp.getInt("score_touch", 0);
		getMain().catTouch = sp.getInt("cat_touch", 0);

		//アイテムのフラグ復元
		for (Class<? extends Item> clazz : items.keySet()) {
			// Items restore their own data before the marble check below reads their flags.
			Item item = items.get(clazz);
			item.loadData();
		}
		//フラグ復元
		for (int i = 0; i < flgs.length; i++) {
			flgs[i] = sp.getBoolean("flg_" + i, false);
		}
		//値復元
		for (int i = 0; i < codes.length; i++) {
			codes[i] = sp.getString("code_" + i, null);
		}
		//ネコ値復元
		for (int i = 0; i < catValue.length; i++) {
			catValue[i] = sp.getInt("catValue_" + i, 0);
		}
		//所有アイテム復元
		for (int i = 0; i < haveItems.length; i++) {
			// The inventory is emptied first, so slots absent from the save stay empty.
			haveItems[i] = null;
		}
		// Each saved class goes to its item's getNum() slot, not necessarily slot i; unknown class
		// names are skipped.
		for (int i = 0; i < haveItems.length; i++) {
			String name = sp.getString("have_" + i, "null");
			if ("null".equals(name) == false) {
				try {
					Class<?> clazz = Class.forName(name);
					Item item = getItem(clazz.asSubclass(Item.class));
					haveItems[item.getNum()] = item;
				} catch (ClassNotFoundException e) {
				}
			}
		}
		//特殊アイテム判定
		Item marble = getItem(ItemMarble.class);
		// The marble goes back in its slot whenever either of its first two flags is FLG_TAKE,
		// whatever the have_ entry says.
		if (marble.getFlg(0) == Item.FLG_TAKE || marble.getFlg(1) == Item.FLG_TAKE) {
			haveItems[marble.getNum()] = marble;
		}
		//old部屋復元
		int size = sp.getInt("oldRoomSize", 0);
		// Entries missing from the save fall back to CafeWest; unknown class names are skipped.
		for (int i = 0; i < size; i++) {
			String name = sp.getString("oldRoom_" + i, CafeWest.class.getName());
			try {
				Class<?> clazz = Class.forName(name);
				oldRoom.add(clazz.asSubclass(Room.class));
			} catch (ClassNotFoundException e) {
			}
		}
		//現在の部屋復元
		String name = sp.getString("currentRoom", CafeWest.class.getName());
		// The current room defaults to CafeWest; input and touch skipping are set as in
		// changeRoom, but nothing is pushed onto the back stack.
		try {
			setEnabledAll(true);
			isSkipTouch = true;
			try {
				// The room is built by reflection, then created and loaded in the same order
				// changeRoom uses.
				currentRoom = (Room)Class.forName(name).newInstance();
				currentRoom.create(getMain(), this);
			} catch (InstantiationException e) {
			} catch (IllegalAccessException e) {
			}
			currentRoom.load();
		} catch (ClassNotFoundException e) {
		}
	}
}
