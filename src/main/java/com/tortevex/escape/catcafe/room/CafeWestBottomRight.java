/*
 * Shows the lower right close-up of the west wall, using the bottom background unmirrored with
 * flip mode 0 and the common nothing message over the whole screen.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

public class CafeWestBottomRight extends CafeWestSub {
	
	public CafeWestBottomRight() {
    	super(R.drawable.cafe_west_bottom, 0);
    }
	
	@Override
	public void create(Main main, Game game) {
		super.create(main, game);
		
		// Background
		addEvent(new MsgArea(0, 0, getGameWidth(), getGameHeight(),
				R.string.msg_common_nothing, this));
	}
}
