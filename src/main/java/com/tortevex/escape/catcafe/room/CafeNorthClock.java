/*
 * Close-up of the wall clock. create fixes the hand positions once by storing them as code
 * CODE_CLOCK_BLACK, so every visit shows the same time. It turns them into angles that paint uses
 * to rotate the hour and minute hand images about a shared pivot.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

public class CafeNorthClock extends Room {
	private Image hour;
	private Image minute;
	private int hourAngle;
	private int minuteAngle;

	@Override
	public void create(Main main, Game game){
		super.create(main, game);
		addEvent(new MsgArea(357, 0, 885, 820, R.string.msg_cafe_north_clock, this));

		// These ints shadow the Image fields of the same names inside create.
		int hour, minute;
		// stored as "minute:hour"
		String clockCode = getCode(CODE_CLOCK_BLACK);
		if(clockCode != null){
			String[] vals = clockCode.split(":");
			minute = Integer.parseInt(vals[0]);
			hour = Integer.parseInt(vals[1]);
		}else{
			hour = (int)(Math.random()*12.0);
			minute = (int)(Math.random()*12.0);
			// Keeps the two hands apart. For example, hour 5 and minute 5 give minute 9.
			if(hour == minute){
				minute = (minute + 4) % 12;
			}
			setCode(CODE_CLOCK_BLACK, minute + ":" + hour);
		}

		// Both hands move in 12 steps of 30 degrees, so minute 3 gives 90 degrees.
		hourAngle = hour * 360 / 12;
		minuteAngle = minute * 360 / 12;
	}

	@Override
	public void load(){
		super.load();

		hour = createImage(R.drawable.cafe_north_clock_hour);
		minute = createImage(R.drawable.cafe_north_clock_minute);
	}

	@Override
	public void unload(){
		super.unload();

		hour = null;
		minute = null;
	}

	public CafeNorthClock() {
		super(true, R.drawable.cafe_north_clock);
	}

	@Override
	public void paint(Graphics g){
		super.paint(g);
		// Each hand is placed so its pivot, at half its width and 20 px above its bottom, lands at
		// (800, 380). It is then rotated about that point.
		g.drawImageRotation(hour, 800-hour.getWidth()/2, 360-hour.getHeight()+20, hour.getWidth(), hour.getHeight(), hour.getSrcWidth()/2, hour.getSrcHeight()-20, hourAngle);
		g.drawImageRotation(minute, 800-minute.getWidth()/2, 360-minute.getHeight()+20, minute.getWidth(), minute.getHeight(), minute.getSrcWidth()/2, minute.getSrcHeight()-20, minuteAngle);
	}
}
