package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.event.RoomChangeArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemCodePaper;
import com.tortevex.escape.catcafe.item.ItemToy;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

//猫のおもちゃ部屋 西側（タワー）
public class PlayWest extends Room {
	//猫の現在値
	public static final int CAT_GROUND = 0;//床
	/**
	 * Cat location codes 0 to 6. The value is saved in cat value CATVALUE_PLAY_WEST, and
	 * PlayWestCorner reads it back to decide whether to show the hiding cat.
	 */
	public static final int CAT_FIRST_LEFT = 1;//下の左側の段
	public static final int CAT_FIRST_RIGHT = 2;//下の右側の段
	public static final int CAT_SECOND_LEFT = 3;//2段目の左側の段
	public static final int CAT_SECOND_RIGHT = 4;//2段目の右側の段
	public static final int CAT_TOP = 5;//天井
	public static final int CAT_HIDE = 6;//角に隠れている

	//上のおもちゃ棚ふた画像
	private Image capTopImg;
	//上のおもちゃ棚ふた開け画像
	private Image capTopOpenImg;
	//下のおもちゃ棚ふた画像
	private Image capBottomImg;
	//下のおもちゃ棚ふた開け画像
	private Image capBottomOpenImg;
	//カーペット画像
	private Image carpet;
	//猫の画像
	private Image[] catImg;
	//猫のSprite
	private Sprite cat;
	
	//上のおもちゃ棚ふたSprite
	private Sprite capTop;
	//下のおもちゃ棚ふたSprite
	private Sprite capBottom;
	//上のおもちゃ棚ふた開けSprite
	private Sprite capTopOpen;
	//下のおもちゃ棚ふた開けSprite
	private Sprite capBottomOpen;
	
	//カウンタ
	private int catFrame;
	//猫の位置
	private int catLoc;
	//天井を歩く範囲
	private static final int TOP_LEFT = 230;
	/**
	 * The ceiling walk spans x 230 to 480 (230 + 250), so TOP_LEFT + TOP_WIDTH is its right end.
	 */
	private static final int TOP_WIDTH = 250;
	//おもちゃ
	private Item toy, paper;

	public PlayWest() {
		super(PlayNorth.class,PlaySouth.class,false,R.drawable.play_west);
	}

	public void create(Main main, Game game) {
		super.create(main, game);
		addEvent(new RoomChangeArea(1218,271,252,449,PlayWestCorner.class,this));
		addEvent(new MsgArea(124,0,648,654,R.string.msg_play_west_tower,this));
		
		//西側の部屋どうしの移動なら猫の位置を維持する
		if (getGame().getOldRoomClass() != null && getGame().getOldRoomClass().getSimpleName().startsWith("PlayWest")) {
			// Moving between rooms whose class name starts with "PlayWest" (the corner, the dial
			// screen) keeps the saved spot, so the cat does not jump around.
			catLoc = getGame().getCatValue(CATVALUE_PLAY_WEST);
		} else {
			//猫の現在地を決定する
			//初期は床
			if(getFlg(FLG_END_OPENING)==false) {
				// Until the opening has ended, the cat always stays on the ground.
				catLoc = CAT_GROUND;
			} else {
				// Math.random() is below 1, so this gives 0 to 6 evenly, covering every code
				// including CAT_HIDE.
				catLoc = (int)(Math.random()*7);
			}
			//角に隠れる場合
			if(catLoc==CAT_HIDE) {
				//角におもちゃが置かれていれば隠れずに天井へ
				Item toy = getItem(ItemToy.class);
				// The cat does not hide in the corner if the toy lies there and the toy's flag for
				// the corner is FLG_PUT. It goes to the ceiling instead.
				if(toy.isPutRoom(PlayWestCorner.class)&&toy.getFlg(PlayWestCorner.class)==Item.FLG_PUT) {
					catLoc = CAT_TOP;
				}
				//角に紙が置かれている場合も同様
				ItemCodePaper paper = (ItemCodePaper)getItem(ItemCodePaper.class);
				// Same rule for the paper, except its flag index comes from getFlgNum for the
				// corner.
				if(paper.isPutRoom(PlayWestCorner.class)&&paper.getFlg(paper.getFlgNum(PlayWestCorner.class))==Item.FLG_PUT) {
					catLoc = CAT_TOP;
				}
			}
			//現在地を保存
			getGame().setCatValue(CATVALUE_PLAY_WEST, catLoc);
		}
	}
	public void load() {
		super.load();
		//おもちゃ取得
		toy = getItem(ItemToy.class);
		paper = getItem(ItemCodePaper.class);
		//画像生成
		carpet = createImage(R.drawable.play_carpet1);
		capTopImg = createImage(R.drawable.play_west_shelf_top_close);
		capBottomImg = createImage(R.drawable.play_west_shelf_bottom_close);
		capTopOpenImg = createImage(R.drawable.play_west_shelf_top_open);
		capBottomOpenImg = createImage(R.drawable.play_west_shelf_bottom_open);
		//猫2枚を配列にセットする
		catImg = new Image[2];
		// CAT_HIDE matches none of these branches, so both slots stay null. The sprite below is
		// then built from null and hidden.
		if(catLoc==CAT_GROUND||catLoc==CAT_FIRST_RIGHT||catLoc==CAT_SECOND_LEFT) {
			catImg[0] = createImage(R.drawable.cat_play_west_stand);
			catImg[1] = createImage(R.drawable.cat_play_west_stand2);
		}
		if(catLoc==CAT_FIRST_LEFT||catLoc==CAT_SECOND_RIGHT) {
			catImg[0] = createImage(R.drawable.cat_play_west_sleep);
			catImg[1] = createImage(R.drawable.cat_play_west_sleep2);
		}
		//天井の猫にも配列の画像を利用する
		if(catLoc==CAT_TOP) {
			catImg[0] = createImage(R.drawable.cat_play_west_walk);
			catImg[1] = createImage(R.drawable.cat_play_west_walk2);
		}

		//Sprite生成
		capTop = new Sprite(capTopImg);
		capTop.setLoc(872,372);
		capBottom = new Sprite(capBottomImg);
		capBottom.setLoc(872,522);
		capTopOpen = new Sprite(capTopOpenImg);
		capTopOpen.setLoc(873,511);
		capTopOpen.setVisible(false);
		capBottomOpen = new Sprite(capBottomOpenImg);
		capBottomOpen.setLoc(873,661);
		capBottomOpen.setVisible(false);
		//猫Spriteを生成する。キャラなのでflipをつける
		cat = new Sprite(catImg[0]);
		// Each load picks a random facing, 50/50.
		if( ((int)(Math.random()*2))==0 ) cat.setFlipMode(1);
		//猫の位置を決定する
		if(catLoc==CAT_GROUND) cat.setLoc(523,549);
		if(catLoc==CAT_FIRST_LEFT) cat.setLoc(244,419);
		if(catLoc==CAT_FIRST_RIGHT) cat.setLoc(675,372);
		if(catLoc==CAT_SECOND_LEFT) cat.setLoc(217,210);
		if(catLoc==CAT_SECOND_RIGHT) cat.setLoc(470,256);
		//天井の猫だけ異なる配置をする
		if(catLoc==CAT_TOP) {
			// catFrame 0 to 499 is the position in the back-and-forth walk. For example, 300 is on
			// the way back: x = 480 - (300 - 250) = 430, facing mode 0.
			catFrame = (int)(Math.random()*TOP_WIDTH*2);
			if(catFrame<=TOP_WIDTH) {
				cat.setLoc(TOP_LEFT+catFrame,20);
				cat.setFlipMode(1);
			} else {
				cat.setLoc(TOP_LEFT+TOP_WIDTH-(catFrame-TOP_WIDTH),20);
				cat.setFlipMode(0);
			}
		}
		//隠れている猫は非表示
		if(catLoc==CAT_HIDE) {
			cat.setVisible(false);
		}
	}
	public void unload() {
		//おもちゃ解除
		toy = null;
		paper = null;
		//画像解除
		carpet = null;
		capTopImg = null;
		capBottomImg = null;
		capTopOpenImg = null;
		capBottomOpenImg = null;
		catImg = null;
		//Sprite解除
		capTop = null;
		capBottom = null;
		capTopOpen = null;
		capBottomOpen = null;
		cat = null;
		super.unload();
	}
	public void touch(TouchEvent e) {
		//プッシュタッチ時に処理を行う
		if(e.isPressed()) {
			// Until FLG_PLAYWEST_CHEST_UNLOCK (code entered) is set, the top lid leads to the dial
			// screen. After that it opens, and opening one lid always shows the other closed.
			if(capTop.isHit(e)) {
				//未入力なら入力画面へ
				if(getFlg(FLG_PLAYWEST_CHEST_UNLOCK)==false) {
					changeRoom(PlayWestInput.class);
				} else {
					capTop.setVisible(false);
					capTopOpen.setVisible(true);
					capBottom.setVisible(true);
					capBottomOpen.setVisible(false);
					playSe(R.raw.chest);
				}
				// Return so the same tap does not fall through to the close-lids step below.
				return;
			}
			if(capBottom.isHit(e)) {
				capBottom.setVisible(false);
				capBottomOpen.setVisible(true);
				capTop.setVisible(true);
				capTopOpen.setVisible(false);
				playSe(R.raw.chest);
				return;
			}
			//おもちゃを置く
			if(toy.isHitPut(e, this) ) return;
			// The paper can only be placed while the top shelf is open, that is, when the closed
			// top lid is hidden.
			if(capTop.isVisible()==false) {
				if(paper.isHitPut(e, this)) return;
			}
			//ふたをしめる
			if(capTopOpen.isVisible()) {
				capTop.setVisible(true);
				capTopOpen.setVisible(false);
				playSe(R.raw.chest);
			}
			if(capBottomOpen.isVisible()) {
				capBottom.setVisible(true);
				capBottomOpen.setVisible(false);
				playSe(R.raw.chest);
			}
			if(cat.isHit(e)) {
				//天井の猫は歩いているメッセージを出す
				if(catLoc==CAT_TOP) {
					getMain().catTouch++;
					playSe(R.raw.meow_long);
					getGame().showMsg(R.string.msg_play_south_cat_walk);
					return;
				}
				//タッチ後のアニメーション中でなければタッチできる
				if(catFrame==0) {
					getMain().catTouch++;
					// 41 counts down in mainLoop. The image swaps at 40 (first), 30 (second), 20,
					// 10, and 0, so it ends on the first image.
					catFrame = 41;
					playSe(R.raw.meow_long);
					getGame().showMsg(R.string.msg_common_cat_cute);
					return;
				}
			}
		}
		super.touch(e);
	}

	public void mainLoop() {
		super.mainLoop();
		//天井以外の猫のタッチ後アニメーション
		if(catLoc!=CAT_TOP&&catFrame>0) {
			--catFrame;
			//10フレームごとに画像を切り替える
			if(catFrame%20==10) cat.setImg(catImg[1]);
			if(catFrame%20==0) cat.setImg(catImg[0]);
		}
		//天井の猫は左右に歩かせる
		if(catLoc==CAT_TOP) {
			++catFrame;
			// The cycle runs 0 to 500 and then wraps, so the walk loops forever.
			if(catFrame>TOP_WIDTH*2) catFrame = 0;
			// The walking image alternates every 10 frames.
			cat.setImg(catImg[(catFrame/10)%2]);
			if(catFrame<=TOP_WIDTH) {
				cat.setLoc(TOP_LEFT+catFrame,20);
				cat.setFlipMode(1);
			} else {
				cat.setLoc(TOP_LEFT+TOP_WIDTH-(catFrame-TOP_WIDTH),20);
				cat.setFlipMode(0);
			}
		}
	}
	public void paint(Graphics g) {
		//背景を表示する
		super.paint(g);
		//カーペットの位置を調整してから表示する
		g.setFlipMode(1);
		// The carpet is drawn twice: flipped so it ends at the screen centre, then unflipped from
		// the centre. Flip mode is reset to 0 for later draws.
		g.drawImage(carpet, getGameWidth()/2-carpet.getWidth(), getGame().getMainHeight()-carpet.getHeight());
		g.setFlipMode(0);
		g.drawImage(carpet, getGameWidth()/2, getGame().getMainHeight()-carpet.getHeight());
		//猫を表示する
		cat.paint(g);
	}
	public void paintItemFront(Graphics g) {
		super.paintItemFront(g);
		//おもちゃ棚表示
		capTop.paint(g);
		capBottom.paint(g);
		// The open-lid sprites are painted after the closed ones and sit over them when visible.
		capTopOpen.paint(g);
		capBottomOpen.paint(g);
	}
}
