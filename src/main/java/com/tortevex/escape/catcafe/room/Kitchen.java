package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.event.RoomChangeArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.ItemPan;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * FLG_UNLOCK_FREEZER to FLG_PUT_PAN_RIGHT change this room: the freezer entry, the filter position
 * and where the pan is drawn.
 */
public class Kitchen extends Room {

	private Image potImg;
	private Image filterImg;
	
	private Sprite pot;
	private Sprite filter;
	
	private ItemPan pan;

	public Kitchen() {
		super(true, R.drawable.kitchen);
	}

	@Override
	public void create(Main main, Game game) {
		super.create(main, game);

		// 部屋変更
		// 上段左
		addEvent(new RoomChangeArea(356, 9, 160, 182,
				KitchenTopLeft.class, R.raw.chest, this));
		// 上段中
		addEvent(new RoomChangeArea(527, 9, 160, 182,
				KitchenTopCenter.class, R.raw.chest, this));
		// 上段右
		addEvent(new RoomChangeArea(695, 9, 160, 182,
				KitchenTopRight.class, R.raw.chest, this));
		// 下段左
		addEvent(new RoomChangeArea(356, 488, 160, 182,
				KitchenBottomLeft.class, R.raw.chest, this));
		// 下段右
		addEvent(new RoomChangeArea(526, 488, 160, 182,
				KitchenBottomRight.class, R.raw.chest, this));
		//コンロ
		addEvent(new RoomChangeArea(861,  427, 312, 109,
				KitchenBurner.class, this));
		//コーヒーメーカー
		addEvent(new RoomChangeArea(690,  345, 143, 146,
				KitchenCoffee.class, this));
		//冷蔵庫左側
		if (getFlg(FLG_UNLOCK_FREEZER)) {
			// With FLG_UNLOCK_FREEZER the freezer top opens the compartment view with the chest
			// sound. Without it, the same area leads to the input view.
			addEvent(new RoomChangeArea(119, 299, 229, 163,
					KitchenFreezerTop.class, R.raw.chest, this));
		}
		else {
			addEvent(new RoomChangeArea(119, 299, 229, 163,
					KitchenFreezerInput.class, this));
		}
		//下
		addEvent(new RoomChangeArea(119, 461, 229, 217,
				KitchenFreezerBottom.class, R.raw.chest, this));
		//食器棚上段
		addEvent(new RoomChangeArea(1175, 119, 306, 348,
				KitchenRackTop.class, this));
		//下段
		addEvent(new RoomChangeArea(1175, 470, 306, 208,
				KitchenRackBottom.class, this));
		
		//水落とし口
		addEvent(new MsgArea(510, 377, 165, 90
				, R.string.msg_kitchen_water, this));
	}

	@Override
	public void load() {
		super.load();

		filterImg = createImage(R.drawable.kitchen_coffee_top_mini);
		potImg = createImage(R.drawable.kitchen_coffee_bottom_mini);
		
		filter = new Sprite(filterImg);
		// FLG_COFFEE_IN moves the filter off the pot to 808,420. Otherwise it sits on the pot at
		// 755,385.
		if (getFlg(FLG_COFFEE_IN))
		{
			filter.setLoc(808, 420);
		} 
		else {
			filter.setLoc(755, 385);
		}
		
		pot = new Sprite(potImg);
		pot.setLoc(755, 385);

		// pan is read in paint, so it must be set before the first paint.
		pan = (ItemPan)getItem(ItemPan.class);
	}
	
	@Override
	public void unload() {
		super.unload();
		
		// 手動解除
		filterImg = null;
		potImg = null;
		filter = null;
		pot = null;
		pan = null;
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);

		pot.paint(g);
		// The filter is drawn after the pot so it covers it when both share 755,385.
		filter.paint(g);
		boolean putLeft = getFlg(FLG_PUT_PAN_LEFT);
		boolean putRight = getFlg(FLG_PUT_PAN_RIGHT);
		if (putLeft || putRight) {
			int px;
			// When both pan flags are set, the left spot at x 934 wins.
			if (putLeft) {
				px = 934;
			} else {
				 px = 1034;
			}
			int py = 413;
			// A pan holding ice passes 100 to paintObject, anything else passes 0; the pan is drawn
			// at 0.2 scale.
			int iceHeightPer = (pan.getFlg() == ItemPan.FLG_ICE) ? 100 : 0;
			pan.paintObject(g, px, py, iceHeightPer, 0.2f);
		}
	}
}
