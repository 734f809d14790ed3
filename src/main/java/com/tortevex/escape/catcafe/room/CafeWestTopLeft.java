/*
 * Shows the upper left close-up of the west wall, using the top background mirrored with flip mode
 * 1 and the clean message over the whole screen.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

public class CafeWestTopLeft extends CafeWestSub {

	
	public CafeWestTopLeft() {
    	super(R.drawable.cafe_west_top, 1);
    }
	
	@Override
	public void create(Main main, Game game) {
		super.create(main, game);
		
		// Background
		addEvent(new MsgArea(0, 0, getGameWidth(), getGameHeight(), R.string.msg_cafe_west_clean,
				this));
	}
}
