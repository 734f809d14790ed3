/*
 * Plays an ending in two phases: a queue of scripted events (messages, sounds, background
 * cross-fades, or any Event a subclass supplies) run one at a time, then a results screen that
 * animates in frame by frame. create has the subclass fill the queue through eventCreate, then
 * computes time, touches, rank and score and saves new best values. sceneChangeCompleted starts
 * the head event; mainLoop drives it and starts the next when it ends, and touch forwards presses
 * to it. Once the queue is empty, endFrame counts up, paint reveals the results by it, and the
 * buttons respond at its cap.
 */
package com.tortevex.escape.catcafe.scene;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.core.Util;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.tw.Const;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

import java.util.ArrayList;

public abstract class AbstractEnding extends Scene implements Const {
	/**
	 * Length of a background cross-fade in ticks; NextBgEvent counts changeFrame down from this
	 * and paint turns it into the incoming image's alpha.
	 */
	private static final int CHANGE_FRAMES = 30;

	/**
	 * Letters of the results heading, each drawn in its own frame box, revealed 10 frames apart.
	 */
	private static final String[] TITLE_LABEL = { "C", "L", "E", "A", "R" };
	/**
	 * Play queue; only the head gets doMainLoop and doTouch, and it is removed as soon as its
	 * isEnd returns true.
	 */
	private ArrayList<Event> events = new ArrayList<>();
	/**
	 * Ticks left in the current cross-fade; 0 means no fade is running.
	 */
	private int changeFrame;
	/**
	 * Current slot in bgResIds and imgs; each NextBgEvent adds one, so fewer NextBgEvents than ids
	 * may be queued.
	 */
	private int bgIndex;
	/**
	 * Background drawable ids in display order; -1 marks a slot with no image, painted solid
	 * black.
	 */
	private int[] bgResIds;
	private Image[] imgs;
	/**
	 * Bottom-bar text set by MsgEvent.doStart; null hides the bar.
	 */
	private String msg;
	/**
	 * Set when a message is dismissed, so the next mainLoop tick clears msg.
	 */
	private boolean isClearMsg;

	public AbstractEnding(int... ids) {
		bgResIds = ids;
	}

	/**
	 * Subclasses queue their script here with addEvent; create calls it once, before the scoring.
	 */
	public abstract void eventCreate();

	@Override
	public final void create(Main main) {
		super.create(main);
		// Runs before the check below so the subclass marks its own ending record first.
		// RECORD_ENDING_COMPLETE is then granted by whichever ending completes all three.
		eventCreate();

		if(!getMain().isCompleteRecord(RECORD_ENDING_COMPLETE)
				&& getMain().isCompleteRecord(RECORD_ENDING_ESCAPE)
				&& getMain().isCompleteRecord(RECORD_ENDING_CAT)
				&& getMain().isCompleteRecord(RECORD_ENDING_PARTY)) {
			getMain().doCompleteRecord(RECORD_ENDING_COMPLETE);
		}

		// Caption of the back-to-title button, the fourth menu_label entry.
		ret = getMain().getResources().getStringArray(R.array.menu_label)[3];
		String[] items = main.getResources().getStringArray(R.array.title_color);
		// Each title_color entry is a comma-separated red,green,blue triple; only row 0 is used,
		// for the button caption, and a malformed entry makes parseInt throw.
		menuColor = new int[items.length][3];
		for (int i = 0; i < items.length; i++) {
			String[] item = items[i].split(",");
			menuColor[i][0] = Integer.parseInt(item[0]);
			menuColor[i][1] = Integer.parseInt(item[1]);
			menuColor[i][2] = Integer.parseInt(item[2]);
		}
		title = getMain().getString(R.string.result_title);
		item = main.getResources().getStringArray(R.array.result_item);

		// Score starts at 100 and collects time, touch and ending bonuses, e.g. 240000 ms, 450
		// touches, party ending: 100 + 1560 + 2000 + 1550 + 1000 + 3000 = 9210.
		int score = 100;
		// Values for the four result rows painted later: time, touches, rank, score.
		vals = new String[4];
		// 経過時間（ミリ秒）
		long ms = main.time * Main.WAIT_TIME;
		// main.time is scaled by 50 to get milliseconds, e.g. 2400 gives 120000 ms (2 minutes).
		// Each threshold is checked on its own, so a 3-minute clear marks all four clear times.
		if(ms <= 1000 * 60 * 20 && !getMain().isCompleteRecord(RECORD_CLEARTIME_20)) {
			getMain().doCompleteRecord(RECORD_CLEARTIME_20);
		}
		if(ms <= 1000 * 60 * 10 && !getMain().isCompleteRecord(RECORD_CLEARTIME_10)) {
			getMain().doCompleteRecord(RECORD_CLEARTIME_10);
		}
		if(ms <= 1000 * 60 * 5 && !getMain().isCompleteRecord(RECORD_CLEARTIME_5)) {
			getMain().doCompleteRecord(RECORD_CLEARTIME_5);
		}
		if(ms <= 1000 * 60 * 3 && !getMain().isCompleteRecord(RECORD_CLEARTIME_3)) {
			getMain().doCompleteRecord(RECORD_CLEARTIME_3);
		}
		vals[0] = Util.cnvTime(ms);
		// One point per whole second under 30 minutes; 30 minutes or more adds nothing.
		score += Math.max(1000 * 60 * 30 - ms, 0) / 1000;
		// Tier bonus in half-minute steps, from 2000 at up to 5 minutes down to 50 at up to 7
		// minutes 30 seconds; only the first matching tier counts.
		if(ms <= 1000 * 60 * 5) {
			score += 2000;
		} else if(ms <= 1000 * 60 * 5 + 1000 * 30) {
			score += 1000;
		} else if(ms <= 1000 * 60 * 6) {
			score += 500;
		} else if(ms <= 1000 * 60 * 6 + 1000 * 30) {
			score += 200;
		} else if(ms <= 1000 * 60 * 7) {
			score += 100;
		} else if(ms <= 1000 * 60 * 7 + 1000 * 30) {
			score += 50;
		}

		int touch = main.touch;
		vals[1] = String.valueOf(main.touch);
		// One point per touch under 2000, plus a tier bonus from 1000 below 500 touches down to 50
		// below 1000.
		score += Math.max(2000 - main.touch, 0);
		if(main.touch < 500) {
			score += 1000;
		} else if(main.touch < 600) {
			score += 500;
		} else if(main.touch < 700) {
			score += 200;
		} else if(main.touch < 800) {
			score += 100;
		} else if(main.touch < 1000) {
			score += 50;
		}

		// Rank and bonus follow the concrete subclass: escape adds nothing, cat 1000, party 3000.
		if(this instanceof EndingEscape) {
			vals[2] = "NORMAL";
		}
		if(this instanceof EndingCat) {
			score += 1000;
			vals[2] = "GOOD";
		}
		if(this instanceof EndingParty) {
			score += 3000;
			vals[2] = "BEST";
		}
		vals[3] = String.valueOf(score);
		// 共有用のメッセージ
		shareMsg = String.format(getMain().getString(R.string.share_msg), vals[0], score);

		// ハイスコア更新処理
		boolean isCommit = false;
		// Best time and best touches are minimums, so their defaults are the type maximum and a
		// first clear always records them; best score is a maximum defaulting to 0. Each is
		// replaced on its own, so one run may set some bests and not others.
		if(ms < main.getSp().getLong(SP_HISCORE_TIME, Long.MAX_VALUE)) {
			main.getSpEditor().putLong(SP_HISCORE_TIME, ms);
			isCommit = true;
		}
		if(touch < main.getSp().getInt(SP_HISCORE_TOUCH, Integer.MAX_VALUE)) {
			main.getSpEditor().putInt(SP_HISCORE_TOUCH, touch);
			isCommit = true;
		}
		if(score > main.getSp().getInt(SP_HISCORE_SCORE, 0)) {
			main.getSpEditor().putInt(SP_HISCORE_SCORE, score);
			isCommit = true;
		}
		// One commit covers every changed value; nothing is written if no best improved.
		if(isCommit) {
			main.getSpEditor().commit();
		}
	}

	/**
	 * Appends to the queue's end; the same object may be added more than once, as EndingParty does
	 * with itself.
	 */
	public final void addEvent(Event event) {
		events.add(event);
	}

	/**
	 * Ticks since the queue emptied, held at LAST_END_FRAME; paint staggers the results by it and
	 * the buttons respond only at the cap.
	 */
	private int endFrame;
	private static final int LAST_END_FRAME = 120;
	private Image titleImg;
	private Image[] btImg;
	private Sprite titleBt;
	private String ret;
	private Image[] shareImg;
	private Image[] sharePressImg;
	private Sprite[] share;
	private int[][] menuColor;
	private String title;
	private String[] item;
	private String[] vals;
	private String shareMsg;

	@Override
	public void load() {
		imgs = new Image[bgResIds.length];
		for (int i = 0; i < imgs.length; i++) {
			// A -1 id leaves its slot null, which paint fills with black.
			if(bgResIds[i] != -1) {
				imgs[i] = createImage(bgResIds[i]);
			}
		}
		titleImg = createImage(R.drawable.clear_frame);
		btImg = new Image[] {
				createImage(R.drawable.title_bt1),
				createImage(R.drawable.title_bt1_press),
		};

		shareImg = new Image[] {
			createImage(R.drawable.share_line),
			createImage(R.drawable.share_twitter),
			createImage(R.drawable.share_facebook),
		};
		sharePressImg = new Image[] {
			createImage(R.drawable.share_line_press),
			createImage(R.drawable.share_twitter_press),
			createImage(R.drawable.share_facebook_press),
		};

		titleBt = new Sprite(btImg[0], btImg[1]);
		titleBt.setLoc(575, 810);
		// Visible only if the results animation already finished, so reloading after that keeps
		// the buttons usable.
		titleBt.setVisible(endFrame == LAST_END_FRAME);

		share = new Sprite[3];
		for(int i=0 ; i<share.length ; i++) {
			share[i] = new Sprite(shareImg[i], sharePressImg[i]);
			// Share buttons sit 150 px apart: x 1140, 1290 and 1440.
			share[i].setLoc(1140 + (150 * i), 810);
			share[i].setVisible(endFrame == LAST_END_FRAME);
		}
	}

	@Override
	public void unload() {
		super.unload();
		imgs = null;
		titleImg = null;
		btImg = null;
		titleBt = null;
	}

	@Override
	public final void sceneChangeing() {
	}

	@Override
	public final void sceneChangeCompleted(
			Class<? extends Scene> oldScene) {
		// Only the first event is started here; mainLoop starts each later one. With an empty
		// queue the results begin on the next tick.
		if(events.size() > 0) {
			events.get(0).doStart();
		}
	}

	@Override
	public final void mainLoop() {
		// イベント終了時にメッセージ終了
		if(isClearMsg) {
			// Cleared at the top of the tick, before the finished event is removed and the next
			// doStart runs, so a following MsgEvent's text survives.
			msg = null;
			isClearMsg = false;
		}

		// イベント実行
		if(events.size() > 0) {
			// An event started here gets its first doMainLoop on the next tick, so one whose isEnd
			// is already true, like SeEvent, lasts one tick.
			events.get(0).doMainLoop();

			// イベント終了時は次のイベントを開始
			if(events.get(0).isEnd()) {
				events.remove(0);
				if(events.size() > 0) {
					events.get(0).doStart();
				}
			}

		} else {
			// イベント不在時はエンディング画面を進める
			if(!titleBt.isVisible()) {
				// Not incremented once the buttons are visible, so endFrame stops at 120.
				endFrame++;
				// ボタン表示
				if(endFrame == LAST_END_FRAME) {
					titleBt.setVisible(true);
					for(int i=0 ; i<share.length ; i++) {
						share[i].setVisible(true);
					}
				}
			}
		}
	}

	@Override
	public final void touch(TouchEvent e) {
		if(events.size() > 0) {
			// イベント実行時
			if(e.isPressed()) {
				// Only presses reach the head event; other touch events are dropped while events
				// run.
				events.get(0).doTouch();
			}

		} else {
			// エンディング描画時
			if(endFrame == LAST_END_FRAME) {
				// タイトルに戻るボタン
				if(titleBt.checkPressed(e) && e.isReleased()) {
					// Title and share checks are separate, but the share checks are chained, so
					// one release sends at most one share.
					changeScene(Title.class);
				}
				// 拡散ボタン系
				if(share[0].checkPressed(e) && e.isReleased()) {
					getMain().sendLine(shareMsg);
				} else if(share[1].checkPressed(e) && e.isReleased()) {
					getMain().sendTwitter(shareMsg);
				} else if(share[2].checkPressed(e) && e.isReleased()) {
					getMain().sendFacebook(shareMsg);
				}
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		// 背景
		if(changeFrame > 0) {
			// The old background is drawn fully and the new one over it with alpha rising as
			// changeFrame falls: 0 at 30, 127 at 15, 255 at 0. A missing image on either side
			// becomes black at that alpha.
			if(imgs[bgIndex-1] != null) {
				g.drawImage(imgs[bgIndex-1], 0, 0);
			} else {
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, getWidth(), getHeight());
			}
			if(imgs[bgIndex] != null) {
				imgs[bgIndex].setAlpha(255 - (255 * changeFrame / CHANGE_FRAMES));
				g.drawImage(imgs[bgIndex], 0, 0);
				// Reset so the shared image draws opaque on later frames.
				imgs[bgIndex].setAlpha(255);
			} else {
				g.setColor(0, 0, 0, 255 - (255 * changeFrame / CHANGE_FRAMES));
				g.fillRect(0, 0, getWidth(), getHeight());
			}
		} else {
			if(imgs[bgIndex] != null) {
				g.drawImage(imgs[bgIndex], 0, 0);
			} else {
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, getWidth(), getHeight());
			}
		}

		// 会話テキスト
		String msg = this.msg;
		// A local copy keeps the null check and the draw on one value; the bar is font height plus
		// 20 px, at the bottom, translucent white with a dark top line.
		if(msg != null) {
			g.setFont(48, 0);
			int h = (int) (g.getFontHeight() + 20);
			int y = getHeight() - h;
			g.setColor(255, 255, 255, 180);
			g.fillRect(0, y, getWidth(), h);
			g.setColor(0, 0, 0, 180);
			g.drawLine(0, y, getWidth(), y);
			g.setColor(0, 0, 0);
			g.drawString(msg, getWidth() / 2, y + h / 2, 9);
		}

		if(events.size() == 0) {
			// 背景クリア
			if(endFrame < 10) {
				// White veil fades in to alpha 180 over the first 10 frames, e.g. 90 at endFrame
				// 5.
				g.setColor(255, 255, 255, 180 * endFrame / 10);
			} else {
				g.setColor(255, 255, 255, 180);
			}
			g.fillRect(0, 0, getWidth(), getHeight());

			// タイトル
			g.setFont(120, 10);
			g.setColor(255, 255, 255);
			for (int i = 0; i < TITLE_LABEL.length; i++) {
				// Letter i appears once endFrame reaches 20 + 10*i, C at 20 and R at 60; boxes
				// step by box width plus 50 px, centered on the third letter.
				if(endFrame - 10 < (i + 1) * 10) {
					break;
				}

				int x = (getWidth() - titleImg.getWidth()) / 2
						- (titleImg.getWidth() + 50) * 2
						+ (titleImg.getWidth() + 50) * i;
				int y = 20;
				g.drawImage(titleImg, x, y);
				g.drawString(TITLE_LABEL[i], x + titleImg.getWidth() / 2,
						y + (titleImg.getHeight() - 20) / 2,
						9);
			}
			// Fades in from endFrame 71 to full at 80; drawn twice at one spot, black then white,
			// with different second font arguments.
			if(endFrame > 70) {
				int a = Math.min((endFrame - 70) * 255 / 10, 255);
				g.setColor(0, 0, 0, a);
				g.setFont(70, 10);
				g.drawString(title, getWidth() / 2, 310, 17);
				g.setColor(255, 255, 255, a);
				g.setFont(70, 2);
				g.drawString(title, getWidth() / 2, 310, 17);
			}

			// 結果表示
			if(endFrame > 90) {
				// Rows fade in from endFrame 91 like the title, and the centered divider at y 675
				// grows to 600 px over the same 10 frames.
				int a = Math.min((endFrame - 90) * 255 / 10, 255);
				g.setColor(40, 10, 0, a);
				g.setFont(50, 2);
				for (int i = 0; i < item.length; i++) {
					int addY = 0;
					// With four rows they sit at y 500, 580, 660 and 750, putting the last below
					// the divider; item must not outnumber the four vals.
					if(i == item.length-1) {
						addY += 10;
					}
					g.drawString(item[i], 520, addY + 500 + i * 80, 34);
					g.drawString(vals[i], 1080, addY + 500 + i * 80, 36);
				}
				int x = (getWidth() - 600) / 2;
				int w = Math.min((endFrame - 90) * 600 / 10, 600);
				g.setColor(40, 10, 0);
				g.setWeight(5);
				g.drawLine(x, 675, x + w, 675);
			}

			// タイトルに戻るボタン
			if(titleBt.isVisible()) {
				titleBt.paint(g);

				int x = titleBt.getX() + titleBt.getWidth() / 2;
				int y = titleBt.getY() + titleBt.getHeight() / 2 - 5;
				if(titleBt.isPressed()) {
					y += 10;
				}
				// Caption drawn twice at one point, menu color then white, as with the title.
				g.setColor(menuColor[0][0], menuColor[0][1], menuColor[0][2]);
				g.setFont(40, 7.5f);
				g.drawString(ret, x, y, 9);
				g.setColor(255, 255, 255);
				g.setFont(40, 1);
				g.drawString(ret, x, y, 9);
			}

			/// 外部リンク
			for(int i=0 ; i<share.length ; i++) {
				share[i].paint(g);
			}
		}
	}

	/**
	 * Plays a sound on start and ends at once, so the queue moves on after one tick.
	 */
	public class SeEvent implements Event {
		private int resId;

		public SeEvent(int resId) {
			this.resId = resId;
		}

		@Override
		public void doStart() {
			getMain().playSe(resId);
		}

		@Override
		public void doMainLoop() {
		}

		@Override
		public void doTouch() {
		}

		@Override
		public boolean isEnd() {
			return true;
		}
	}

	/**
	 * Moves to the next background and ends after CHANGE_FRAMES ticks of cross-fade, which paint
	 * renders from changeFrame.
	 */
	public class NextBgEvent implements Event {
		@Override
		public void doStart() {
			changeFrame = AbstractEnding.CHANGE_FRAMES;
			bgIndex++;
		}

		@Override
		public void doMainLoop() {
			if(changeFrame > 0) {
				changeFrame--;
			}
		}

		@Override
		public void doTouch() {
		}

		@Override
		public boolean isEnd() {
			return changeFrame == 0;
		}
	}

	/**
	 * Shows its text until a press comes at least 10 ticks after start; earlier presses are
	 * ignored.
	 */
	public class MsgEvent implements Event {
		private int wait = 10;
		private String msg;
		private boolean isEnd;

		public MsgEvent(String msg) {
			this.msg = msg;
		}

		@Override
		public void doStart() {
			AbstractEnding.this.msg = msg;
		}

		@Override
		public void doMainLoop() {
			if(wait > 0) {
				wait--;
			}
		}

		@Override
		public void doTouch() {
			if (wait == 0) {
				isEnd = true;
				isClearMsg = true;
			}
		}

		@Override
		public boolean isEnd() {
			return isEnd;
		}
	}

	/**
	 * Queue step contract: doStart once on becoming head, doMainLoop each tick while head, doTouch
	 * on each press while head, isEnd checked right after each doMainLoop.
	 */
	public interface Event {
		public void doStart();
		public void doMainLoop();
		public void doTouch();
		public boolean isEnd();
	}
}
