/*
 * Runs the wall clock close-up. With the driver selected and its flag for this room at
 * FLG_CAP_OFF, each of four screws can be removed through a short spin-and-fade animation. When
 * the last screw goes, the driver is used up, the cap flies off, and a random hand position is
 * stored as CODE_CLOCK_RED. The hands are drawn at that time. Screw and cap flags keep removed
 * parts hidden across loads, and create restores the hand angles from the stored code.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.HitArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.ItemDriver;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * プレイルーム北/掛け時計
 *
 */
public class PlayNorthClock extends Room {

	/**
	 * animeType values 0 to 3 are screw indexes; ANIME_CAP marks the cap animation, so the `<=
	 * ANIME_SCREW4` test selects screws.
	 */
	private static final int ANIME_SCREW4 = 3;

	private static final int ANIME_CAP = 4;

	/**
	 * Hand angles are in degrees, in 30° steps, since both hands use twelve positions.
	 */
	private int hourAngle;

	private int minuteAngle;

	private int animeFrame;

	private int animeType;

	private Image capImg;

	private Image screwImg;

	private Image hourImg;

	private Image minuteImg;

	private HitArea msgArea;

	private Sprite[] screw;

	private Sprite cap;

	public PlayNorthClock() {
		super(true, R.drawable.play_north_clock);
	}

	@Override
	public void create(Main main, Game game) {
		super.create(main, game);
		String time = getCode(CODE_CLOCK_RED);
		if (time != null) {
			String[] vals = time.split(":");
			// The code is stored as "minute:hour", so vals[1] is the hour; e.g. "4:7" gives
			// hourAngle 210 and minuteAngle 120.
			hourAngle = Integer.parseInt(vals[1]) * 360 / 12;
			minuteAngle = Integer.parseInt(vals[0]) * 360 / 12;
		}
		msgArea = new HitArea(179, 0, 1245, 741);
	}

	@Override
	public void load() {
		super.load();
		capImg = createImage(R.drawable.play_north_clock_cap);
		screwImg = createImage(R.drawable.play_north_clock_screw);
		hourImg = createImage(R.drawable.play_north_clock_hour);
		minuteImg = createImage(R.drawable.play_north_clock_minute);
		screw = new Sprite[] { new Sprite(screwImg), new Sprite(screwImg), new Sprite(screwImg), new Sprite(screwImg) };
		screw[0].setLoc(942, 241);
		screw[1].setLoc(942, 501);
		screw[2].setLoc(1202, 241);
		screw[3].setLoc(1202, 501);
		for (int i = 0; i < screw.length; i++) {
			// FLG_CLOCK_SCREW1_HIDE + i relies on the four screw flags being consecutive; mainLoop
			// sets them the same way.
			screw[i].setVisible(!getFlg(FLG_CLOCK_SCREW1_HIDE + i));
			screw[i].setPadding(50);
		}
		cap = new Sprite(capImg);
		cap.setLoc(870, 170);
		cap.setVisible(!getFlg(FLG_CLOCK_CAP_HIDE));
	}

	@Override
	public void unload() {
		super.unload();
		capImg = null;
		screwImg = null;
		hourImg = null;
		minuteImg = null;
		screw = null;
		cap = null;
	}

	@Override
	public void mainLoop() {
		if (animeFrame > 0) {
			animeFrame--;
			// Each of the 10 ticks turns the screw 10° back and lowers alpha by 25, so it ends
			// 100° turned and nearly transparent before being hidden.
			if (animeType <= ANIME_SCREW4) {
				screw[animeType].setAngle(screw[animeType].getAngle() - 10);
				screw[animeType].setAlpha(screw[animeType].getAlpha() - 25);
				if (animeFrame == 0) {
					getGame().setEnabledAll(true);
					screw[animeType].setVisible(false);
					setFlg(FLG_CLOCK_SCREW1_HIDE + animeType, true);
					// While any screw is still visible, the hint message ends this step; only
					// removing the last screw continues to the cap.
					for (int i = 0; i < screw.length; i++) {
						if (screw[i].isVisible()) {
							getGame().showMsg(R.string.msg_play_north_clock_action);
							return;
						}
					}
					useItem(ItemDriver.class);
					animeType = ANIME_CAP;
					animeFrame = 10;
					getGame().setEnabledAll(false);
					// Hour and minute are each 0–11. Equal values shift the minute by 4 so the
					// hands never overlap, e.g. 10 and 10 become 10 and 2.
					int hour = (int) (Math.random() * 12);
					int minute = (int) (Math.random() * 12);
					if (hour == minute) {
						minute = (minute + 4) % 12;
					}
					// Stored minute first, matching the parse in create.
					setCode(CODE_CLOCK_RED, minute + ":" + hour);
					hourAngle = hour * 360 / 12;
					minuteAngle = minute * 360 / 12;
				}
			}
			// This block also runs in the same tick that switches to ANIME_CAP, before any
			// decrement, so the cap moves 11 times in all: 5 px right, 20 px up and 25 less alpha
			// each time.
			if (animeType == ANIME_CAP) {
				cap.setLoc(cap.getX() + 5, cap.getY() - 20);
				cap.setAlpha(cap.getAlpha() - 25);
				if (animeFrame == 0) {
					getGame().setEnabledAll(true);
					cap.setVisible(false);
					setFlg(FLG_CLOCK_CAP_HIDE, true);
				}
			}
		}
	}

	@Override
	public void touch(TouchEvent event) {
		if (animeFrame > 0) {
			return;
		}
		if (event.isPressed()) {
			for (int i = 0; i < screw.length; i++) {
				// A screw responds only when visible, hit within its circle, the driver is the
				// selected item and that driver's flag for this room equals FLG_CAP_OFF.
				if (screw[i].isVisible() && screw[i].isHitCircle(event)
						&& ItemDriver.class.equals(getGame().getSelectItem())
						&& getItem(ItemDriver.class).getFlg(getClass()) == ItemDriver.FLG_CAP_OFF) {
					playSe(R.raw.driver);
					animeType = i;
					animeFrame = 10;
					getGame().setEnabledAll(false);
					return;
				}
			}
			// Outside the screws, the message depends on whether the cap has come off.
			if (msgArea.isHit(event)) {
				if (getFlg(FLG_CLOCK_CAP_HIDE)) {
					getGame().showMsg(R.string.msg_play_north_clock_after);
					return;
				}
				else {
					getGame().showMsg(R.string.msg_play_north_clock_before);
					return;
				}
			}
		}
		super.touch(event);
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		// The pivot sits half the image width above the hand's bottom end, and the draw offsets
		// place that point at (1090, 388), so both hands turn about the clock centre.
		g.drawImageRotation(hourImg, 1090 - hourImg.getWidth() / 2, 388 - hourImg.getHeight() + hourImg.getWidth() / 2, hourImg.getWidth(), hourImg.getHeight(), hourImg.getSrcWidth() / 2, hourImg.getSrcHeight()
				- hourImg.getSrcWidth() / 2, hourAngle);
		g.drawImageRotation(minuteImg, 1090 - minuteImg.getWidth() / 2, 388 - minuteImg.getHeight() + hourImg.getWidth() / 2, minuteImg.getWidth(), minuteImg.getHeight(), hourImg.getSrcWidth() / 2, minuteImg
				.getSrcHeight()
				- hourImg.getSrcWidth() / 2, minuteAngle);
		cap.paint(g);
		for (int i = 0; i < screw.length; i++) {
			screw[i].paint(g);
		}
	}

}
