/*
 * Shows the hall: the way into the gacha close-up, a menu board overlay, a locked door and the
 * path to an ending. create makes or restores the menu icon layout stored under CODE_MENU, and
 * PlayEastBagInput turns that layout into the bag's combination. touch opens and closes the
 * overlay, unlocks the door with the hall key, and after that starts a white fade. mainLoop moves
 * the fade forward, and at ANIME_FRAMES it picks an ending from which gacha prize the player
 * holds.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.core.Util;
import com.tortevex.escape.catcafe.event.HitArea;
import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.event.RoomChangeArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemCatFood;
import com.tortevex.escape.catcafe.item.ItemKeyHall;
import com.tortevex.escape.catcafe.item.ItemLetter;
import com.tortevex.escape.catcafe.scene.EndingCat;
import com.tortevex.escape.catcafe.scene.EndingEscape;
import com.tortevex.escape.catcafe.scene.EndingParty;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * 東側の遊戯場ホール
 */
public class PlayEastHall extends Room {

	private Image menuImg, doorImg, lampOnImg, lampOffImg;
	private Image[] markImg;
	private Sprite closeBt, door, leftLamp, rightLamp;
	private boolean isShowMenu;
	private HitArea menuArea;
	// シーン移行用のアニメフレーム
	private int animeFrame;
	/**
	 * The white fade lasts 40 frames before the scene changes.
	 */
	private static final int ANIME_FRAMES = 40;
	// アイコンなどの配置
	private int[][] mark;
	
	public PlayEastHall() {
		super(true, R.drawable.play_east_hall);
	}
	
	/** 初期化  */
	public void create(Main main, Game game) {
		super.create(main, game);
		
		// ガチャへの部屋移動
		addEvent(new RoomChangeArea(609, 80, 266, 334, PlayEastGacha.class, this));
		// 植物のハズレエリア
		addEvent(new MsgArea(126, 27, 297, 458, R.string.msg_common_plant, this));
		// お金トレイ
		addEvent(new MsgArea(566, 443, 156, 77, R.string.msg_play_east_money_tray, this));
		
		// メニューエリア
		menuArea = new HitArea(239, 555, 229, 111);
		// アイコン配置情報の取得
		mark = new int[MENU_STR.length][MENU_STR[0].length];
		String code = getCode(CODE_MENU);
		// 初めての状態 -> 各メニュー項目のアイコンをランダムで並び替え
		if(code == null) {
			StringBuffer sb = new StringBuffer();
			int[] count = new int[4];
			for(int i = 0; i < mark.length; i++) {
				for(int j = 0; j < mark[i].length; j++) {
					int num;
					// 最初の4項目はアイコンを順番に並べる
					if(i == 0 && j < 4) {
						num = j;
					} else {
						// The icon is picked at random, and a full icon (nine uses) moves on to
						// the next one in turn; for example, drawing 2 with count[2] = 9 tries 3.
						// The cap keeps every count a single digit, matching the 0–9 dials, and it
						// allows at most 36 cells in all.
						num = (int)(Math.random()*4);
						while(count[num] >= 9) {
							num = (num + 1) % 4;
						}
					}					
					mark[i][j] = num;
					count[num]++;
					sb.append(num);					
				}
			}
			// Saving the layout keeps it the same on later visits and for the bag's code pad.
			setCode(CODE_MENU, sb.toString());
		}
		// 保存されたアイコンの並び情報を展開
		else {
			for(int i = 0; i < mark.length; i++) {
				for(int j = 0; j < mark[i].length; j++) {
					// The code string is read row by row, one digit per cell.
					mark[i][j] = Integer.parseInt(String.valueOf(code.charAt(mark[0].length*i + j)));
				}
			}
		}
	}
	
	/** ロード */
	public void load() {
		super.load();
		
		// 必要な素材
		menuImg = createImage(R.drawable.play_east_hall_menu);
		markImg = new Image[]{
				createImage(R.drawable.play_east_hall_menu_cat),
				createImage(R.drawable.play_east_hall_menu_fish),
				createImage(R.drawable.play_east_hall_menu_rat),
				createImage(R.drawable.play_east_hall_menu_hand)
		};
		doorImg = createImage(R.drawable.play_east_hall_door);
		lampOnImg = createImage(R.drawable.play_east_lamp);
		lampOffImg = createImage(R.drawable.play_east_lamp_dark);
		closeBt = new Sprite(getMain().closeImg);
		closeBt.setLoc(1314, 35);
		// isShowMenu survives unload, so reloading keeps the menu open or closed as it was.
		closeBt.setVisible(isShowMenu);
		door = new Sprite(doorImg);
		door.setLoc(1106, 0);
		// The door sprite is hidden once FLG_UNLOCK_HALL is set.
		door.setVisible(!getFlg(FLG_UNLOCK_HALL));
		leftLamp = new Sprite(getFlg(FLG_GACHA_LEFT_ON) ? lampOnImg : lampOffImg);
		leftLamp.setLoc(636, 173);
		rightLamp = new Sprite(getFlg(FLG_GACHA_RIGHT_ON) ? lampOnImg : lampOffImg);
		rightLamp.setLoc(713, 186);
	}
	
	/** アンロード */
	public void unload() {
		super.unload();
		
		menuImg = null;
		markImg = null;
		doorImg = null;
		lampOnImg = null;
		lampOffImg = null;
		closeBt = null;
		door = null;
		leftLamp = null;
		rightLamp = null;
	}
	
	/** タッチ操作 */
	public void touch(TouchEvent event) {
		if(event.isPressed()) {
			// メニュー表示
			if(isShowMenu) {
				if(closeBt.isHit(event)) {
					isShowMenu = false;
					closeBt.setVisible(false);
					getGame().setEnabledMove(true);
				}
				return;
			}
			// メニュー開く
			if(menuArea.isHit(event)) {
				isShowMenu = true;
				closeBt.setVisible(true);
				getGame().setEnabledMove(false);
				getGame().showMsg(R.string.msg_play_east_menu);
				return;
			}
			// ドア操作
			if(door.isHit(event)) {
				// ホールの鍵が選択されているかどうかで反応
				if(ItemKeyHall.class.equals(getGame().getSelectItem())) {
					getGame().showMsg(R.string.msg_common_unlock);
					playSe(R.raw.unlock);
					// The key is used up and the unlock is saved in the flag, so later loads keep
					// the door hidden.
					useItem(ItemKeyHall.class);
					setFlg(FLG_UNLOCK_HALL, true);
					door.setVisible(false);
				} else {
					getGame().showMsg(R.string.msg_common_lock);
					playSe(R.raw.door_locked);
				}
				return;
			}
			// ドア開く
			if(Util.isHitRect(door.getX(), door.getY(), door.getWidth(), door.getHeight(), event.getX(), event.getY())) {
				// アニメ開始・操作禁止
				animeFrame = 1;
				getGame().setEnabledAll(false);
				return;
			}
		}
		super.touch(event);
	}
	
	
	/** ループ */
	public void mainLoop() {
		// アニメ中
		if(animeFrame > 0) {
			animeFrame++;
			// ドア開くアニメの終了時、アイテムの状態に応じていずれかのエンディングへ
			if(animeFrame == ANIME_FRAMES) {
				// The letter is checked before the cat food, so holding both leads to the party
				// ending. Holding neither leads to the escape ending.
				if(getItem(ItemLetter.class).getFlg(getClass()) == Item.FLG_TAKE) {
					// エンディング：パーティーへ
					getMain().changeScene(EndingParty.class);
				} else if(getItem(ItemCatFood.class).getFlg(getClass()) == Item.FLG_TAKE) {
					// エンディング：猫へ
					getMain().changeScene(EndingCat.class);
				} else {
					// エンディング：脱出へ
					getMain().changeScene(EndingEscape.class);
				}
			}
		}
	}

	/** 描画 */
	public void paint(final Graphics g) {
		super.paint(g);
		
		door.paint(g);
		leftLamp.paint(g);
		rightLamp.paint(g);
		
		if(isShowMenu) {
			// 背景を暗くする
			g.setColor(0, 0, 0, 180);
			// The dimming covers the full game height, while the menu image is centred in the main
			// area's height.
			g.fillRect(0, 0, getGameWidth(), getGame().getHeight());
			// メニューイメージ
			g.drawImage(menuImg, (getGameWidth() - menuImg.getWidth())/2, 
					(getGame().getMainHeight() - menuImg.getHeight())/2);	
			// テキスト・アイコン描画			
			g.setFont(40f, 2f);
			g.setColor(0, 0, 0);
			for(int type = 0; type < MENU_STR.length; type++) {
				// Columns sit 480 px apart starting at x 350, and rows sit 62 px apart from y 280.
				// Each icon is centred on its row's baseline, and the two strings are drawn at x +
				// 60 and x + 410.
				int x = type*480 + 350;
				for(int menu = 0; menu < MENU_STR[type].length; menu++) {
					int baseY = menu*62 + 280;
					g.drawImage(markImg[mark[type][menu]], x, baseY - markImg[mark[type][menu]].getHeight()/2);
					g.drawString(MENU_STR[type][menu][0], x + 60, baseY, 10);
					g.drawString(MENU_STR[type][menu][1], x + 410, baseY, 12);
				}				
			}
			// X描画
			closeBt.paint(g);
		}
		
		if(animeFrame > 0) {
			// The fade grows with the frame count: frame 1 gives alpha 6, frame 20 gives 127 and
			// frame 39 gives 248. At frame 40 the scene changes.
			int alpha = 255*animeFrame / ANIME_FRAMES;
			g.setColor(255, 255, 255, alpha);
			g.fillRect(0, 0, getGameWidth(), getGame().getHeight());
		}
	}

}
