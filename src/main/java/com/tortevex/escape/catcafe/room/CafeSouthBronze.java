/*
 * Shows the bronze cat close-up. The marble item can be set into the eyes, the tail can be touched
 * to swing it, and messages appear otherwise. Placement is the marble item's FLG_USE flag for this
 * room, and the glow is FLG_BRONZE_FLASH; a tail touch toggles the glow only after placement.
 * mainLoop swings the tail from -46 back to 0, and during the swing paint draws a rotated copy in
 * place of the hidden sprite. Images and sprites exist only between load and unload.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.HitArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemMarble;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * ブロンズアート/南側の壁
 */
public class CafeSouthBronze extends Room {

	private HitArea[] eyeArea;		// 目の位置判定
	private Sprite body;			// ブロンズのスプライト
	private Sprite tail;			// しっぽのスプライト
	private Image bodyImg;			// ブロンズ画像
	private Image flashImg;			// 発光画像
	private Image tailImg;			// しっぽ画像
	private Image marble1;			// おはじき画像
	private Image marble2;			// おはじき画像
	private Item marble;			// おはじきアイテム
	/**
	 * 0 means the tail is at rest; a tail touch sets it to -46 and mainLoop brings it back to 0.
	 */
	private int tailAngle;			// 0以外の時は回転表示

	public CafeSouthBronze() {
		super(true, R.drawable.cafe_south_bronze);
	}

	@Override
	public void create(Main main, Game game) {
		super.create(main, game);

		// 目の部分の判定
		eyeArea = new HitArea[] {
				new HitArea(648, 185, 96, 85),
				new HitArea(858, 185, 96, 85)
		};
	}

	@Override
	public void load() {
		super.load();

		// 画像の読み込み
		bodyImg = createImage(R.drawable.cafe_south_bronze_body);
		flashImg = createImage(R.drawable.cafe_south_bronze_flash);
		tailImg = createImage(R.drawable.cafe_south_bronze_tail);
		marble1 = createImage(R.drawable.item_marble1);
		marble2 = createImage(R.drawable.item_marble2);

		// スプライトの作成と配置
		body = new Sprite(bodyImg);
		body.setLoc((getGameWidth() - bodyImg.getWidth()) / 2, 0);
		tail = new Sprite(tailImg);
		tail.setLoc(381, 337);
		
		// アイテムの取得
		marble = getItem(ItemMarble.class);

		// 各変数の初期化
		tailAngle = 0;
	}

	@Override
	public void unload() {
		super.unload();

		// 画像とスプライトの削除
		marble = null;
		bodyImg = null;
		flashImg = null;
		tailImg = null;
		marble1 = null;
		marble2 = null;
		body = null;
		tail = null;
	}

	@Override
	public void touch(TouchEvent e) {
		if (e.isPressed()) {
			// 目の位置判定
			for (int i = 0; i < eyeArea.length; i++) {
				if (eyeArea[i].isHit(e)) {
					// Placing needs the marble item selected and both of its flags 0 and 1 equal
					// to FLG_TAKE.
					if (ItemMarble.class.equals(getGame().getSelectItem()) &&
							marble.getFlg(0) == Item.FLG_TAKE && marble.getFlg(1) == Item.FLG_TAKE) {
						// おはじきのセット処理
						setFlg(FLG_FOOD_EMPTY, true);
						// The branches below treat marble.getFlg(getClass()) == Item.FLG_USE as the
						// placed state.
						useItem(marble.getClass());
						playSe(R.raw.sw);
						getGame().showMsg(R.string.msg_cafe_south_eye_set);
					} else if (getFlg(FLG_BRONZE_FLASH)) {
						// 光っている場合
						getGame().showMsg(R.string.msg_cafe_south_eye_flash);
					} else if (marble.getFlg(getClass()) == Item.FLG_USE) {
						// おはじきセット後に触った場合
						getGame().showMsg(R.string.msg_cafe_south_eye_after);
					} else {
						// おはじきセット前に触った場合
						getGame().showMsg(R.string.msg_cafe_south_eye_before);
					}
					// Returning here means a touch on an eye never reaches the body, the tail or
					// super.touch.
					return;
				}
			}
			// ブロンズアートを調べる
			if (body.isHit(e)) {
				getGame().showMsg(R.string.msg_cafe_south_bronze);
				return;
			}
			// しっぽの判定
			if (tail.isHit(e)) {
				tailAngle = -46;
				tail.setVisible(false);
				playSe(R.raw.sw);
				// おはじきがセットされてる時は光を切替
				if (marble.getFlg(getClass()) == Item.FLG_USE) {
					// With the glow on, a tail touch turns it off without a message; with it off,
					// the touch turns it on and shows the glow message.
					if (getFlg(FLG_BRONZE_FLASH)) {
						setFlg(FLG_BRONZE_FLASH, false);
					} else {
						setFlg(FLG_BRONZE_FLASH, true);
						getGame().showMsg(R.string.msg_cafe_south_eye_flash);
					}
				} else {
					getGame().showMsg(R.string.msg_cafe_south_tail);
				}
				return;
			}
		}
		// Presses outside the eyes, body and tail, and all non-press events, go on to super.touch.
		super.touch(e);
	}

	@Override
	public void mainLoop() {
		super.mainLoop();
		
		// しっぽの振り子処理
		if (tailAngle != 0) {
			// Because -46 is even, steps of 2 land exactly on 0 after 23 loops, and then the
			// sprite is shown again.
			tailAngle += 2;
			if (tailAngle == 0) {
				tail.setVisible(true);
			}
		}
	}
	
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		
		// しっぽと振り子の描画
		tail.paint(g);
		if (tailAngle != 0) {
			// During the swing the tail is drawn rotated by tailAngle around a pivot of 197,333
			// scaled by getScale.
			g.drawImageRotation(
					tailImg, tail.getX(), tail.getY(),
					tail.getWidth(), tail.getHeight(),
					(int) (197 * getMain().getScale()), (int) (333 * getMain().getScale()),
					tailAngle);
		}

		// ブロンズアートの表示
		body.paint(g);

		// 発光状態の描画
		if (getFlg(FLG_BRONZE_FLASH)) {
			// The glow is drawn over both eyes before the marbles, so the placed marbles sit on
			// top of it.
			g.drawImage(flashImg, 642, 175);
			g.drawImage(flashImg, 851, 175);
		}

		// おはじきセット時の描画
		if (marble.getFlg(getClass()) == Item.FLG_USE) {
			g.drawImage(marble1, 665, 196, 65, 65);
			g.drawImage(marble2, 873, 196, 65, 65);
		}
	}

}
