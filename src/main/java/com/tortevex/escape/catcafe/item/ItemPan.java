/*
 * Pan item whose picture, name, icon and touch replies depend on its flag: taken, holding ice,
 * water or hot water. load fills the image arrays and unload drops them. The ice and key images
 * are fetched from ItemIce and ItemKeyChest on first need, so those items must be loaded when the
 * pan is drawn. In the water state the detail view draws the key from ItemKeyChest at a fixed spot
 * while that item's flag is FLG_PUT, and touchDetail lets the player take it there. paintObject
 * draws the pan as a scene object with ice between its back and front layers.
 */
package com.tortevex.escape.catcafe.item;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.core.Util;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.R;

/**
 * フライパン
 */
public class ItemPan extends Item {

	/**
	 * Flag values checked by every branch below. A flag matching none of them falls back to the
	 * base name and draws no icon.
	 */
	public static final int FLG_TAKE=1;
	public static final int FLG_ICE=2;
	public static final int FLG_WATER=3;
	public static final int FLG_HOT_WATER=4;
	
	/**
	 * Index 0 is the water icon and 1 is the hot-water icon. The taken and ice states use the base
	 * icon instead.
	 */
	private Image[] iconImg;
	/**
	 * Index 0 is the empty pan, 1 holds water and 2 holds hot water. paintDetail picks one by
	 * flag, but touchDetail sizes its hit box from index 0 only.
	 */
	private Image[] img;

	private Image objFrontImg;
	private Image objBackImg;
	/**
	 * Fetched from ItemIce on first use and cleared by unload, so it is looked up again after a
	 * reload.
	 */
	private Image ice;
	
	/**
	 * Fetched from ItemKeyChest on first use and cleared by unload, like the ice image.
	 */
	private Image key;
	

	public ItemPan(Game game,int num){
		super(game,num,R.drawable.icon_pan,R.string.item_pan,R.string.msg_item_pan);
	}

	
	@Override
	public void load(){
		super.load();
		iconImg=new Image[2];
		iconImg[0]=createImage(R.drawable.icon_pan_water);
		iconImg[1]=createImage(R.drawable.icon_pan_hot_water);

		img=new Image[3];
		img[0]=createImage(R.drawable.item_pan);
		img[1]=createImage(R.drawable.item_pan_water);
		img[2]=createImage(R.drawable.item_pan_hot_water);

		objFrontImg=createImage(R.drawable.kitchen_pan_front);
		objBackImg=createImage(R.drawable.kitchen_pan_back);
	}
	
	@Override
	public void unload(){
		super.unload();
		iconImg=null;
		img=null;
		objFrontImg=null;
		objBackImg=null;
		ice=null;
		key=null;
	}
	
	@Override
	public String getName(){
		// The taken and ice states both keep the base name. Only water and hot water swap in their
		// own strings.
		return getFlg()==FLG_TAKE?super.getName():getFlg()==FLG_ICE?super.getName():
			getFlg()==FLG_WATER?getMain().getString(R.string.item_pan_water):
			getFlg()==FLG_HOT_WATER?getMain().getString(R.string.item_pan_hot_water):
			super.getName();
	}
	
	@Override
	public void paintIcon(Graphics g,int idx){
		// These are separate ifs rather than else-ifs, but the flag can match at most one of them.
		if(getFlg()==FLG_TAKE){
			super.paintIcon(g,idx);
		}
		//氷
		if(getFlg()==FLG_ICE){
			if(ice==null){
				ice=getGame().getItem(ItemIce.class).getPutImage();
			}
			super.paintIcon(g,idx);
			// Slot idx is 130 apart from 230 with half of 100 added, so idx=2 gives 540. The ice
			// icon is drawn at 10% size, 15 left and 5 up.
			int iconCenterX=230+130*idx+100/2;
			int iconCenterY=890;
			int iceWidth=(int)(ice.getWidth()*0.1f);
			int iceHeight=(int)(ice.getHeight()*0.1f);
			g.drawImage(ice,
					iconCenterX-iceWidth/2-15, iconCenterY-iceHeight/2-5,iceWidth,iceHeight);
		}
		//水
		if(getFlg()==FLG_WATER){
			// Uses the same slot centre as the ice branch, e.g. idx=0 gives 280, with the full
			// icon size centred on it.
			int iconCenterX=230+130*idx+100/2;
			int iconCenterY=890;
			g.drawImage(iconImg[0],
					iconCenterX-getIconW()/2, iconCenterY-getIconH()/2,getIconW(),getIconH());
		}
		//お湯
		if(getFlg()==FLG_HOT_WATER){
			int iconCenterX=230+130*idx+100/2;
			int iconCenterY=890;
			g.drawImage(iconImg[1],
					iconCenterX-getIconW()/2, iconCenterY-getIconH()/2,getIconW(),getIconH());
		}
	}

	@Override
	public Image getPutImage(){
		// Only the back layer is returned. paintObject adds the ice and the front layer itself.
		return objBackImg;
	}

	@Override
	public Image getDetailImage(){
		return img[0];
	}

	@Override
	public void touchDetail(TouchEvent e){
		if(e.isPressed()){
			// The hit box matches the detail picture drawn at double size and centred. For
			// example, a 200-wide image in a 720-wide game area gives imgWidth 400 and imgX 160.
			int imgWidth=(int)(img[0].getWidth()*2f);
			int imgHeight=(int)(img[0].getHeight()*2f);
			int imgX=(getGameWidth()-imgWidth)/2;
			int imgY=(getGameHeight()-imgHeight)/2;

			// The ice is tested before the pan, so a touch on it shows the ice message and returns
			// without the pan message.
			if(getFlg()==FLG_ICE){
				if(ice==null){
					ice=getGame().getItem(ItemIce.class).getPutImage();
				}
				int iceWidth=(int)(ice.getWidth()*0.8f);
				int iceHeight=(int)(ice.getHeight()*0.8f);
				// These offsets and the 0.8 scale must match the ice placement in paintDetail, or
				// taps and drawing will disagree.
				int iceX=imgX+130;
				int iceY=imgY;
				if(Util.isHitRect(iceX,iceY,
						iceWidth,iceHeight,
						e.getX(),e.getY())){
					getGame().showMsg(R.string.msg_item_ice);
					return;
				}
			}
			// The key can only be taken while ItemKeyChest's flag is FLG_PUT. Setting it to
			// FLG_TAKE stops both drawing and picking it again.
			if(getFlg()==FLG_WATER && getGame().getItem(ItemKeyChest.class).getFlg()==Item.FLG_PUT){
				if(key==null){
					key=getGame().getItem(ItemKeyChest.class).getPutImage();
				}
				int keyWidth=(int)(key.getWidth()*0.24f);
				int keyHeight=(int)(key.getHeight()*0.24f);
				//斜め取れるように大き目に
				int keyX=640;
				int keyY=380;
				// Uses the same fixed 640,380 spot where paintDetail draws the key in the water
				// state.
				if(Util.isHitRect(keyX,keyY,
						keyWidth+30,keyHeight,
						e.getX(),e.getY())){
					getGame().takeItem(ItemKeyChest.class);
					getGame().getItem(ItemKeyChest.class).setFlg(Item.FLG_TAKE);
					return;
				}

			}
			// Reached only when no ice or key hit has returned first. The message is chosen by
			// flag.
			if(Util.isHitRect(imgX,imgY,imgWidth,imgHeight,e.getX(),e.getY())){
				if(getFlg()==FLG_TAKE){
					getGame().showMsg(R.string.msg_item_pan);
				}
				if(getFlg()==FLG_ICE){
					getGame().showMsg(R.string.msg_item_pan);
				}
				if(getFlg()==FLG_WATER){
					getGame().showMsg(R.string.msg_item_pan_water);
				}
				if(getFlg()==FLG_HOT_WATER){
					getGame().showMsg(R.string.msg_item_pan_hot_water);
				}
			}
		}
	}
	
	
	@Override
	public void paintDetail(Graphics g){
		Image pImg=null;
		if(getFlg()==FLG_TAKE){
			pImg=img[0];
		}
		if(getFlg()==FLG_ICE){
			pImg=img[0];
		}
		if(getFlg()==FLG_WATER){
			pImg=img[1];
		}
		if(getFlg()==FLG_HOT_WATER){
			pImg=img[2];
		}
		
		// Uses the same double-size centring as touchDetail, but from the flag's image rather than
		// index 0, so the two boxes match only if the images share a size.
		int imgWidth=(int)(pImg.getWidth()*2f);
		int imgHeight=(int)(pImg.getHeight()*2f);
		int imgX=(getGameWidth()-imgWidth)/2;
		int imgY=(getGameHeight()-imgHeight)/2;
		g.drawImage(pImg,imgX,imgY,imgWidth,imgHeight);

		if(getFlg()==FLG_ICE){
			if(ice==null){
				ice=getGame().getItem(ItemIce.class).getPutImage();
			}
			// In the ice state the key is also drawn, half transparent and turned 180 degrees,
			// centred on the ice and pushed 80 down. It can only be taken later, in the water
			// state.
			if(key==null){
				key=getGame().getItem(ItemKeyChest.class).getPutImage();
			}
			int iceWidth=(int)(ice.getWidth()*0.8f);
			int iceHeight=(int)(ice.getHeight()*0.8f);
			int iceX=imgX+130;
			int iceY=imgY;
			g.drawImage(ice,
					iceX,iceY,
					iceWidth,iceHeight);
			int keyWidth=(int)(key.getWidth()*0.24f);
			int keyHeight=(int)(key.getHeight()*0.24f);
			int keyX=iceX+(iceWidth-keyWidth)/2;
			int keyY=iceY+(iceHeight-keyHeight)/2+80;
			// Alpha is reset to 255 after drawing so later draws of this Image are opaque.
			key.setAlpha(127);
			g.drawImageRotation(key,
					keyX,keyY,
					keyWidth,keyHeight,
					key.getSrcWidth()/2,key.getSrcHeight()/2,180);
			key.setAlpha(255);

		}

		if(getFlg()==FLG_WATER){
			// Drawn at 45 degrees at the fixed point touchDetail tests, and only while
			// ItemKeyChest is still FLG_PUT.
			if(getGame().getItem(ItemKeyChest.class).getFlg()==Item.FLG_PUT){
				if(key==null){
					key=getGame().getItem(ItemKeyChest.class).getPutImage();
				}
				int keyWidth=(int)(key.getWidth()*0.24f);
				int keyHeight=(int)(key.getHeight()*0.24f);
				int keyX=640;
				int keyY=380;
				key.setAlpha(127);
				g.drawImageRotation(key,
						keyX,keyY,
						keyWidth,keyHeight,
						key.getSrcWidth()/2,key.getSrcHeight()/2,45);
				key.setAlpha(255);

			}
			
		}

	}

	
	
	
	
	/**
	 * Draws the back layer, then the ice, then the front layer, so the ice sits inside the pan.
	 * per scales everything, and iceHeightPer is a percentage of the half-scale ice height; a
	 * value of 0 or less draws no ice.
	 */
	public void paintObject(Graphics g,int x,int y,int iceHeightPer,float per){
		if(ice==null){
			ice=getGame().getItem(ItemIce.class).getPutImage();
		}
		g.drawImage(objBackImg,x,y,(int)(objBackImg.getWidth()*per),(int)(objBackImg.getHeight()*per));
		if(iceHeightPer>0){
			int iceX=x+(int)(140*per);
			int iceY=y+(int)(130*per);
			int iceW=(int)(ice.getWidth()*0.5f*per);
			// The height is cut by the percentage after scaling. For example, a 200-high ice with
			// per 1 and iceHeightPer 50 gives 100*50/100=50.
			int iceH=((int)(ice.getHeight()*0.50f*per))*iceHeightPer/100;
			// Drawn upward from iceY, so shrinking ice keeps its bottom 130*per below y, centred
			// 140*per across.
			g.drawImage(ice,iceX-iceW/2,iceY-iceH,iceW,iceH);
		}
		g.drawImage(objFrontImg,x,y,
				(int)(objFrontImg.getWidth()*per),(int)(objFrontImg.getHeight()*per));
	}
}
