/*
 * East wall of the cafe. It has two cushions that lift one at a time, a kitchen door that opens
 * with the kitchen key, and a cat in one of four poses. create picks the pose and load builds the
 * sprites from it, so load must run after create. touch handles taps, and mainLoop advances the
 * door shake and the cat animation through the doorFrame and catFrame counters that touch starts.
 * The pose is kept in the game's CATVALUE_CAFE_EAST slot, so CafeEastCorner and later visits see
 * the same cat.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.HitArea;
import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.event.RoomChangeArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemCodePaper;
import com.tortevex.escape.catcafe.item.ItemKeyKitchene;
import com.tortevex.escape.catcafe.item.ItemToy;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

public class CafeEast extends Room {
	/**
	 * Start positions indexed by pose (sofa, walk, stand). For the walking cat this is the left
	 * end of its path, and up to WALK_WIDTH is added to x.
	 */
	private static final int[][] CAT_LOC = {{877, 562}, {283, 672}, {1070, 634}};
	/**
	 * Messages indexed by pose. CAT_HIDE has no entry, but a hidden cat gets no sprite, so touch
	 * never indexes it.
	 */
	private static final int[] CAT_MSG = {R.string.msg_common_cat_sleep, R.string.msg_common_cat_walk, R.string.msg_common_cat_cute};
	private static final int WALK_WIDTH = 1000;
	public static final int CAT_SOFA = 0;
	public static final int CAT_WALK = 1;
	public static final int CAT_STAND = 2;
	public static final int CAT_HIDE = 3;

	private static final int UP_Y = 300;
	private static final int DEFAULT_Y = 423;
	private static final int DOOR_ANIME_ONE_FRAME = 6;
	/**
	 * catImg holds two frames per pose at indices pose*2 and pose*2+1, so the walk frames are 2
	 * and 3.
	 */
	private static final int CATIMG_WALK1 = CAT_WALK * 2;

	private Sprite leftCushion;
	private Sprite rightCushion;
	private Sprite cat;
	private Sprite door;
	private HitArea kitchen;

	private Image cushionImg;
	private Image doorImg;
	private Image doorImg2;
	private int doorFrame;
	private Image[] catImg;
	/**
	 * For the walking cat this is its position on a round trip from 0 to 2000. For other poses it
	 * counts down the touch animation, and 0 means idle.
	 */
	private int catFrame;
	private int catLoc;

	public CafeEast() {
		super(CafeSouth.class, CafeNorth.class, false, R.drawable.cafe_east);
	}

	@Override
	public void create(Main main, Game game){
		super.create(main, game);
		addEvent(new MsgArea(720, 176, 402, 124, R.string.msg_common_nothing, this));
		addEvent(new MsgArea(650, 416, 570, 214, R.string.msg_cafe_east_sofaa, this));
		addEvent(new MsgArea(1240, 290, 190, 230, R.string.msg_common_plant, this));

		addEvent(new RoomChangeArea(650, 630, 570, 100, CafeEastBottom.class, this));
		addEvent(new RoomChangeArea(1240, 520, 230, 200, CafeEastCorner.class, this));

		kitchen = new HitArea(304, 158, 284, 483);

		// Moving between CafeEast and its close-ups, whose names start with "CafeEast", keeps the
		// same pose. Arriving from any other room rolls a new one.
		if(getGame().getOldRoomClass() != null && getGame().getOldRoomClass().getSimpleName().startsWith("CafeEast")){
			catLoc = getGame().getCatValue(CATVALUE_CAFE_EAST);
		}else{
			// Gives 0 to 3, covering all four poses including CAT_HIDE.
			catLoc = (int)(Math.random() * 4.0);
			// If the toy or the code paper sits in CafeEastCorner with its flag still FLG_PUT, the
			// cat goes to the sofa instead of hiding.
			if(catLoc == CAT_HIDE){
				Item item = getItem(ItemToy.class);
				if(item.isPutRoom(CafeEastCorner.class) && item.getFlg(CafeEastCorner.class) == Item.FLG_PUT){
					catLoc = CAT_SOFA;
				}
				ItemCodePaper paper = (ItemCodePaper)getItem(ItemCodePaper.class);
				if(paper.isPutRoom(CafeEastCorner.class) && paper.getFlg(paper.getFlgNum(CafeEastCorner.class)) == Item.FLG_PUT){
					catLoc = CAT_SOFA;
				}
			}
			// Stored only after the hide check, so the corner room sees the final pose.
			getGame().setCatValue(CATVALUE_CAFE_EAST, catLoc);
		}
	}

	@Override
	public void load(){
		super.load();

		cushionImg = createImage(R.drawable.cafe_east_cushion);
		doorImg = createImage(R.drawable.cafe_east_close);
		doorImg2 = createImage(R.drawable.cafe_east_close2);
		catImg = new Image[]{
			createImage(R.drawable.cat_cafe_east_sleep),
			createImage(R.drawable.cat_cafe_east_sleep2),
			createImage(R.drawable.cat_cafe_east_walk),
			createImage(R.drawable.cat_cafe_east_walk2),
			createImage(R.drawable.cat_cafe_east_stand),
			createImage(R.drawable.cat_cafe_east_stand2)
		};

		leftCushion = new Sprite(cushionImg);
		leftCushion.setLoc(683, DEFAULT_Y);
		rightCushion = new Sprite(cushionImg);
		rightCushion.setLoc(993, DEFAULT_Y);
		rightCushion.setFlipMode(1);
		door = new Sprite(doorImg);
		door.setLoc(323, 173);
		// FLG_UNLOCK_KITCHENE is set when the kitchen key is used, so the door stays open later.
		door.setVisible(!getFlg(FLG_UNLOCK_KITCHENE));

		if(catLoc != CAT_HIDE){
			// The first frame of the pose.
			cat = new Sprite(catImg[catLoc*2]);
			cat.setLoc(CAT_LOC[catLoc][0], CAT_LOC[catLoc][1]);
		}
		if(catLoc == CAT_WALK){
			// Starts the walk at a random point of the round trip. For example, 1300 is past
			// WALK_WIDTH, so x = 283 + 1000 - 300 = 983 with flip mode 0, heading back.
			catFrame = (int)(Math.random() * WALK_WIDTH * 2.0);
			if(catFrame <= WALK_WIDTH){
				cat.setLoc(CAT_LOC[catLoc][0] + catFrame, CAT_LOC[catLoc][1]);
				cat.setFlipMode(1);
			}else{
				cat.setLoc(CAT_LOC[catLoc][0] + WALK_WIDTH - (catFrame - WALK_WIDTH), CAT_LOC[catLoc][1]);
				cat.setFlipMode(0);
			}
		}
		doorFrame = 0;
	}

	@Override
	public void unload(){
		super.unload();

		cushionImg = null;
		doorImg = null;
		doorImg2 = null;
		catImg = null;

		leftCushion = null;
		rightCushion = null;
		door = null;
		cat = null;
	}

	@Override
	public void touch(TouchEvent e){
		if(!e.isPressed()){
			super.touch(e);
			return;
		}
		if(cat != null && cat.isHit(e)){
			if(catLoc != CAT_WALK){
				// A tap during the running animation is ignored.
				if(catFrame > 0){
					return;
				}
				// 41 frames. mainLoop shows the second image at 30 and 10 and the first at 40, 20
				// and 0, so the cat blinks twice and ends on its base frame. The walking cat skips
				// this and meows on every tap.
				catFrame = 10*4+1;
			}
			getMain().catTouch++;
			playSe(R.raw.meow_normal);
			getGame().showMsg(CAT_MSG[catLoc]);
			return;
		}
		if(door.isHit(e)){
			// Tapping the door lowers any raised cushion.
			leftCushion.setY(DEFAULT_Y);
			rightCushion.setY(DEFAULT_Y);
			if(ItemKeyKitchene.class.equals(getGame().getSelectItem())){
				door.setVisible(false);
				useItem(ItemKeyKitchene.class);
				getGame().showMsg(R.string.msg_common_unlock);
				playSe(R.raw.door_open);
				setFlg(FLG_UNLOCK_KITCHENE, true);
			}else{
				if(doorFrame == 0){
					getGame().showMsg(R.string.msg_common_lock);
					// 24 frames at 6 per image: 23 to 18 show doorImg2, 17 to 12 doorImg, and so
					// on, ending on doorImg at 0. The doorFrame == 0 check keeps repeated taps
					// from restarting it.
					doorFrame = DOOR_ANIME_ONE_FRAME*4;
					playSe(R.raw.door_locked);
				}
			}
			return;
		}
		if(leftCushion.isHit(e)){
			// At most one cushion is up. Raising one lowers the other, and tapping a raised one
			// lowers it.
			if(leftCushion.getY() == DEFAULT_Y){
				leftCushion.setY(UP_Y);
				rightCushion.setY(DEFAULT_Y);
			}else{
				leftCushion.setY(DEFAULT_Y);
			}
			return;
		}
		if(rightCushion.isHit(e)){
			if(rightCushion.getY() == DEFAULT_Y){
				rightCushion.setY(UP_Y);
				leftCushion.setY(DEFAULT_Y);
			}else{
				rightCushion.setY(DEFAULT_Y);
			}
			return;
		}
		// A tap on anything else lowers both cushions.
		leftCushion.setY(DEFAULT_Y);
		rightCushion.setY(DEFAULT_Y);

		// The kitchen area is live only once the door sprite is hidden, that is, after unlocking.
		// super.touch still runs after the room change.
		if(!door.isVisible() && kitchen.isHit(e)){
			changeRoom(Kitchen.class);
		}
		super.touch(e);
	}

	@Override
	public void mainLoop(){
		super.mainLoop();

		if(doorFrame > 0){
			doorFrame--;
			if((doorFrame / DOOR_ANIME_ONE_FRAME) % 2 == 0){
				door.setImg(doorImg);
			}else{
				door.setImg(doorImg2);
			}
		}

		if(catLoc != CAT_WALK && catFrame > 0){
			catFrame--;
			if(catFrame % 20 == 10){
				cat.setImg(catImg[catLoc*2+1]);
			}
			if(catFrame % 20 == 0){
				cat.setImg(catImg[catLoc*2]);
			}
		}

		if(catLoc == CAT_WALK){
			// Wraps from 2001 back to 0. The image alternates every 10 ticks.
			if(++catFrame > WALK_WIDTH*2){
				catFrame = 0;
			}
			cat.setImg(catImg[CATIMG_WALK1 + catFrame / 10 % 2]);
			// For the first half, x grows from the left end with flip mode 1. After that it
			// shrinks back with flip mode 0.
			if(catFrame <= WALK_WIDTH){
				cat.setLoc(CAT_LOC[catLoc][0] + catFrame, CAT_LOC[catLoc][1]);
				cat.setFlipMode(1);
			}else{
				cat.setLoc(CAT_LOC[catLoc][0] + WALK_WIDTH - (catFrame - WALK_WIDTH), CAT_LOC[catLoc][1]);
				cat.setFlipMode(0);
			}
		}
	}

	@Override
	public void paint(Graphics g){
		super.paint(g);
		// The cat is drawn last, so it sits over the cushions and the door.
		leftCushion.paint(g);
		rightCushion.paint(g);
		door.paint(g);
		if(cat != null){
			cat.paint(g);
		}
	}
}
