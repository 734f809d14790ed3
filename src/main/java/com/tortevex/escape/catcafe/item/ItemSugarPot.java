/*
 * Sugar pot item that hides a coin. The detail view draws pot, coin, sugar and lid as sprites
 * whose positions are set once in load from the pot's centred spot. Touches open the lid and show
 * a sugar message until the game flag FLG_SUGAR_IN is set; after that they let the coin be taken,
 * which uses up the pot and hands over ItemCoin. openDetail shows the lid again, and load must run
 * before openDetail or touchDetail, since the sprites are created there.
 */
package com.tortevex.escape.catcafe.item;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.room.Room;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.R;

/**
 * 砂糖壺
 */
public class ItemSugarPot extends Item {
	private Image potImg;
	private Image capImg;
	private Image sugarImg;
	private Image coinImg;
	
	/**
	 * Sprite offsets from the pot are fixed pixels, so they line up only at the image's own scale.
	 */
	private Sprite pot;
	private Sprite cap;
	private Sprite sugar;
	private Sprite coin;
	
	/**
	 * Looked up from the game in load, so ItemCoin must already be registered then.
	 */
	private Item coinItem;
	
	public ItemSugarPot(Game game,int num){
		super(game,num,R.drawable.icon_sugar_pot,R.string.item_sugar,R.string.msg_item_sugar1);
	}
	
	@Override
	public void openDetail(){
		//蓋を閉じた状態で表示
		cap.setVisible(true);
	}
	
	
	@Override
	public void load(){
		super.load();
		potImg=createImage(R.drawable.item_sugar_pot);
		capImg=createImage(R.drawable.item_sugar_pot_cap);
		sugarImg=createImage(R.drawable.item_sugar_pot_sugar);
		coinImg=createImage(R.drawable.icon_coin);

		pot=new Sprite(potImg);
		pot.setLoc((getGameWidth()-potImg.getWidth())/2,(getGameHeight()-potImg.getHeight())/2);
		
		cap=new Sprite(capImg);
		cap.setLoc(pot.getX()+157,pot.getY()+141);

		sugar=new Sprite(sugarImg);
		sugar.setLoc(pot.getX()+174,pot.getY()+157);
		
		coin=new Sprite(coinImg);
		coin.setLoc(pot.getX()+219,pot.getY()+184);
		
		coinItem=getGame().getItem(ItemCoin.class);
	}

	
	@Override
	public void unload(){
		super.unload();
		potImg=null;
		capImg=null;
		sugarImg=null;
		coinImg=null;
		pot=null;
		cap=null;
		sugar=null;
		coin=null;
		coinItem=null;
	}
	
	
	@Override
	public Image getPutImage(){
		return potImg;
	}
	
	@Override
	public Image getDetailImage(){
		return potImg;
	}
	
	/**
	 * The room view draws only the pot and lid, scaled by the put data, using the same 157,141 lid
	 * offset as the detail sprite.
	 */
	@Override
	void doPaintPutRoom(Graphics g,Room room,PutData put){
		g.drawImage(potImg,
				put.getX(),put.getY(),
				(int)(potImg.getWidth()*put.getScale()),(int)(potImg.getHeight()*put.getScale()));
		g.drawImage(capImg,
				put.getX()+(int)(157*put.getScale()),put.getY()+(int)(141*put.getScale()),
				(int)(capImg.getWidth()*put.getScale()),(int)(capImg.getHeight()*put.getScale()));
	}
	
	@Override
	public void touchDetail(TouchEvent e){
		if(e.isPressed()){
			// Touching the lid hides it. The message shows only while the sugar is still in.
			if(cap.isHit(e)){
				cap.setVisible(false);
				if(!getGame().getFlg(FLG_SUGAR_IN)){
					getGame().showMsg(R.string.msg_item_sugar1);
				}
			}else
			if(sugar.isHit(e) && !getGame().getFlg(FLG_SUGAR_IN)){
				getGame().showMsg(R.string.msg_item_sugar1);
			}else{
				// The coin can only be taken with the lid off and FLG_SUGAR_IN set. This uses up
				// the pot and gives the coin.
				if(!cap.isVisible() && getGame().getFlg(FLG_SUGAR_IN)){
					if(coin.isHit(e)){
						useItem();
						coinItem.takeItem();
						coinItem.setFlg(ItemCoin.PUT_SUGAR_POT,FLG_TAKE);
					}
				}
				// Any other touch closes the lid again, including the one that takes the coin.
				cap.setVisible(true);
			}
		}
	}
	
	@Override
	public void paintDetail(Graphics g){
		// The sugar is drawn over the coin, so the coin stays hidden until FLG_SUGAR_IN is set.
		// The cap is drawn on top of everything.
		pot.paint(g);
		coin.paint(g);
		if(!getGame().getFlg(FLG_SUGAR_IN)){
			sugar.paint(g);
		}
		cap.paint(g);
	}
	
}
