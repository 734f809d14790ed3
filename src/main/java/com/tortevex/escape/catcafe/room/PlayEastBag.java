/*
 * Shows a bag close-up that behaves according to FLG_UNLOCK_BAG. While the bag is locked, a tap on
 * it opens the code pad. Once unlocked, the open lid is drawn and the driver item can be picked
 * up. The lid sprite is drawn after the items, so it covers them.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.event.RoomChangeArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemDriver;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * 東側：カバン
 */
public class PlayEastBag extends Room {
	
	private Item driver;
	private Image capImg;
	private Sprite cap;
	
	public PlayEastBag() {
		super(true, R.drawable.play_east_bag);
	}
	
	/** 初期化  */
	public void create(Main main, Game game) {
		super.create(main, game);
		
		// 未開放なら暗証番号に進む
		if(!getFlg(FLG_UNLOCK_BAG)) {
			// This area exists only if the bag was still locked when create ran.
			addEvent(new RoomChangeArea(539,178,266,346,PlayEastBagInput.class,this));
		}
		
		// カバンのメッセージエリア
		addEvent(new MsgArea(782, 139, 340, 385, R.string.msg_play_east_bag, this));
		addEvent(new MsgArea(339, 167, 417, 363, R.string.msg_play_east_bag, this));
	}
	
	
	/** ロード */
	public void load() {
		super.load();
		
		// カバンを開けているかどうか
		if(getFlg(FLG_UNLOCK_BAG)) {
			capImg = createImage(R.drawable.play_east_bag_open);
			cap = new Sprite(capImg);
			cap.setLoc(536,252);
		} else {
			capImg = createImage(R.drawable.play_east_bag_close);
			cap = new Sprite(capImg);
			cap.setLoc(320,249);
		}
		
		driver = getItem(ItemDriver.class);
	}
	
	
	/** アンロード */
	public void unload() {
		super.unload();
		driver = null;
		capImg = null;
		cap = null;
	}
	
	
	/** タッチ操作  */
	public void touch(TouchEvent event) {
		// When the bag is unlocked, the driver gets the first chance at the tap, and super runs
		// only if the driver does not take it. While the bag is locked, the driver is never
		// offered the tap.
		if(getFlg(FLG_UNLOCK_BAG)) {
			if(!driver.isHitPut(event, this)) {
				super.touch(event);
			}
		} else {
			super.touch(event);
		}
	}
	
	
	/** 描画（カバンのフタ） */
	public void paintItemFront(Graphics g) {
		super.paintItemFront(g);
		cap.paint(g);
	}

}
