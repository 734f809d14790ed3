/*
 * A four-dial combination pad for the bag. The target is built from the icon layout string that
 * PlayEastHall stores under CODE_MENU: each character is an icon index from 0 to 3, and code[k]
 * counts how many icons of kind k it holds. Each dial tap adds one, wrapping from 9 to 0. When all
 * four dials match, the bag flag is set and the view goes back.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.HitArea;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * 東側：カバン　～暗証番号入力～
 */
public class PlayEastBagInput extends Room {
	
	private int[] code, inputs;
	private HitArea[] codeArea;
	
	public PlayEastBagInput() {
		super(true,R.drawable.play_east_bag_input);
	}
	
	/** 初期化  */
	public void create(Main main, Game game) {
		super.create(main, game);
		
		// 暗証番号の取得（アイコンごとの個数）
		inputs = new int[4];		
		// For example, "0123…" adds one to each of code[0] through code[3] for those first four
		// characters. Any character outside '0'–'3' would index past the array.
		String codeStr = getCode(CODE_MENU);
		if(codeStr != null) {
			code = new int[4];
			for(int i = 0; i < codeStr.length(); i++) {
				int num = codeStr.charAt(i) - '0';
				code[num]++;
			}
		} else {
			// The dials only hold 0–9, so -1 can never match, and the pad cannot be solved until
			// the hall has stored the layout.
			code = new int[]{-1, -1, -1, -1};
		}
		
		codeArea = new HitArea[] {
				new HitArea(220, 260, 260, 300),
				new HitArea(520, 260, 260, 300),
				new HitArea(820, 260, 260, 300),
				new HitArea(1120, 260, 260, 300)
		};
	}
	

	/** タッチ操作（番号の入力） */
	public void touch(TouchEvent event) {
		if(event.isPressed()) {
			for(int i = 0; i < codeArea.length; i++) {
				if(codeArea[i].isHit(event)) {
					if(++inputs[i] > 9) {
						inputs[i] = 0;
					}
					// 正解
					if(inputs[0] == code[0] && inputs[1] == code[1] && inputs[2] == code[2] && inputs[3] == code[3]) {
						setFlg(FLG_UNLOCK_BAG, true);
						playSe(R.raw.unlock);
						backRoom();
						getGame().showMsg(R.string.msg_common_unlock);
					} else {
						playSe(R.raw.sw);
					}
					// A tap on a dial returns here and is never passed on to super.
					return;
				}
			}
		}
		super.touch(event);
	}
	
	
	/** 描画(入力した数値) */
	public void paint(Graphics g) {
		super.paint(g);
		g.setColor(220, 220, 220);
		g.setFont(100f, 10f);
		for(int i = 0; i < codeArea.length; i++) {
			// Each digit is drawn at the centre point of its dial's hit area.
			g.drawString(String.valueOf(inputs[i]), 
					codeArea[i].getHitX() + codeArea[i].getHitWidth()/2, 
					codeArea[i].getHitY() + codeArea[i].getHitHeight()/2, 9);
		}
	}

}
