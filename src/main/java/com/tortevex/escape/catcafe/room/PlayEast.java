/*
 * Shows the east play area and links it to its close-ups. create registers tap areas that lead to
 * the hall, bag and keybox views, plus a nothing-here message area. load reads the gacha flags
 * once to choose a lit or dark image for each small lamp, so a flag change shows on the next load.
 * unload clears what load built, so paint needs load to have run since the last unload.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.event.RoomChangeArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * 東側の遊戯場
 */
public class PlayEast extends Room {
	
	private Image carpet, lampOn, lampOff;
	private Sprite leftLamp, rightLamp;
	
	public PlayEast() {
		super(PlaySouth.class, PlayNorth.class, false, R.drawable.play_east);
	}
	
	/** 初期化  */
	public void create(Main main, Game game) {
		super.create(main, game);
		
		// 部屋変更エリア
		addEvent(new RoomChangeArea(725, 101, 554, 539, PlayEastHall.class, this));
		addEvent(new RoomChangeArea(432, 549, 291, 155, PlayEastBag.class, this));
		addEvent(new RoomChangeArea(468, 207, 228, 164, PlayEastKeybox.class, this));
		// ハズレエリア
		addEvent(new MsgArea(177, 399, 531, 126, R.string.msg_common_nothing, this));		
	}
	
	
	/** ロード */
	public void load() {
		super.load();
		
		carpet = createImage(R.drawable.play_carpet1);
		lampOn = createImage(R.drawable.play_east_hall_gacha_lamp);
		lampOff = createImage(R.drawable.play_east_hall_gacha_lamp_dark);
		
		// ランプの状態
		leftLamp = new Sprite(getFlg(FLG_GACHA_LEFT_ON) ? lampOn : lampOff);
		// These are the same lamp images the gacha close-up draws at full size, shrunk here to 14
		// percent.
		leftLamp.setScale(0.14f);
		leftLamp.setLoc(922, 331);
		rightLamp = new Sprite(getFlg(FLG_GACHA_RIGHT_ON) ? lampOn : lampOff);
		rightLamp.setScale(0.14f);
		rightLamp.setLoc(955, 331);
	}
	
	
	/** アンロード */
	public void unload() {
		super.unload();
		carpet = null;
		lampOn = null;
		lampOff = null;
		leftLamp = null;
		rightLamp = null;
	}
	
	
	/** 描画 */
	public void paint(Graphics g) {
		super.paint(g);
		
		// カーペット反転
		g.setFlipMode(1);
		// Flip mode 1 mirrors this copy, which ends exactly at the horizontal centre where the
		// unflipped copy starts; for example, a 1400-wide game and a 300-wide carpet give 400–700
		// and 700–1000.
		g.drawImage(carpet, getGameWidth()/2 - carpet.getWidth(), getGame().getMainHeight() - carpet.getHeight());
		g.setFlipMode(0);
		g.drawImage(carpet, getGameWidth()/2, getGame().getMainHeight() - carpet.getHeight());
		
		// ガチャガチャのランプ
		leftLamp.paint(g);
		rightLamp.paint(g);
	}


}
