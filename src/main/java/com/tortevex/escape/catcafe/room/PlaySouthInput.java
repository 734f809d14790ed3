/*
 * The code pad collects presses on six triangle buttons into a string of their indices. Only a
 * button still showing its unpressed image accepts a press, so an entry holds at most six digits,
 * each used once. Enter compares the string with getCode(CODE_BOOK). A match sets FLG_UNLOCK_FOOD
 * and returns to the previous view; a mismatch clears the string and restores every button.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.tw.R;

/**
 * Code pad of six triangular buttons. Each press appends that button's index (0 to 5), and Enter
 * compares the result with getCode(CODE_BOOK).
 */
public class PlaySouthInput extends Room {

	private Image []btImg;
	private Image []btPressImg;
	private Image enterImg;

	private Sprite []bt;
	private Sprite enter;
	/**
	 * Created once in the constructor, so it would outlive unload if load did not clear it.
	 */
	private StringBuffer input;	// 入力
	
	public PlaySouthInput() {
		super(true, R.drawable.play_south_input);
		input = new StringBuffer();
	}
	
	public void load() {
		super.load();
		
		// ビットマップを読み込む
		btImg = new Image[]{
				createImage(R.drawable.play_south_input_mark1),
				createImage(R.drawable.play_south_input_mark2),
				createImage(R.drawable.play_south_input_mark3),
				createImage(R.drawable.play_south_input_mark4),
				createImage(R.drawable.play_south_input_mark5),
				createImage(R.drawable.play_south_input_mark6),
		};
		btPressImg = new Image[]{
				createImage(R.drawable.play_south_input_mark1_press),
				createImage(R.drawable.play_south_input_mark2_press),
				createImage(R.drawable.play_south_input_mark3_press),
				createImage(R.drawable.play_south_input_mark4_press),
				createImage(R.drawable.play_south_input_mark5_press),
				createImage(R.drawable.play_south_input_mark6_press),
		};

		enterImg = createImage(R.drawable.play_south_input_enter);
		
		// オブジェクトを作成
		bt = new Sprite[btImg.length];
		for (int i = 0; i < bt.length; i++) {
			bt[i] = new Sprite(btImg[i]);
		}
		
		// Screen positions do not follow index order, and the digit appended is the index. For
		// example, the top-left button at (481, 63) appends 5.
		bt[0].setLoc(812, 340);
		bt[1].setLoc(812, 63);
		bt[2].setLoc(481, 340);
		bt[3].setLoc(646, 55);
		bt[4].setLoc(646, 349);
		bt[5].setLoc(481, 63);
		
		enter = new Sprite(enterImg);
		enter.setLoc(736, 270);
		// The buttons above are all unpressed again, so the input starts afresh with them.
		input.setLength(0);
	}
	
	public void unload() {
		super.unload();
		
		btImg = null;
		btPressImg = null;
		enterImg = null;
		bt = null;
		enter = null;
	}
	
	public void touch(TouchEvent e) {
		if (e.isPressed()) {
			// Enterボタン
			if (enter.isHitCircle(enter.getX() + enter.getWidth() / 2, 
				enter.getY() + enter.getHeight() / 2, 
				enter.getWidth() / 2, e)) {
				
				// Example: pressing bt[3] and then bt[0] builds "30", which unlocks the box only
				// if getCode(CODE_BOOK) returns exactly that string.
				if (input.toString().equals(getCode(CODE_BOOK))) {
					// 鍵をあける
					setFlg(FLG_UNLOCK_FOOD, true);
					
					playSe(R.raw.unlock);
					
					// 前の部屋に戻る
					backRoom();
					return;
				}
				
				// リセットする
				input.setLength(0);
				// Restoring the unpressed images makes every button pressable again for the next
				// try.
				for (int i = 0; i < bt.length; i++) {
					bt[i].setImg(btImg[i]);
				}
				playSe(R.raw.sw);
				return;
			}
			
			for (int i = 0; i < bt.length; i++) {
				int x = bt[i].getX();
				int y = bt[i].getY();
				int w = bt[i].getWidth();
				int h = bt[i].getHeight();
				
				// Indices 1, 4 and 5 are tested as upward triangles, with the apex at top centre
				// and the base along the bottom. The others are tested as downward triangles, with
				// the base along the top and the apex at bottom centre.
				if (i == 1 || i == 4 || i == 5) {
					// 三角形
					if (btImg[i].equals(bt[i].getImg()) 
							&& bt[i].isHitTriangle(w / 2 + x, y, x + w, y + h, x, y + h, e)) {
						input.append(i);
						bt[i].setImg(btPressImg[i]);
						playSe(R.raw.sw);
						return;
					}
				} else {
					// 逆三角形
					if (btImg[i].equals(bt[i].getImg()) 
							&& bt[i].isHitTriangle(x, y, x + w, y, x + w / 2, y + h, e)) {
						input.append(i);
						bt[i].setImg(btPressImg[i]);
						playSe(R.raw.sw);
						return;
					}
				}
			}
		}
		
		super.touch(e);
	}
	
	public void paint(Graphics g) {
		super.paint(g);
		
		for (int i = 0; i < bt.length; i++) {
			bt[i].paint(g);
		}
		enter.paint(g);
	}
}
