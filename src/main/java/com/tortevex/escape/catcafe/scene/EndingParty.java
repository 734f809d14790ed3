/*
 * Plays a fixed script of sixteen messages, meows and three background changes, the second into
 * the blank -1 slot, so the screen fades to black before the last image. The scene is itself an
 * Event queued four times; its time counter persists across those turns and advances only while it
 * is head, so the walking cat fades in on the first turn, stays through the second and third, and
 * fades out on the fourth.
 */
package com.tortevex.escape.catcafe.scene;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.tw.R;

public class EndingParty extends AbstractEnding implements AbstractEnding.Event {

	private Image[] catImg;
	private int time;
	private int alpha;
	private boolean isShow;

	public EndingParty() {
		super(R.drawable.ending1, R.drawable.ending2, -1, R.drawable.ending3);
	}

	@Override
	public void eventCreate() {
		if(!getMain().isCompleteRecord(RECORD_ENDING_PARTY)) {
			getMain().doCompleteRecord(RECORD_ENDING_PARTY);
		}
		// msg_ending_party needs at least 16 entries, or the indexing throws.
		String[] msgs = getMain().getResources().getStringArray(R.array.msg_ending_party);
		int i = 0;
		addEvent(new MsgEvent(msgs[i++]));
		addEvent(new NextBgEvent());
		addEvent(new SeEvent(R.raw.meow_normal));
		addEvent(new MsgEvent(msgs[i++]));
		addEvent(new NextBgEvent());
		addEvent(this);
		addEvent(new MsgEvent(msgs[i++]));
		addEvent(this);
		addEvent(new MsgEvent(msgs[i++]));
		addEvent(new SeEvent(R.raw.meow_normal));
		addEvent(new MsgEvent(msgs[i++]));
		addEvent(this);
		addEvent(new MsgEvent(msgs[i++]));
		addEvent(new SeEvent(R.raw.meow_long));
		addEvent(new MsgEvent(msgs[i++]));
		addEvent(new MsgEvent(msgs[i++]));
		addEvent(new MsgEvent(msgs[i++]));
		addEvent(this);
		addEvent(new NextBgEvent());
		addEvent(new MsgEvent(msgs[i++]));
		addEvent(new MsgEvent(msgs[i++]));
		addEvent(new MsgEvent(msgs[i++]));
		addEvent(new MsgEvent(msgs[i++]));
		addEvent(new MsgEvent(msgs[i++]));
		addEvent(new MsgEvent(msgs[i++]));
		addEvent(new SeEvent(R.raw.meow_long));
		addEvent(new MsgEvent(msgs[i++]));
	}

	@Override
	public void load() {
		super.load();
		catImg = new Image[] {
			createImage(R.drawable.cat_ending_walk),
			createImage(R.drawable.cat_ending_walk2),
		};
	}

	@Override
	public void unload() {
		super.unload();
		catImg = null;
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);

		if(isShow) {
			// The cat moves 10 px left per tick from x 1200 and stops at 300 once time reaches 90,
			// swapping walk frames every 5 ticks, drawn at triple size.
			int f = Math.min(time, 90);
			Image img = catImg[(f / 5) % 2];
			img.setAlpha(alpha);
			g.drawImage(img, 1200 - f * 10, 400, img.getWidth() * 3, img.getHeight() * 3);
			img.setAlpha(255);
		}
	}

	@Override
	public void doStart() {
		isShow = true;
	}

	@Override
	public void doMainLoop() {
		time++;
		if(time <= 30) {
			alpha = 255 * time / 30;
		} else if(time <= 90) {
			alpha = 255;
		} else {
			if(time % 30 == 0) {
				alpha = 0;
			} else {
				alpha = 255 - (255 * (time % 30) / 30);
			}
		}
	}

	@Override
	public void doTouch() {
	}

	@Override
	public boolean isEnd() {
		// Ends at each multiple of 30 (30, 60, 90, 120), one per queued turn; at 120 alpha is 0,
		// so the cat stays hidden.
		return time % 30 == 0;
	}
}
