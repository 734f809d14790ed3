/*
 * Toy item with one image, created in load and dropped in unload, returned for both the placed and
 * detail views. Its name, icon and message come from the resources passed in the constructor.
 */
package com.tortevex.escape.catcafe.item;

import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.R;

/**
 * おもちゃ
 */
public class ItemToy extends Item {

	private Image img;

	public ItemToy(Game game,int num){
		super(game,num,R.drawable.icon_toy,R.string.item_toy,R.string.msg_item_toy);
	}
	
	
	@Override
	public void load(){
		super.load();
		img=createImage(R.drawable.item_toy);
	}

	
	@Override
	public void unload(){
		super.unload();
		img=null;
	}
	
	
	@Override
	public Image getPutImage(){
		return img;
	}
	
	@Override
	public Image getDetailImage(){
		return img;
	}
	

	
}
