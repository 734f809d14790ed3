/*
 * The south play-room view rebuilds its pot, food box, picture, carpets and cat from the progress
 * flags each time load runs. mainLoop then plays two frame-counted sequences, and touch routes
 * presses to items, close-ups and the other views. create rolls the cat's resting spot once and
 * stores it in the game, so reloads keep it. If the food box is unlocked but the picture has not
 * dropped, load starts the jump sequence and disables all input. At the end of that sequence
 * FLG_PICT_DROP is stored, so later loads go straight to the aftermath. unload clears the images
 * and sprites, so load must run before paint or touch.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.HitArea;
import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemCodePaper;
import com.tortevex.escape.catcafe.item.ItemToy;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * South view of the play room. Its state is rebuilt from flags on every load: FLG_UNLOCK_FOOD
 * means the food box was opened, FLG_FOOD_EMPTY means the food was eaten, and FLG_PICT_DROP means
 * the cat has jumped down and the pot is broken.
 */
public class PlaySouth extends Room {

	/**
	 * Horizontal range for the sleeping cat on the catwalk. load picks x = 527 + 718 × random,
	 * which runs from 527 up to but not including 1245.
	 */
	private static final int CATWALK_LEFT = 527;
	private static final int CATWALK_RIGHT = 1245;
	
	
	/**
	 * Indices into catImg; they must match the order in which load fills that array.
	 */
	private static final int CAT_STAND = 0;
	private static final int CAT_STAND2 = 1;
	private static final int CAT_WALK = 2;
	private static final int CAT_WALK2 = 3;
	private static final int CAT_SLEEP = 4;
	private static final int CAT_SLEEP2 = 5;
	private static final int CAT_EAT = 6;
	private static final int CAT_JUMP = 7;
	
	private Image tableImg;
	private Image potImg;
	private Image potBreakImg;
	private Image foodImg;
	private Image foodCapImg;
	private Image foodEmptyImg;
	private Image pictImg;
	/**
	 * Index 0 is the flat carpet image and index 1 is the lifted one; touch swaps between them for
	 * each side.
	 */
	private Image []carpetImg;
	private Image []catImg;
	
	private Item toy;
	private Item codePaper; // コードの入った紙
	private HitArea wall;
	private Sprite pot;
	private Sprite food;
	private Sprite pict;
	private Sprite carpetLeft;
	private Sprite carpetRight;
	private Sprite cat;
	
	/**
	 * Countdown for the tap pose toggle: touch sets it to 41, and mainLoop switches the pose every
	 * 10 ticks until it reaches 0.
	 */
	private int catFrame;
	
	/**
	 * Chooses which sequence animeFrame is counting down, either the picture shake or the cat
	 * jump.
	 */
	private int animeType;
	private int animeFrame;
	private static final int ANIME_PICT_SHAKE = 0;
	private static final int ANIME_CAT = 1;
	
	public PlaySouth() {
		super(PlayWest.class, PlayEast.class, false, R.drawable.play_south);
	}
	
	/**
	 * (int)(6 * Math.random()) gives 0 to 5. Storing it in the game rather than in a field keeps
	 * the same cat spot across every load of this view.
	 */
	public void create(Main main, Game game) {
		super.create(main, game);
		
		// キャットステップのメッセージ
		addEvent(new MsgArea(170, 146, 324, 458, R.string.msg_play_south_cat_step, this));
		
		// 壁
		wall = new HitArea(1029, 191, 209, 153);
		
		// 猫の位置を決める
		getGame().setCatValue(CATVALUE_PLAY_SOUTH, (int)(6 * Math.random()));
	}
	
	public void load() {
		super.load();
		
		// 画像
		tableImg = createImage(R.drawable.play_south_object_table);
		potImg = createImage(R.drawable.play_south_object_pot);
		potBreakImg = createImage(R.drawable.play_south_object_pot_break);
		foodImg = createImage(R.drawable.play_south_object_foodbox);
		foodCapImg = createImage(R.drawable.play_south_object_foodbox_cap);
		foodEmptyImg = createImage(R.drawable.play_south_object_foodbox_empty);
		pictImg = createImage(R.drawable.play_south_object_picture);
		carpetImg = new Image[]{
			createImage(R.drawable.play_carpet2),
			createImage(R.drawable.play_carpet3),
		};
		catImg = new Image[]{
				createImage(R.drawable.cat_play_south_stand),		// 0
				createImage(R.drawable.cat_play_south_stand2),		// 1
				createImage(R.drawable.cat_play_south_walk),		// 2
				createImage(R.drawable.cat_play_south_walk2),		// 3
				createImage(R.drawable.cat_play_south_sleep),		// 4
				createImage(R.drawable.cat_play_south_sleep2),		// 5
				createImage(R.drawable.cat_play_south_eat),			// 6
				createImage(R.drawable.cat_play_south_jump),		// 7
		};
		
		// 鍋
		if (getFlg(FLG_PICT_DROP)) {
			// 割れた鍋
			pot = new Sprite(potBreakImg);
			pot.setLoc(838, 462);
			pot.setPadding(0, 50, 0, 50);
		} else {
			pot = new Sprite(potImg);
			pot.setLoc(838, 357);
		}
		
		// エサ箱
		if (getFlg(FLG_FOOD_EMPTY)) {
			// フタ開（空）
			food = new Sprite(foodEmptyImg);
		} else if (getFlg(FLG_UNLOCK_FOOD)) {
			// フタ開（中身入り）
			food = new Sprite(foodImg);
		} else {
			// フタ閉
			food = new Sprite(foodCapImg);
		}
		food.setLoc(620, 621);
		food.setPadding(50);
		
		// パネル
		pict = new Sprite(pictImg);
		if (getFlg(FLG_PICT_DROP)) {
			// 落ちたとき
			pict.setLoc(1016, 442);
			pict.setAngle(-105);
		} else {
			// 普段
			pict.setLoc(1070, 172);
		}
		
		// カーペット
		carpetLeft = new Sprite(carpetImg[0]);
		// The left carpet's right edge sits at the screen centre and the right carpet starts
		// there. Both are bottom-aligned to the main height using the flat image's size.
		carpetLeft.setLoc(getGameWidth() / 2 - carpetImg[0].getWidth(), getGame().getMainHeight() - carpetImg[0].getHeight());
		carpetLeft.setFlipMode(1);
		carpetLeft.setPadding(0, 0, -300, 0);
		
		carpetRight = new Sprite(carpetImg[0]);
		carpetRight.setLoc(getGameWidth() / 2, getGame().getMainHeight() - carpetImg[0].getHeight());
		carpetRight.setPadding(-300, 0, 0, 0);
		
		// 猫
		if (getFlg(FLG_FOOD_EMPTY)) {
			// エサを食べ終えた後
			
			int type = getGame().getCatValue(CATVALUE_PLAY_SOUTH);
			
			// Value 0 puts the cat asleep on the catwalk; values 1 to 5 each pick one fixed
			// standing spot on the cat steps.
			if (type == 0) {
				// キャットウォーク上
				cat = new Sprite(catImg[CAT_SLEEP]);
				// Example: a random value of 0.5 gives 527 + 718 × 0.5 = 886.
				int x = (int)(CATWALK_LEFT + (CATWALK_RIGHT - CATWALK_LEFT) * Math.random());
				cat.setLoc(x, 52);
			} else {
				// キャットステップ
				cat = new Sprite(catImg[CAT_STAND]);
				
				if (type == 1) cat.setLoc(373, 95);
				if (type == 2) cat.setLoc(217, 187);
				if (type == 3) cat.setLoc(371, 280);
				if (type == 4) cat.setLoc(215, 368);
				if (type == 5) cat.setLoc(373, 459);
			}

			// 向き
			if ((int)(2 * Math.random()) == 0) {
				cat.setFlipMode(1);
			}
		} else if (getFlg(FLG_PICT_DROP)) {
			// 飛び降りた後
			cat = new Sprite(catImg[CAT_EAT]);
			// Same spot the jump animation ends on, so reloading after FLG_PICT_DROP shows no jump.
			cat.setLoc(689, 597);
		} else {
			// 初期状態
			cat = new Sprite(catImg[CAT_SLEEP]);
			cat.setFlipMode(1);
			cat.setLoc(1135, 52);
		}
		
		// エサ箱が開いたとき猫が飛び降りる
		if (getFlg(FLG_UNLOCK_FOOD) && !getFlg(FLG_PICT_DROP)) {
			animeType = ANIME_CAT;
			// Counting 50 down drives everything from one timer. The cat descends from 49 to 35,
			// the picture wobbles at 46 to 42 and falls from 39 to 22, the pot tips from 28 to 23
			// and breaks at 22, and the cat walks into place by 11.
			animeFrame = 50;
			playSe(R.raw.meow_short);
			// All input stays off until tick 11 of the jump sequence turns it back on.
			getGame().setEnabledAll(false);
			cat.setImg(catImg[CAT_JUMP]);
			cat.setFlipMode(0);
		}
		
		// アイテムを取得する
		toy = getItem(ItemToy.class);
		codePaper = getItem(ItemCodePaper.class);
	}
	
	public void unload() {
		super.unload();
		
		// アイテムを破棄する
		toy = null;
		codePaper = null;
		
		// 画像を破棄する
		tableImg = null;
		potImg = null;
		potBreakImg = null;
		foodImg = null;
		foodCapImg = null;
		foodEmptyImg = null;
		pictImg = null;
		carpetImg = null;
		catImg = null;
		
		pot = null;
		food = null;
		pict = null;
		carpetLeft = null;
		carpetRight = null;
		cat = null;
	}
	
	public void mainLoop() {
		super.mainLoop();
		
		// 猫
		if (catFrame > 0) {
			catFrame--;
			
			// With catFrame starting at 41, ticks 40, 20 and 0 show the base pose and ticks 30 and
			// 10 the alternate, so the toggle always ends on the base pose. Any image outside the
			// standing pair alternates between the two sleeping images.
			if (catFrame % 20 == 10) {
				if (cat.getImg().equals(catImg[CAT_STAND]) || cat.getImg().equals(catImg[CAT_STAND2])) {
					cat.setImg(catImg[CAT_STAND2]);
				} else {
					cat.setImg(catImg[CAT_SLEEP2]);
				}
			}
			
			if (catFrame % 20 == 0) {
				if (cat.getImg().equals(catImg[CAT_STAND]) || cat.getImg().equals(catImg[CAT_STAND2])) {
					cat.setImg(catImg[CAT_STAND]);
				} else {
					cat.setImg(catImg[CAT_SLEEP]);
				}
			}
		}
		
		// アニメーション
		if (animeFrame > 0) {
			animeFrame--;
			
			if (animeType == ANIME_CAT) {
				// 猫の飛び降りアニメ
				if (animeFrame == 28) {
					pot.setAngle(-10);
					pot.setY(pot.getY() - 10);
				} else if (animeFrame == 27) {
					pot.setAngle(pot.getAngle() - 15);
					pot.setY(pot.getY() - 5);
				} else if (animeFrame == 26) {
					pot.setAngle(pot.getAngle() - 15);
				} else if (animeFrame == 25) {
					pot.setAngle(pot.getAngle() - 15);
					pot.setY(pot.getY() + 5);
				} else if (animeFrame == 24) {
					pot.setAngle(pot.getAngle() - 15);
					pot.setY(pot.getY() + 10);
				} else if (animeFrame == 23) {
					pot.setAngle(pot.getAngle() - 15);
					pot.setY(pot.getY() + 5);
				} else if (animeFrame == 22) {
					playSe(R.raw.crash);
					pot.setAngle(0);
					pot.setImgAndBaseBottom(potBreakImg);
				}
				
				// After the wobble leaves the angle at -15, each of the 18 ticks from 39 to 22
				// adds -5° and moves (-3, +15). That takes the picture from (1070, 172) at -15° to
				// (1016, 442) at -105°, exactly the dropped pose that load uses.
				if (animeFrame == 46) {
					playSe(R.raw.drop);
					pict.setAngle(-15);
				} else if (animeFrame == 44) {
					pict.setAngle(15);
				} else if (animeFrame == 42) {
					pict.setAngle(-15);
				} else if (animeFrame < 40 && animeFrame > 21) {
					pict.setAngle(pict.getAngle() - 5);
					pict.setLoc(pict.getX() - 3, pict.getY() + 15);
				}
				
				// During ticks 49 to 35 the cat moves 15 times by (-10, +20), 150 left and 300
				// down in all.
				if (animeFrame > 34) {
					cat.setLoc(cat.getX() - 10, cat.getY() + 20);
				} else if (animeFrame == 34) {
					cat.setImgAndBaseBottom(catImg[CAT_EAT]);
				} else if (animeFrame == 33) {
					cat.setImgAndBaseBottom(catImg[CAT_WALK]);
					cat.setX(cat.getX() - 15);
				} else if (animeFrame == 32) {
					cat.setImgAndBaseBottom(catImg[CAT_WALK2]);
					cat.setX(cat.getX() - 15);
				} else if (animeFrame == 31) {
					cat.setImgAndBaseBottom(catImg[CAT_WALK]);
					cat.setX(cat.getX() - 15);
				} else if (animeFrame == 30) {
					cat.setImgAndBaseBottom(catImg[CAT_WALK2]);
					cat.setX(cat.getX() - 15);
				} else if (animeFrame > 20) {
					cat.setImgAndBaseBottom(catImg[CAT_JUMP]);
					cat.setLoc(cat.getX() - 10, cat.getY() + 19);
				} else if (animeFrame == 20) {
					cat.setImgAndBaseBottom(catImg[CAT_WALK]);
					cat.setX(cat.getX() - 15);
				} else if (animeFrame == 19) {
					cat.setImgAndBaseBottom(catImg[CAT_WALK2]);
					cat.setX(cat.getX() - 15);
				} else if (animeFrame == 18) {
					cat.setImgAndBaseBottom(catImg[CAT_WALK]);
					cat.setX(cat.getX() - 15);
				} else if (animeFrame == 17) {
					cat.setImgAndBaseBottom(catImg[CAT_WALK2]);
					cat.setX(cat.getX() - 15);
				} else if (animeFrame == 16) {
					cat.setImgAndBaseBottom(catImg[CAT_WALK]);
					cat.setX(cat.getX() - 15);
				} else if (animeFrame == 15) {
					cat.setImgAndBaseBottom(catImg[CAT_WALK2]);
					cat.setX(cat.getX() - 15);
				} else if (animeFrame == 14) {
					cat.setImgAndBaseBottom(catImg[CAT_WALK]);
					cat.setX(cat.getX() - 15);
				} else if (animeFrame == 13) {
					cat.setImgAndBaseBottom(catImg[CAT_WALK2]);
					cat.setX(cat.getX() - 15);
				} else if (animeFrame == 12) {
					cat.setImgAndBaseBottom(catImg[CAT_WALK]);
					cat.setX(cat.getX() - 15);
				} else if (animeFrame == 11) {
					cat.setImgAndBaseBottom(catImg[CAT_EAT]);
					// The final location is set directly rather than accumulated, so the end pose
					// matches load's FLG_PICT_DROP pose whatever the steps above added up to.
					cat.setLoc(689, 597);
					// Zeroing the counter ends the sequence early, so ticks 10 to 1 never run. The
					// flag is stored last so this sequence cannot start again on a later load.
					animeFrame = 0;
					getGame().setEnabledAll(true);
					setFlg(FLG_PICT_DROP, true);
				}
			}
			
			// Starting from 20, the picture tilts +15 at 19 and 9 and -15 at 14 and 4, then resets
			// at 0. Movement between views was disabled when the shake started and is re-enabled
			// here.
			if (animeType == ANIME_PICT_SHAKE) {
				// パネルビリビリ
				if (animeFrame == 14 || animeFrame == 4) {
					pict.setAngle(-15);
				}
				if (animeFrame == 19 || animeFrame == 9) {
					pict.setAngle(15);
				}
				if (animeFrame == 0) {
					pict.setAngle(0);
					getGame().setEnabledMove(true);
				}
			}
		}
	}
	
	public void touch(TouchEvent e) {
		// Returning before super.touch also blocks the base class's handling while either sequence
		// runs.
		if (animeFrame > 0) {
			// アニメ中
			return;
		}
		
		if (e.isPressed()) {
			// カーペットめくり
			if (carpetLeft.isHit(e)) {
				// Pressing a flat carpet lifts it and lays the other flat. A press elsewhere lays
				// this side flat again, and a press on an already lifted side falls through to the
				// checks below.
				if (carpetImg[0].equals(carpetLeft.getImg())) {
					carpetRight.setImg(carpetImg[0]);
					carpetLeft.setImg(carpetImg[1]);
					return;
				}
			} else {
				carpetLeft.setImg(carpetImg[0]);
			}
			
			if (carpetRight.isHit(e)) {
				if (carpetImg[0].equals(carpetRight.getImg())) {
					carpetLeft.setImg(carpetImg[0]);
					carpetRight.setImg(carpetImg[1]);
					return;
				}
			} else {
				carpetRight.setImg(carpetImg[0]);
			}
			
			// アイテム
			if (toy.isHitPut(e, this)) {
				return;
			}
			if (codePaper.isHitPut(e, this)) {
				return;
			}
			
			// catFrame == 0 stops a tap from restarting the stand or sleep toggle mid-cycle.
			// Between FLG_PICT_DROP and FLG_FOOD_EMPTY, tapping the cat opens the food box close-up
			// instead.
			if (cat.isHit(e) && catFrame == 0) {
				if (getFlg(FLG_PICT_DROP) && !getFlg(FLG_FOOD_EMPTY)) {
					changeRoom(PlaySouthFood.class);
					return;
				}
			
				// The counter lives on Main, so it keeps counting across views.
				getMain().catTouch++;
				playSe(R.raw.meow_short);
				catFrame = 41;
				// The hint appears only while the food box is still locked.
				if (!getFlg(FLG_UNLOCK_FOOD)) {
					getGame().showMsg(R.string.msg_play_south_cat_walk);
				}
				return;
			}
			
			// The wall close-up is reachable only after the picture has fallen.
			if (wall.isHit(e) && getFlg(FLG_PICT_DROP)) {
				changeRoom(PlaySouthWall.class);
				return;
			}
			
			// パネルを鳴らす
			if (pict.isHit(e) && !getFlg(FLG_PICT_DROP)) {
				animeType = ANIME_PICT_SHAKE;
				animeFrame = 20;
				getGame().setEnabledMove(false);
				return;
			}

			// テーブルへ移動する
			if (pot.isHit(e)) {
				changeRoom(PlaySouthTable.class);
				return;
			}
			
			// エサ箱
			if (food.isHit(e)) {
				// A locked box opens the code pad, which sets FLG_UNLOCK_FOOD when the right code
				// is entered.
				if (getFlg(FLG_UNLOCK_FOOD)) {
					changeRoom(PlaySouthFood.class);
				} else {
					changeRoom(PlaySouthInput.class);
				}
				return;
			}
		}
		super.touch(e);
	}
	
	public void paint(Graphics g) {
		super.paint(g);
		
		// The picture is drawn first and the pot after the table, so the pot appears on top of the
		// table.
		pict.paint(g);
		g.drawImage(tableImg, 819, 474);
		pot.paint(g);
	}
	
	public void paintItemFront(Graphics g) {
		super.paintItemFront(g);
		
		// These are drawn in paintItemFront, after the base class's front layer, so the carpets,
		// food box and cat cover anything drawn before them.
		carpetLeft.paint(g);
		carpetRight.paint(g);
		
		food.paint(g);
		
		cat.paint(g);
	}
}
