package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.event.RoomChangeArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemSugarPot;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

public class CafeNorthDark extends Room {
	private Sprite light;
	private Image lightImg;
	private Sprite flash;
	private Image flashImg;
	private Image sugarPot;
	private Item sugar;
	/**
	 * Five characters: four digits shown under the flash (FLG_BRONZE_FLASH), then one under the
	 * light (FLG_STAND_LIGHT). A part not yet generated is held as spaces.
	 */
	private String code;

	@Override
	public void create(Main main, Game game){
		super.create(main, game);

		addEvent(new RoomChangeArea(1321, 294, 71, 77, CafeNorth.class, R.raw.sw, this));
		addEvent(new MsgArea(0, 0, getGameWidth(), getGameHeight(), R.string.msg_cafe_north_dark, this));

		code = getCode(CODE_KEYBOX);
		StringBuffer sb;
		int digit;
		// The first four digits are made once, only after FLG_BRONZE_FLASH is set. An existing
		// fifth character (digit or space) is kept.
		if((code == null || code.startsWith("    ")) && getFlg(FLG_BRONZE_FLASH)){
			sb = new StringBuffer();
			for(int i = 0; i < 4; i++){
				digit = (int)(Math.random() * 10.0);
				sb.append(digit);
			}
			if(code == null){
				sb.append(" ");
			}else{
				sb.append(code.charAt(4));
			}
			code = sb.toString();
			setCode(CODE_KEYBOX, code);
		}
		// The fifth digit is made once, after FLG_STAND_LIGHT is set. Existing first digits are
		// kept, or four spaces if none. For example, the light first gives "    7"; the flash later
		// gives "3804" + "7".
		if((code == null || code.endsWith(" ")) && getFlg(FLG_STAND_LIGHT)){
			sb = new StringBuffer();
			if(code == null){
				sb.append("    ");
			}else{
				sb.append(code.substring(0, 4));
			}
			digit = (int)(Math.random() * 10.0);
			sb.append(digit);
			code = sb.toString();
			setCode(CODE_KEYBOX, code);
		}
	}

	@Override
	public void load(){
		super.load();

		sugarPot = createImage(R.drawable.cafe_north_dark_sugar_pot);
		sugar = getItem(ItemSugarPot.class);
		lightImg = createImage(R.drawable.cafe_north_light);
		light = new Sprite(lightImg);
		light.setLoc(1068, 195);
		light.setVisible(getFlg(FLG_STAND_LIGHT));
		flashImg = createImage(R.drawable.cafe_north_flash);
		flash = new Sprite(flashImg);
		flash.setLoc(675, 195);
		flash.setVisible(getFlg(FLG_BRONZE_FLASH));
	}

	@Override
	public void unload(){
		super.unload();

		sugar = null;
		sugarPot = null;
		lightImg = null;
		flashImg = null;
		light = null;
		flash = null;
	}

	public CafeNorthDark() {
		super(false, R.drawable.cafe_north_dark);
	}

	@Override
	public void paint(Graphics g){
		super.paint(g);

		// The sugar pot is drawn only while the item's flag for this room is FLG_PUT.
		if(sugar.getFlg(getClass()) == Item.FLG_PUT){
			g.drawImage(sugarPot, 385, 534);
		}
		g.setColor(80, 80, 80, 200);
		g.setFont(60.0F, 3.0F);
		light.paint(g);
		if(light.isVisible()){
			// Whenever FLG_STAND_LIGHT is set, create has already filled position 4.
			g.drawString(String.valueOf(code.charAt(4)), light.getX() + light.getWidth()/2, 360, 9);
		}
		flash.paint(g);
		if(flash.isVisible()){
			for(int i = 0; i < 4; i++){
				// Four digits, 110 px apart starting at x 740.
				g.drawString(String.valueOf(code.charAt(i)), 675 + 65  + i*110, 360, 9);
			}
		}
	}
}
