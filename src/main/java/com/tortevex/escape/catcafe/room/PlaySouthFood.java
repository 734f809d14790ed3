/*
 * The food-box close-up loads the coin item and two overlay images and changes its behaviour with
 * two flags. Until FLG_FOOD_EMPTY is set, paintItemFront draws the food and the cat, and the coin
 * is not checked. The cat hit area answers only after FLG_PICT_DROP and before the food is gone.
 * Otherwise the message area picks its text from FLG_FOOD_EMPTY.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.HitArea;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemCoin;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * Close-up of the food box, which depends on FLG_FOOD_EMPTY and FLG_PICT_DROP.
 */
public class PlaySouthFood extends Room {

	private Image foodImg;
	private Image catImg;

	private HitArea msg;
	/**
	 * Covers the top-right region where the cat image is drawn.
	 */
	private HitArea cat;
	private Item coin;
	
	public PlaySouthFood() {
		super(true, R.drawable.play_south_foodbox);
	}
	
	public void create(Main main, Game game) {
		super.create(main, game);

		// メッセージ
		msg = new HitArea(479, 134, 645, 564);
		
		// 猫
		cat = new HitArea(890, 0, 711, 449);
	}
	
	public void load() {
		super.load();
		
		foodImg = createImage(R.drawable.play_south_foodbox_food);
		catImg = createImage(R.drawable.play_south_foodbox_cat);
		
		// アイテム
		coin = getItem(ItemCoin.class);
	}
	
	public void unload() {
		super.unload();
		
		// アイテム
		coin = null;
		
		// 画像
		foodImg = null;
		catImg = null;
	}
	
	public void touch(TouchEvent e) {
		if (e.isPressed()) {
			if (getFlg(FLG_FOOD_EMPTY) && coin.isHitPut(e, this)) {
				return;
			}
			
			// Before the drop, the cat area gives no reply of its own, so a press there falls
			// through to the message area.
			if (cat.isHit(e) && !getFlg(FLG_FOOD_EMPTY) && getFlg(FLG_PICT_DROP)) {
				getGame().showMsg(R.string.msg_play_south_food_eat);
				playSe(R.raw.meow_short);
				return;
			}
			
			if (msg.isHit(e)) {
				if (getFlg(FLG_FOOD_EMPTY)) {
					getGame().showMsg(R.string.msg_play_south_food_empty);
				} else {
					getGame().showMsg(R.string.msg_play_south_food_eat);
				}
				return;
			}
		}
		super.touch(e);
	}
	
	public void paintItemFront(Graphics g) {
		super.paintItemFront(g);
		
		if (!getFlg(FLG_FOOD_EMPTY)) {
			g.drawImage(foodImg, 585, 156);
			// Right-aligned to the game width and pinned to the top edge.
			g.drawImage(catImg, getGameWidth() - catImg.getWidth(), 0);
		}
	}
}
