package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * Wall close-up, reachable from PlaySouth only after FLG_PICT_DROP; it shows the code message.
 */
public class PlaySouthWall extends Room {

	public PlaySouthWall() {
		super(true, R.drawable.play_south_wall);
	}
	
	public void create(Main main, Game game) {
		super.create(main, game);
		
		// コードのメッセージ
		addEvent(new MsgArea(443, 90, 895, 599, R.string.msg_common_code, this));
	}
}
