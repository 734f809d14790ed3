/*
 * Shows the south wall view with west and east neighbours. Three areas lead into the bronze art,
 * the bookshelf and PlaySouth close-ups, and one area shows the picture message.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.event.RoomChangeArea;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * 南側の壁
 */
public class CafeSouth extends Room {

	/**
	 * コンストラクタ
	 */
	public CafeSouth() {
		// This wall passes its west and east neighbour rooms, while the close-up rooms pass only a
		// flag and a background.
		super(CafeWest.class, CafeEast.class, false, R.drawable.cafe_south);
	}
	
	@Override
	public void create(Main main, Game game) {
		super.create(main, game);
		
		// 移動判定とメッセージ判定の作成
		addEvent(new RoomChangeArea(681, 182, 261, 498, CafeSouthBronze.class, this));
		addEvent(new RoomChangeArea(311, 447, 354, 233, CafeSouthBookShelf.class, this));
		addEvent(new MsgArea(314, 98, 360, 240, R.string.msg_cafe_south_picture, this));
		addEvent(new RoomChangeArea(999, 158, 320, 483, PlaySouth.class, this));
	}
	
}
