/*
 * Runs the key box keypad puzzle. Twelve buttons append characters from KEYBOX_STR to a typed
 * string, and the open button compares that string with the stored code. On a match it sets
 * FLG_UNLOCK_KEYBOX, hides the glass sprite and starts a timed animation that shrinks the glass
 * downward while all game input is disabled. create restores the typed string from the flag. load
 * builds the sprites, touch handles typing, mainLoop counts the animation down, and paintItemFront
 * draws the buttons, labels, typed text and shrinking glass.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemKeyHall;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * 東ルーム：キーボックス
 *
 */
public class PlayEastKeybox extends Room {

	/**
	 * Length of the unlock animation in mainLoop ticks; paintItemFront scales the glass height by
	 * animeFrame / ANIME_FRAMES.
	 */
	private static final int ANIME_FRAMES = 30;

	private Item key;

	private Image glassImg;

	private Image btImg;

	private Image btPressImg;

	private Image openImg;

	private Image openPressImg;

	private Sprite glass;

	private Sprite[] bt;

	private Sprite open;

	/**
	 * Target string from CODE_KEYBOX; input is what has been typed so far and is drawn on the
	 * display at (1018, 429).
	 */
	private String code;

	private String input;

	/**
	 * Remaining unlock animation ticks; while above zero, touches are ignored and Room's own
	 * mainLoop is skipped.
	 */
	private int animeFrame;

	public PlayEastKeybox() {
		super(true, R.drawable.play_east_keybox);
	}

	@Override
	public void create(Main main, Game game) {
		super.create(main, game);
		code = getCode(CODE_KEYBOX);
		// An already unlocked box shows the full code again on revisit instead of an empty
		// display.
		if (getFlg(FLG_UNLOCK_KEYBOX)) {
			input = code;
		}
		else {
			input = "";
		}
	}

	@Override
	public void load() {
		super.load();
		glassImg = createImage(R.drawable.play_east_keybox_glass);
		glassImg.setAlpha(140);
		btImg = createImage(R.drawable.play_east_keybox_bt);
		btPressImg = createImage(R.drawable.play_east_keybox_bt_press);
		openImg = createImage(R.drawable.play_east_keybox_open_bt);
		openPressImg = createImage(R.drawable.play_east_keybox_open_bt_press);
		glass = new Sprite(glassImg);
		glass.setLoc(821, 109);
		// The glass stays hidden once unlocked, so the closed glass never reappears after the
		// animation.
		glass.setVisible(!getFlg(FLG_UNLOCK_KEYBOX));
		bt = new Sprite[12];
		for (int i = 0; i < bt.length; i++) {
			bt[i] = new Sprite(btImg, btPressImg);
			// Lays the buttons out as 3 columns by 4 rows, 120 px apart; e.g. i = 4 is column 1,
			// row 1, so it sits at (538, 254).
			bt[i].setLoc((i % 3) * 120 + 418, (i / 3) * 120 + 134);
		}
		open = new Sprite(openImg, openPressImg);
		open.setLoc(818, 509);
		key = getItem(ItemKeyHall.class);
	}

	@Override
	public void unload() {
		super.unload();
		key = null;
		glassImg = null;
		btImg = null;
		btPressImg = null;
		openImg = null;
		openPressImg = null;
		glass = null;
		bt = null;
		open = null;
	}

	@Override
	public void touch(TouchEvent event) {
		if (animeFrame > 0) {
			return;
		}
		for (int i = 0; i < bt.length; i++) {
			// A press only clicks, and a release types the button's character; the return stops a
			// button touch from reaching other handlers.
			if (bt[i].checkPressed(event)) {
				if (event.isPressed()) {
					playSe(R.raw.sw);
				}
				if (event.isReleased() && !getFlg(FLG_UNLOCK_KEYBOX)) {
					playSe(R.raw.bt_computer);
					input += KEYBOX_STR[i];
					// Keeps input at most seven characters by dropping the oldest one, e.g.
					// "1234567" plus "8" becomes "2345678".
					if (input.length() >= 8) {
						input = input.substring(1, input.length());
					}
				}
				return;
			}
		}
		if (open.checkPressed(event)) {
			if (event.isPressed()) {
				playSe(R.raw.sw);
			}
			if (event.isReleased() && !getFlg(FLG_UNLOCK_KEYBOX)) {
				playSe(R.raw.bt_computer);
				// A wrong code clears the display, so the player starts over.
				if (input.equals(code)) {
					setFlg(FLG_UNLOCK_KEYBOX, true);
					glass.setVisible(false);
					animeFrame = ANIME_FRAMES;
					// Game input stays off until mainLoop counts animeFrame back to zero.
					getGame().setEnabledAll(false);
				}
				else {
					input = "";
				}
			}
			return;
		}
		else if (event.isPressed()) {
			if (glass.isHit(event)) {
				getGame().showMsg(R.string.msg_play_east_keybox);
				return;
			}
			else if (key.isHitPut(event, this)) {
				return;
			}
		}
		super.touch(event);
	}

	@Override
	public void mainLoop() {
		if (animeFrame > 0) {
			animeFrame--;
			// After the decrement the counter runs 29 down to 0, so a beep plays on 27, 24, … 0,
			// ten times in all.
			if (animeFrame % 3 == 0) {
				playSe(R.raw.bt_computer);
			}
			if (animeFrame == 0) {
				getGame().setEnabledAll(true);
			}
		}
		else {
			super.mainLoop();
		}
	}

	@Override
	public void paintItemFront(Graphics g) {
		super.paintItemFront(g);
		for (int i = 0; i < bt.length; i++) {
			bt[i].paint(g);
			// The label is raised 5 px, or lowered 5 px while the button is pressed, so it moves
			// with the button image.
			int addY = -5;
			g.setColor(80, 80, 80);
			g.setFont(50, 2);
			if (bt[i].isPressed()) {
				addY = 5;
			}
			g.drawString(KEYBOX_STR[i], bt[i].getX() + bt[i].getWidth() / 2, bt[i].getY() + bt[i].getHeight() / 2 + addY, 9);
		}
		glass.paint(g);
		open.paint(g);
		g.setColor(220, 220, 220);
		g.setFont(80, 2);
		g.drawString(input, 1018, 429, 9);
		if (animeFrame > 0) {
			int w = glass.getWidth();
			// Height shrinks linearly and the top moves down, keeping the bottom edge fixed; e.g.
			// animeFrame 15 gives half height with the top at getY() + height / 2. glassImg is
			// drawn directly because the glass sprite is already hidden.
			int h = glass.getHeight() * animeFrame / ANIME_FRAMES;
			int x = glass.getX();
			int y = glass.getY() + glass.getHeight() - h;
			g.drawImage(glassImg, x, y, w, h);
		}
	}

}
