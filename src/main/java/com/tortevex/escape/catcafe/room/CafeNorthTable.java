/*
 * Shows a close-up of the north table with message areas for the coffee and the cake, and a place
 * where the sugar pot item can be put and drawn. The room only delegates: the pot item decides
 * hits and draws itself. sugar is looked up in load and cleared in unload, so touch and paint need
 * load to have run first.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemSugarPot;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * ミニテーブル/北壁
 */
public class CafeNorthTable extends Room {

	private Item sugar;
	
	/**
	 * コンストラクタ
	 */
	public CafeNorthTable() {
		super(true, R.drawable.cafe_north_table);
	}

	@Override
	public void create(Main main, Game game) {
		super.create(main, game);
		
		// メッセージ判定の作成
		addEvent(new MsgArea(695, 390, 234, 236, R.string.msg_cafe_north_coffee, this));
		addEvent(new MsgArea(918, 176, 344, 273, R.string.msg_cafe_north_cake, this));
	}
	
	@Override
	public void load() {
		super.load();
		
		sugar = getItem(ItemSugarPot.class);
	}
	
	@Override
	public void unload() {
		super.unload();
		
		sugar = null;
	}

	@Override
	public void touch(TouchEvent e) {
		// シュガーポットの置き判定
		if (!sugar.isHitPut(e, this)) {
			super.touch(e);
		}
	}
	
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		
		// シュガーポットの置き表示
		sugar.paintPutRoom(g, this);
	}

}
