/*
 * Shared base for the four close-up views of the west wall. Each view passes its background and
 * flip mode, and every touch is first offered to the battery item.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemBattery;

public abstract class CafeWestSub extends Room {
	
	private Item battery;
	
	public CafeWestSub(int bgImgId, int flipMode) {
		super(true, bgImgId, flipMode);
	}
	
	@Override
    public void load() {
    	super.load();
    	
		battery = this.getItem(ItemBattery.class);
    }
	
	@Override
	public void unload() {
		super.unload();
		
		// 手動解除
		battery = null;
	}
	
	@Override
	public void touch(TouchEvent event) {
		// Runs for every event, not only presses, and needs load to have set battery. A hit passes
		// the battery's class to takeItem and stops there.
		if (battery.isHitPut(event, this)) {
			takeItem(battery.getClass());
			return;
		}
		super.touch(event);
	}
}
