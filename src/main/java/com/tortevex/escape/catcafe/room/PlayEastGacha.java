/*
 * Shows the gacha machine close-up. A coin dropped into the slot starts a 10-frame animation, and
 * at its end the next dark lamp lights, left first. The lamp states are saved in FLG_GACHA_LEFT_ON
 * and FLG_GACHA_RIGHT_ON, which the east room and the hall also read. Releasing the buy button
 * drops the letter if the right lamp is lit, or else the cat food if the left one is.
 * FLG_PLAY_GACHA allows this only once.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.HitArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemCatFood;
import com.tortevex.escape.catcafe.item.ItemCoin;
import com.tortevex.escape.catcafe.item.ItemLetter;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * ガチャ設置場所
 */
public class PlayEastGacha extends Room {
	
	// リソース系
	private Image lampOffImg, lampOnImg, buyImg, buyPressImg, coinImg;
	// 表示用データ
	private Sprite lampLeft, lampRight, buy;
	private HitArea coinArea;
	private Item food, letter, coin;
	// アニメフレーム
	private int animeFrame;
	
	
	public PlayEastGacha() {
		super(true, R.drawable.play_east_hall_gacha);
	}
	
	/** 初期化  */
	public void create(Main main, Game game) {
		super.create(main, game);
		
		// This is the coin slot; a tap here counts only while the coin item is selected.
		coinArea = new HitArea(925, 335, 144, 144);
		
		getGame().showMsg(R.string.msg_play_east_gacha);
	}
	
	
	/** ロード */
	public void load() {
		super.load();
		
		lampOffImg = createImage(R.drawable.play_east_hall_gacha_lamp_dark);
		lampOnImg = createImage(R.drawable.play_east_hall_gacha_lamp);
		buyImg = createImage(R.drawable.play_east_hall_gacha_buy);
		buyPressImg = createImage(R.drawable.play_east_hall_gacha_buy_press);
		coinImg = createImage(R.drawable.play_east_hall_gacha_coin);
		
		// The lamp images come from the saved flags, so lamps lit on an earlier visit stay lit.
		if(getFlg(FLG_GACHA_LEFT_ON)) {
			lampLeft = new Sprite(lampOnImg);
		} else {
			lampLeft = new Sprite(lampOffImg);
		}
		lampLeft.setLoc(590, 84);
		
		if(getFlg(FLG_GACHA_RIGHT_ON)) {
			lampRight = new Sprite(lampOnImg);
		} else {
			lampRight = new Sprite(lampOffImg);
		}
		lampRight.setLoc(870, 84);
		
		// The buy sprite takes two images, and checkPressed below handles it.
		buy = new Sprite(buyImg, buyPressImg);
		buy.setLoc(512, 326);
		
		food = getItem(ItemCatFood.class);
		letter = getItem(ItemLetter.class);
		coin = getItem(ItemCoin.class);
	}
	
	
	/** アンロード */
	public void unload() {
		super.unload();
		
		food = null;
		letter = null;
		coin = null;
		
		lampOffImg = null;
		lampOnImg = null;
		buyImg = null;
		buyPressImg = null;
		coinImg = null;
		
		lampLeft = null;
		lampRight = null;
		buy = null;
	}
	
	
	/** タッチ操作  */
	public void touch(TouchEvent event) {
		if(event.isPressed()) {
			// 出てきたアイテムを拾った場合はここで終了
			if(food.isHitPut(event, this) || letter.isHitPut(event, this)) {
				return;
			}			
			
			// コインを入れようとしている
			if(coinArea.isHit(event) && ItemCoin.class.equals(getGame().getSelectItem())) {
				// The coin item keeps two per-slot flags. One press spends only the first slot
				// still marked FLG_TAKE. It also blocks all input and sets animeFrame to 10, and
				// mainLoop counts that down to light a lamp.
				for(int i = 0; i < 2; i++) {
					// flg が 1 のコインを使用済み(flg=255)に変更する
					if(coin.getFlg(i) == Item.FLG_TAKE) {
						getGame().setEnabledAll(false);
						animeFrame = 10;
						coin.setFlg(i, Item.FLG_USE);
						// 使用済みにする
						if(coin.getFlg(0) == Item.FLG_USE && coin.getFlg(1) == Item.FLG_USE) {
							useItem(ItemCoin.class);
							return;
						}
						// 選択解除
						if(coin.getFlg(0) != Item.FLG_TAKE && coin.getFlg(1) != Item.FLG_TAKE) {
							getGame().cancelSelect();
						}
						return;
					} 
				}
			}
		}
		
		if(buy.checkPressed(event)) {
			// 購入ボタン押下
			if(event.isPressed()) {
				playSe(R.raw.sw);
			}
			// 離した時、まだ何も出していなければランプに応じてアイテムを出す
			if(event.isReleased() && !getFlg(FLG_PLAY_GACHA)) {
				if(lampRight.getImg().equals(lampOnImg)) {
					playSe(R.raw.drop);
					letter.setPutVisible(getClass(), true);
					setFlg(FLG_PLAY_GACHA, true);
				} else if(lampLeft.getImg().equals(lampOnImg)) {
					playSe(R.raw.drop);
					food.setPutVisible(getClass(), true);
					setFlg(FLG_PLAY_GACHA, true);
				}
				
			}
		} else {
			// super gets only the events that did not land on the buy button.
			super.touch(event);
		}
	}
	
	
	/** ループ */
	public void mainLoop() {
		super.mainLoop();
		
		if(animeFrame > 0) {
			animeFrame--;
			// Frames run from 10 down to 0. At 0 the coin sound plays and the left lamp lights if
			// it is still dark, otherwise the right one. Each coin therefore lights exactly one
			// lamp.
			if(animeFrame == 0) {
				playSe(R.raw.coin);
				
				// ライト点灯
				if(lampLeft.getImg().equals(lampOffImg)) {
					lampLeft.setImg(lampOnImg);
					setFlg(FLG_GACHA_LEFT_ON, true);
				} else {
					lampRight.setImg(lampOnImg);
					setFlg(FLG_GACHA_RIGHT_ON, true);
				}
			}
			
			if(animeFrame == 0) {
				// This gives back the input that the coin drop blocked.
				getGame().setEnabledAll(true);
			}
		}
	}
	
	
	/** 描画 */
	public void paint(Graphics g) {
		super.paint(g);
		
		// ガチャガチャのランプ
		lampLeft.paint(g);
		lampRight.paint(g);
		
		// 購入ボタン
		buy.paint(g);
		
		// コインアニメ
		if(animeFrame > 0) {
			// 残りフレーム数（10から減少）
			int time = animeFrame;
			// time counts down from 10, so the coin starts twice its size, 100 px lower and fully
			// opaque. At time 5 it is 1.5 times its size, 50 px lower, with alpha 127. It is drawn
			// centred on cx.
			int cx = 952 + coinImg.getWidth()/2;
			int cy = 380 + coinImg.getHeight()/2 + time*10;
			int w = coinImg.getWidth() + coinImg.getWidth()*time/10;
			int h = coinImg.getHeight() + coinImg.getHeight()*time/10;
			int alpha = 255*time/10;
			coinImg.setAlpha(alpha);
			g.drawImage(coinImg, cx - w/2, cy, w, h);
			// Alpha is set on the shared coin image, so it is put back to 255 after drawing.
			coinImg.setAlpha(255);
		}
	}

}
