/*
 * Runs the west view of the cafe: two curtains that toggle between closed and open, a cat, and a
 * floor paper item. load builds the sprites and restores the cat's saved type from the game.
 * mainLoop advances the cat one tick at a time through catType, catFrame and jumpFrame, touch
 * changes that state, and paint and paintItemFront draw it. A sleeping cat only starts walking
 * after a toy jump. catFrame is a countdown while sleeping and a position on the walk loop while
 * walking.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.event.RoomChangeArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemCodePaper;
import com.tortevex.escape.catcafe.item.ItemToy;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

public class CafeWest extends Room {
	
	/**
	 * The walk runs from x 200 to x 900 and back, so one loop spans catFrame 0 to 1400.
	 */
	private final static int WALK_LEFT = 200;
	private final static int WALK_WIDTH = 700;
	/**
	 * Stored through setCatValue under CATVALUE_CAFE_WEST, so the cat stays awake after leaving
	 * and re-entering the room.
	 */
	private final static int CATTYPE_SLEEP = 0;
	private final static int CATTYPE_WALK = 1;
	private final static int CATIMG_SLEEP1 = 0;
	private final static int CATIMG_SLEEP2 = 1;
	private final static int CATIMG_JUMP = 2;
	private final static int CATIMG_WALK1 = 3;
	private final static int CATIMG_WALK2 = 4;
	private final static int CAT_JUMP_Y = 538;
	private final static int CAT_SLEEP_Y = 642;
	private final static int CAT_WALK_Y = 550;
	private final static float CATSCALE = 1.4f;
	
	private int catType;
	/**
	 * Sleeping: ticks left in the stir animation, 0 when idle. Walking: position on the 0..1400
	 * loop.
	 */
	private int catFrame;
	/**
	 * Ticks left of a jump, 10 at its start. unload does not reset it, so a jump is still shown
	 * after a reload.
	 */
	private int jumpFrame;
	
	private Item codePaper;
	
	private Image[] catImg;
	private Image curtainCloseImg;
	private Image curtainOpenImg;
	
	private Sprite curtainLeftClose;
	private Sprite curtainRightClose;
	private Sprite curtainLeftOpen;
	private Sprite curtainRightOpen;
	private Sprite cat;
	
	public CafeWest() {
    	super(CafeNorth.class, CafeSouth.class, false, R.drawable.cafe_west);
    }
	
	@Override
	public void create(Main main, Game game) {
		// Four areas split the back wall into quadrants, each opening a CafeWestSub view: the top
		// ones at y 66, the bottom ones at y 287, the left ones at x 314 and the right ones at x
		// 800.
		super.create(main, game);
		
		// 部屋変更
		addEvent(new RoomChangeArea(314, 287, 486, 140, CafeWestBottomLeft.class,
				this));
		addEvent(new RoomChangeArea(800, 287, 486, 140, CafeWestBottomRight.class, this));
		addEvent(new RoomChangeArea(314, 66, 486, 140, CafeWestTopLeft.class,
				this));
		addEvent(new RoomChangeArea(800, 66, 486, 140, CafeWestTopRight.class,
				this));
		// 窓
		addEvent(new MsgArea(368, 128, 868, 268, R.string.msg_cafe_west_window, this));
		// レール
		addEvent(new MsgArea(1022, 456, 579, 365, R.string.msg_cafe_north_clean, this));
	}
	
	@Override
	public void load() {
		super.load();
		
		// The left and right curtains share one image per state, and the right sprites are
		// mirrored with flip mode 1.
		curtainCloseImg = createImage(R.drawable.cafe_west_curtain_close);
		curtainOpenImg = createImage(R.drawable.cafe_west_curtain_open);
		
		catImg = new Image[5];
		catImg[CATIMG_SLEEP1] = createImage(R.drawable.cat_cafe_west_sleep);
		catImg[CATIMG_SLEEP2] = createImage(R.drawable.cat_cafe_west_sleep2);
		catImg[CATIMG_JUMP] = createImage(R.drawable.cat_cafe_west_jump);
		catImg[CATIMG_WALK1] = createImage(R.drawable.cat_cafe_west_walk);
		catImg[CATIMG_WALK2] = createImage(R.drawable.cat_cafe_west_walk2);
		
		curtainLeftClose = new Sprite(curtainCloseImg);
		curtainLeftClose.setLoc(317, 97);
		
		curtainLeftOpen = new Sprite(curtainOpenImg);
		curtainLeftOpen.setLoc(317, 97);
		curtainLeftOpen.setVisible(false);
		
		curtainRightClose = new Sprite(curtainCloseImg);
		curtainRightClose.setLoc(803, 97);
		curtainRightClose.setFlipMode(1);
		
		curtainRightOpen = new Sprite(curtainOpenImg);
		curtainRightOpen.setLoc(1163, 97);
		curtainRightOpen.setFlipMode(1);
		curtainRightOpen.setVisible(false);
		
		// Starts as the sleeping image at x 596, and the branches below replace it for a jumping
		// or walking cat.
		cat = new Sprite(catImg[CATIMG_SLEEP1]);
		cat.setLoc(596, CAT_SLEEP_Y);
		cat.setScale(CATSCALE);
		cat.setPadding(20);
		
		catType = getGame().getCatValue(CATVALUE_CAFE_WEST);
		if (jumpFrame != 0) {
			cat.setImg(catImg[CATIMG_JUMP]);
		} 
		else if (catType == CATTYPE_WALK) {
			cat.setImg(catImg[CATIMG_WALK1]);
			
			// A walking cat resumes at a random point from 0 to 1399. For example, 1000 is on the
			// way back: x = 200 + 700 - 300 = 600, with flip mode 0.
			catFrame = (int)(WALK_WIDTH * Math.random() * 2);
			if (catFrame < WALK_WIDTH) {
				cat.setLoc(WALK_LEFT + catFrame, CAT_WALK_Y);
				cat.setFlipMode(1);
			} 
			else {
				cat.setLoc(WALK_LEFT + WALK_WIDTH - (catFrame - WALK_WIDTH), CAT_WALK_Y);
				cat.setFlipMode(0);
			}
		}
		
		codePaper = this.getItem(ItemCodePaper.class);
	}
	
	@Override
	public void unload() {
		super.unload();
		
		// 手動解除
		codePaper = null;
		curtainCloseImg = null;
		curtainOpenImg = null;
		catImg = null;
		
		curtainLeftClose = null;
		curtainRightClose = null;
		curtainLeftOpen = null;
		curtainRightOpen = null;
		cat = null;
	}
	
	@Override
	public void mainLoop() {
		// While a jump runs, the sleep and walk updates are paused, so a walking cat keeps its
		// catFrame.
		if (jumpFrame > 0) {
			jumpFrame--;
			
			if (jumpFrame == 0) {
				// The first jump wakes the cat for good: the new type is saved and catFrame comes
				// from the cat's x. A cat at 596 therefore starts walking at catFrame 396, where
				// it sat.
				if (catType == CATTYPE_SLEEP) {
					catType = CATTYPE_WALK;
					getGame().setCatValue(CATVALUE_CAFE_WEST, catType);
					
					catFrame = cat.getX() - WALK_LEFT;
				}
				
				cat.setImg(catImg[CATIMG_WALK1]);
				
				if (catFrame <= WALK_WIDTH) {
					cat.setLoc(WALK_LEFT + catFrame, CAT_WALK_Y);
					cat.setFlipMode(1);
				} 
				else {
					cat.setLoc(WALK_LEFT + WALK_WIDTH - (catFrame - WALK_WIDTH), CAT_WALK_Y);
					cat.setFlipMode(0);
				}
			}
		} 
		else {
            // 眠っているなら
			if (catType == CATTYPE_SLEEP && catFrame > 0) {
				// The countdown from 41 set by touch changes images every 10 ticks: SLEEP2 at 40,
				// 20 and 0, and SLEEP1 at 30 and 10. It stops at 0, which lets a new tap start it
				// again.
				catFrame--;
				
				if (catFrame % 20 == 10) {
					cat.setImg(catImg[CATIMG_SLEEP1]);
					cat.setY(CAT_SLEEP_Y);
				}
				if (catFrame % 20 == 0) {
					cat.setImg(catImg[CATIMG_SLEEP2]);
					cat.setY(CAT_SLEEP_Y);
				}
			}
			// 歩き回っていたなら
			if (catType == CATTYPE_WALK) {
				catFrame++;
				
				// Wraps after 1400, so the loop restarts at x 200.
				if (catFrame > WALK_WIDTH * 2) {
					catFrame = 0;
				}
				
				if (catFrame / 10 % 2 == 0) {
					cat.setImg(catImg[CATIMG_WALK1]);
				} 
				else {
					cat.setImg(catImg[CATIMG_WALK2]);
				}
				
				// Values 0..700 walk right from x 200 with flip mode 1. Higher values walk back
				// from x 900 with flip mode 0.
				if (catFrame <= WALK_WIDTH) {
					cat.setLoc(WALK_LEFT + catFrame, CAT_WALK_Y);
					cat.setFlipMode(1);
				} else {
					cat.setLoc(WALK_LEFT + WALK_WIDTH - (catFrame - WALK_WIDTH),
						CAT_WALK_Y);
					cat.setFlipMode(0);
				}
			}
		}
	}
	
	@Override
	public void touch(TouchEvent event) {
		// Only presses are handled here, and other events go straight to Room.touch. Each curtain
		// check returns, so one press toggles at most one curtain.
		if (event.isPressed()) {
			// 左閉じカーテン
			if (curtainLeftClose.isHit(event)) {
				playSe(R.raw.curtain);
				
				curtainLeftClose.setVisible(false);
				curtainLeftOpen.setVisible(true);
				return;
			}
			// 左開きカーテン
			if (curtainLeftOpen.isHit(event)) {
				playSe(R.raw.curtain);
				
				curtainLeftOpen.setVisible(false);
				curtainLeftClose.setVisible(true);
				return;
			}
			// 右閉じカーテン
			if (curtainRightClose.isHit(event)) {
				playSe(R.raw.curtain);
				
				curtainRightClose.setVisible(false);
				curtainRightOpen.setVisible(true);
				return;
			}
			// 右開きカーテン
			if (curtainRightOpen.isHit(event)) {
				playSe(R.raw.curtain);
				
				curtainRightOpen.setVisible(false);
				curtainRightClose.setVisible(true);
				return;
			}
			
			// Any press on the cat ends here, even when no branch acts, as during a jump or the
			// sleep animation, so it never reaches the paper or Room.
			if (cat.isHit(event)) {
				// おもちゃを持っている
				if (ItemToy.class.equals(getGame().getSelectItem())
						&& jumpFrame == 0) {
					// The jumpFrame == 0 check keeps a second toy tap from restarting a running
					// jump, and mainLoop ends it after 10 ticks.
					jumpFrame = 10;
					cat.setImg(catImg[CATIMG_JUMP]);
					cat.setY(CAT_JUMP_Y);
					getGame().showMsg(R.string.msg_common_cat_toy);
					getMain().catTouch++;
					
					playSe(R.raw.meow_normal);
					return;
				}
				// 寝ているとき
				if (catType == CATTYPE_SLEEP && jumpFrame == 0
						&& catFrame == 0) {
					catFrame = 41;
					getGame().showMsg(R.string.msg_common_cat_sleep);
					getMain().catTouch++;
					
					playSe(R.raw.meow_normal);
				}
				
				if (catType == CATTYPE_WALK) {
					getGame().showMsg(R.string.msg_common_cat_walk);
					getMain().catTouch++;
					
					playSe(R.raw.meow_normal);
				}
				
				return;
			}
			
			// The paper is only reachable once the cat has woken.
			if (catType != CATTYPE_SLEEP) {
				// 床(紙)
				if (codePaper.isHitPut(event, this)) {
					return;
				}
			}
		}
		
		super.touch(event);
	}
	
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		curtainLeftClose.paint(g);
		curtainLeftOpen.paint(g);
		curtainRightClose.paint(g);
		curtainRightOpen.paint(g);
	}
	
	@Override
	public void paintItemFront(Graphics g) {
		super.paintItemFront(g);
		// The cat is drawn after Room's front items, so it covers them.
		cat.paint(g);
	}
}
