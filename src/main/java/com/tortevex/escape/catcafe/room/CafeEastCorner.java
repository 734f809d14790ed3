/*
 * Corner close-up with a plant, where the cat may hide and the toy or code paper may be put. The
 * cat's presence comes from the pose CafeEast stored in CATVALUE_CAFE_EAST. create adds the cat's
 * touch area and paint draws the cat image under the same condition. Items are cached in load and
 * cleared in unload.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.ActionArea;
import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemCodePaper;
import com.tortevex.escape.catcafe.item.ItemToy;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

public class CafeEastCorner extends Room {
	private Item toy;
	private Item paper;
	private Image plant;
	private Image cat;

	@Override
	public void create(Main main, Game game){
		super.create(main, game);
		addEvent(new MsgArea(390, 0, 505, 553, R.string.msg_common_plant, this));
		// Slot CATVALUE_CAFE_EAST holds CafeEast's chosen pose; it equals CAT_HIDE only when the
		// cat is hiding here. paint uses the same test, so the touch area appears only with the cat
		// image.
		if(getGame().getCatValue(CATVALUE_CAFE_EAST) == CafeEast.CAT_HIDE){
			// The touch area matches the cat image drawn at (600, 100) in paint. Touching it
			// meows, counts a cat touch and shows the hiding message.
			addEvent(new ActionArea(600, 100, 600, 400, new ActionArea.ActionEvent() {
				@Override
				public void action(ActionArea actionArea) {
					getMain().catTouch++;
					playSe(R.raw.meow_normal);
					getGame().showMsg(R.string.msg_common_cat_hide);
				}
			}));
		}
	}

	@Override
	public void load(){
		super.load();
		plant = createImage(R.drawable.corner_plant);
		cat = createImage(R.drawable.cat_corner_cafe);

		toy = getItem(ItemToy.class);
		paper = getItem(ItemCodePaper.class);
	}

	@Override
	public void unload(){
		super.unload();
		plant = null;
		cat = null;

		toy = null;
		paper = null;
	}

	@Override
	public void touch(TouchEvent e){
		// Unlike CafeEastBottom, the item checks run on every event, not only on a press.
		if(toy.isHitPut(e, this)){
			return;
		}
		if(paper.isHitPut(e, this)){
			return;
		}
		super.touch(e);
	}

	public CafeEastCorner() {
		super(true, R.drawable.cafe_east_corner);
	}

	@Override
	public void paint(Graphics g){
		super.paint(g);
		if(getGame().getCatValue(CATVALUE_CAFE_EAST) == CafeEast.CAT_HIDE){
			g.drawImage(cat, 600, 100);
		}
		// The plant is drawn after the cat, so it covers part of the hiding cat.
		g.drawImage(plant, 390, 0);
	}
}
