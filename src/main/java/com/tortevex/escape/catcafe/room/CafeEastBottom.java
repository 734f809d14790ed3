/*
 * Floor close-up below the east sofa, where the toy and the code paper can be put or picked up.
 * load caches both items and unload clears them. On a press, touch offers the tap to each item
 * first and passes it on to the room events, such as the floor message, only if neither claims it.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemCodePaper;
import com.tortevex.escape.catcafe.item.ItemToy;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

public class CafeEastBottom extends Room {
	private Item toy;
	private Item codePaper;

	@Override
	public void create(Main main, Game game){
		super.create(main, game);
		addEvent(new MsgArea(0, 284, 1600, 537, R.string.msg_cafe_east_floor, this));
	}

	@Override
	public void load(){
		super.load();

		toy = getItem(ItemToy.class);
		codePaper = getItem(ItemCodePaper.class);
	}

	@Override
	public void unload(){
		super.unload();

		toy = null;
		codePaper = null;
	}

	@Override
	public void touch(TouchEvent e){
		if(e.isPressed()){
			// When isHitPut returns true the tap is used up. The toy is checked before the paper,
			// so an overlap goes to the toy.
			if(toy.isHitPut(e, this)){
				return;
			}
			if(codePaper.isHitPut(e, this)){
				return;
			}
		}
		super.touch(e);
	}

	public CafeEastBottom() {
		super(true, R.drawable.cafe_east_bottom);
	}
}
