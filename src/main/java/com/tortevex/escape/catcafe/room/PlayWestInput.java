package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.HitArea;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

//おもちゃ棚の数字ダイヤル入力
public class PlayWestInput extends Room {
	//ドラム画面のHitArea
	private HitArea[] inputs;
	//入力値配列
	private int[] nums = new int[4];
	//正解入力値
	private String code;
	public PlayWestInput() {
		super(true, R.drawable.play_west_shelf);
	}
	public void create(Main main,Game game) {
		super.create(main,game);
		inputs = new HitArea[]{
					new HitArea(493,329,112,126),
					new HitArea(661,329,112,126),
					new HitArea(829,329,112,126),
					new HitArea(997,329,112,126),
				};
		// The answer is CODE_CLOCK_BLACK and CODE_CLOCK_RED joined by ':'. It must match four dial
		// values joined by ':'.
		code = getCode(CODE_CLOCK_BLACK)+":"+getCode(CODE_CLOCK_RED);
	}
	public void touch(TouchEvent e) {
		// Once FLG_PLAYWEST_CHEST_UNLOCK is set, the dials ignore taps and events go to the base
		// room.
		if(e.isPressed()&&!(getFlg(FLG_PLAYWEST_CHEST_UNLOCK)) ) {
			//各種の入力処理を行う
			for(int i=0;i<inputs.length;i++) {
				if(inputs[i].isHit(e)) {
					// Each dial stores 0 to 11 and is shown as 1 to 12. A tap on 11 wraps to 0.
					nums[i] = (nums[i]+1)%12;//0-11
					//入力文字列の作成を行う
					StringBuffer sb = new StringBuffer();
					for(int j=0;j<nums.length;j++) {
						if(j!=0) sb.append(':');
						// This maps a stored 11 (shown as 12) to "0", and stored 0 to 10 to "1" to
						// "11". So the compared text differs from the display only for 12.
						sb.append((nums[j]+1)%12);
					}
					//入力文字列のチェックを行う
					if(sb.toString().equals(code)) {
						playSe(R.raw.unlock);
						setFlg(FLG_PLAYWEST_CHEST_UNLOCK, true);
						// Back in PlayWest, this flag makes the top lid open directly instead of
						// coming back here.
						backRoom();
						getGame().showMsg(R.string.msg_common_unlock);
					} else {
						playSe(R.raw.sw);
					}
					return;
				}
			}
		}
		super.touch(e);
	}
	public void paint(Graphics g) {
		super.paint(g);
		//数字入力の表示
		g.setFont(60,5);
		g.setColor(200,200,200);
		for(int i=0;i<nums.length;i++) {
			g.drawString(String.valueOf(nums[i]+1),//入力値の0-11を1-12に変換する 
					inputs[i].getHitX()+inputs[i].getHitWidth()/2,
					inputs[i].getHitY()+inputs[i].getHitHeight()/2,9);
		}
	}
}
