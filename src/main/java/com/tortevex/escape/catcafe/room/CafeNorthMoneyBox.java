/*
 * Runs a four-dial code lock on the money box. create picks a random start position for each dial,
 * and load builds four dial buttons and one enter button. touch advances a dial when its button is
 * released; releasing enter joins the dial values and compares them with the stored CODE_MONEY_BOX
 * code. paint draws each dial's current string over its button. The sprites exist only between
 * load and unload, so touch and paint need load to have run first.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.ItemCodePaper;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * おかねばこ/北壁
 */
public class CafeNorthMoneyBox extends Room {

	private Image bt1upImg;
	private Image bt1downImg;
	private Image bt2upImg;
	private Image bt2downImg;
	private Sprite[] btNum;
	private Sprite btEnter;
	/**
	 * codeIdx[i] is an index into CODE_STR[i] and stays in 0..length-1. Only create sets it, so
	 * the dials keep their positions when the room is unloaded and loaded again.
	 */
	private int[] codeIdx = new int[4]; // コードのインデックス値
	
	/**
	 * コンストラクタ
	 */
	public CafeNorthMoneyBox() {
		super(true, R.drawable.cafe_north_money_box);
	}

	@Override
	public void create(Main main, Game game) {
		super.create(main, game);
		
		// コード値の初期設定
		for (int i = 0; i < codeIdx.length; i++) {
			// Math.random() is in [0,1), so the cast gives 0..length-1; for a dial of length 10
			// that is 0 to 9.
			codeIdx[i] = (int) (Math.random() * CODE_STR[i].length);
		}
	}
	
	@Override
	public void load() {
		super.load();
		
		// 画像の読み込み
		bt1upImg = createImage(R.drawable.cafe_north_money_box_bt1_up);
		bt1downImg = createImage(R.drawable.cafe_north_money_box_bt1_down);
		bt2upImg = createImage(R.drawable.cafe_north_money_box_bt2_up);
		bt2downImg = createImage(R.drawable.cafe_north_money_box_bt2_down);

		// スプライトの作成と配置
		btNum = new Sprite[4];
		for (int i = 0; i < btNum.length; i++) {
			// All four dial buttons share the same up and down images; only their positions
			// differ.
			btNum[i] = new Sprite(bt1upImg, bt1downImg);
		}
		btNum[0].setLoc(381, 273);
		btNum[1].setLoc(558, 79);
		btNum[2].setLoc(823, 79);
		btNum[3].setLoc(1001, 248);
		
		btEnter = new Sprite(bt2upImg, bt2downImg);
		btEnter.setLoc(590, 333);
	}

	@Override
	public void unload() {
		super.unload();
		
		// 画像とスプライトの削除
		bt1upImg = null;
		bt1downImg = null;
		bt2upImg = null;
		bt2downImg = null;
		btNum = null;
		btEnter = null;
	}
	
	@Override
	public void touch(TouchEvent e) {
		// ボタン判定
		for (int i = 0; i < btNum.length; i++) {
			// Index i of btNum matches index i of codeIdx and CODE_STR, so the order of the
			// buttons sets the order of the digits in the code.
			if (btNum[i].checkPressed(e)) {
				if (e.isPressed()) {
					playSe(R.raw.bt_cat);
				}
				if (e.isReleased()) {
					// The dial wraps around: with a length of 10, index 9 plus 1 gives 10, which
					// resets to 0.
					codeIdx[i]++;
					if (codeIdx[i] >= CODE_STR[i].length) {
						codeIdx[i] = 0;
					}
				}
				// Returning here means one touch changes at most one dial and never reaches the
				// enter button or super.touch.
				return;
			}
		}
		// ENTERボタン判定
		if (btEnter.checkPressed(e)) {
			if (e.isPressed()) {
				playSe(R.raw.bt_cat);
			}
			if (e.isReleased()) {
				// ボタンの表示値を連結
				StringBuffer buf = new StringBuffer();
				for (int i = 0; i < codeIdx.length; i++) {
					buf.append(CODE_STR[i][codeIdx[i]]);
				}
				// 値を比較し一致すればロック解除
				if (buf.toString().equals(getCode(CODE_MONEY_BOX))) {
					playSe(R.raw.unlock);
					setFlg(FLG_UNLOCK_MONEY_BOX, true);
					useItem(ItemCodePaper.class);
					// FLG_UNLOCK_MONEY_BOX is set and the code paper consumed before leaving this
					// view.
					backRoom();
					
					getGame().showMsg(R.string.msg_common_unlock);
				}
				return;
			}
		} else {
			// Only touches outside the enter button reach super.touch; a press on enter that does
			// not unlock is consumed here.
			super.touch(e);
		}
	}
	
	@Override
	public void paint(Graphics g) {
		super.paint(g);

		// スプライトとボタン値表示
		for (int i = 0; i < btNum.length; i++) {
			// スプライト表示
			btNum[i].paint(g);
			
			// ボタン値表示
			int pntX = btNum[i].getX() + btNum[i].getWidth() / 2;
			// The text is centred on the button and raised 10 pixels; a pressed button adds the 10
			// back, so the text sinks with the pressed image.
			int pntY = btNum[i].getY() + btNum[i].getHeight() / 2 - 10;
			// 押したときは座標を10下げる
			if (btNum[i].isPressed()) {
				pntY += 10;
			}
			g.setColor(255, 255, 255);
			g.setFont(100f, 8f);
			g.drawString(CODE_STR[i][codeIdx[i]], pntX, pntY, 9);
		}
		btEnter.paint(g);
	}
	
}
