/*
 * Each ending scene is run by hand. Main's frame count and tap count are set first, then the scene
 * is created, loaded and told it came from Game, and step calls mainLoop and paint frame by frame.
 * The result values and saved bests are read straight after that start, so they come from those
 * two counts. The paint calls go to a Graphics with no canvas, which returns from every draw call,
 * so painting runs without drawing anything. Host.field reads fields by name for the checks.
 */
package com.tortevex.escape.catcafe.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.Request;
import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.core.Util;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemCatFood;
import com.tortevex.escape.catcafe.item.ItemKeyHall;
import com.tortevex.escape.catcafe.item.ItemLetter;
import com.tortevex.escape.catcafe.room.PlayEastHall;
import com.tortevex.escape.catcafe.tw.Const;
import com.tortevex.escape.catcafe.tw.Host;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The hall door and the three endings: which ending, their messages, the result screen's score and
 * records, and sharing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EndingsTest {
	private final Graphics screen = new Graphics();

	private Object endingAfterTheHallDoor(Class<? extends Item> held) {
		Play play = new Play();
		if (held != null) {
			// The item is both taken and flagged as taken before the hall key is held, so the
			// ending is chosen from what is carried through the door.
			play.game.takeItem(held);
			play.game.getItem(held).setFlg(Item.FLG_TAKE);
		}
		play.hold(ItemKeyHall.class);
		play.go(PlayEastHall.class);
		// The first press with the key unlocks the hall door and the second opens it; the 40
		// frames let the scene change be queued before nextScene is read.
		play.press(1296, 350);
		assertTrue(play.game.getFlg(Const.FLG_UNLOCK_HALL));
		play.press(1296, 350);
		play.frames(40);
		return Host.field(play.main, "nextScene");
	}

	@Test
	public void hallDoorLeadsToTheEndingOfWhatIsHeld() {
		// Carrying nothing gives the escape ending, cat food the cat ending, and the letter the
		// party ending.
		assertTrue(endingAfterTheHallDoor(null) instanceof EndingEscape);
		assertTrue(endingAfterTheHallDoor(ItemCatFood.class) instanceof EndingCat);
		assertTrue(endingAfterTheHallDoor(ItemLetter.class) instanceof EndingParty);
	}

	private AbstractEnding ending(Main main, Class<? extends AbstractEnding> type, long frames, int touches)
			throws Exception {
		// Frames and taps are set before create and load, because the scene's values come from
		// them: 2400 frames read as 120000 ms, 50 ms a frame.
		main.time = frames;
		main.touch = touches;
		AbstractEnding ending = type.newInstance();
		ending.create(main);
		ending.load();
		ending.sceneChangeCompleted(Game.class);
		return ending;
	}

	private void step(AbstractEnding ending, int frames) {
		for (int i = 0; i < frames; i++) {
			ending.mainLoop();
			ending.paint(screen);
		}
	}

	private void tap(AbstractEnding ending, int x, int y) {
		// Type 0 then type 1 make one tap, and six frames follow so the scene reacts before the
		// next tap.
		ending.touch(new TouchEvent(0, x, y));
		ending.touch(new TouchEvent(1, x, y));
		step(ending, 6);
	}

	@Test
	public void partyPlaysItsMessagesThenTheResultReturnsToTitle() throws Exception {
		Main main = new Play().main;
		AbstractEnding party = ending(main, EndingParty.class, 2400, 450);
		String[] msgs = main.getResources().getStringArray(R.array.msg_ending_party);
		int shown = 0;
		String last = null;
		// Taps go on until the title button is enabled, at most 2000 of them; each message seen
		// for the first time must be the next one in the string array, and all 16 must appear.
		for (int i = 0; i < 2000 && !(Boolean) Host.field(Host.field(party, "titleBt"), "isEnabled"); i++) {
			String msg = (String) Host.field(party, "msg");
			if (msg != null && !msg.equals(last)) {
				assertEquals(msgs[shown++], msg);
				last = msg;
			}
			tap(party, 800, 400);
		}
		assertEquals(16, shown);
		// The button at (800, 870) leads back to Title.
		tap(party, 800, 870);
		assertTrue(Host.field(main, "nextScene") instanceof Title);
	}

	@Test
	public void resultKeepsTheBestScoreAndSetsTheRecords() throws Exception {
		Main main = new Play().main;
		String[] ids = main.getResources().getStringArray(R.array.record_id);
		AbstractEnding escape = ending(main, EndingEscape.class, 2400, 450);
		String[] vals = (String[]) Host.field(escape, "vals");
		// Two minutes and 450 taps give NORMAL and 6330; these become the saved best time and
		// score, and records 0 and 12 to 15 are set.
		assertEquals(Util.cnvTime(120000), vals[0]);
		assertEquals("NORMAL", vals[2]);
		assertEquals("6330", vals[3]);
		assertEquals(120000, main.getSp().getLong("hiscore_time", 0));
		assertEquals(6330, main.getSp().getInt("hiscore_score", 0));
		for (int id : new int[] {0, 12, 13, 14, 15}) {
			assertTrue(ids[id], main.isCompleteRecord(id));
		}

		// Twenty minutes and 900 taps: GOOD, but nothing better to keep.
		vals = (String[]) Host.field(ending(main, EndingCat.class, 24000, 900), "vals");
		assertEquals("GOOD", vals[2]);
		assertEquals("2850", vals[3]);
		assertEquals(6330, main.getSp().getInt("hiscore_score", 0));
		assertEquals(450, main.getSp().getInt("hiscore_touch", 0));
		assertTrue(main.isCompleteRecord(1));
		assertTrue(!main.isCompleteRecord(3));

		// A faster, shorter party beats every best, and the third ending completes the set.
		vals = (String[]) Host.field(ending(main, EndingParty.class, 1200, 100), "vals");
		assertEquals("BEST", vals[2]);
		assertEquals(60000, main.getSp().getLong("hiscore_time", 0));
		assertEquals(100, main.getSp().getInt("hiscore_touch", 0));
		assertEquals(Integer.parseInt(vals[3]), main.getSp().getInt("hiscore_score", 0));
		assertTrue(main.isCompleteRecord(2) && main.isCompleteRecord(3));
	}

	@Test
	public void resultSharesToLineTwitterAndFacebook() throws Exception {
		Main main = new Play().main;
		AbstractEnding escape = ending(main, EndingEscape.class, 2400, 450);
		step(escape, 10);
		for (int i = 0; i < 200 && !(Boolean) Host.field(Host.field(escape, "titleBt"), "isEnabled"); i++) {
			tap(escape, 800, 400);
		}
		// The shared text holds the time as mm:ss and the score, and its URL form is UTF-8
		// encoded.
		String msg = String.format(main.getString(R.string.share_msg), "02:00", 6330);
		String encoded = URLEncoder.encode(msg, StandardCharsets.UTF_8.name());

		// The three share buttons sit at x 1205, 1355 and 1505; each of the first two starts a
		// view intent whose URL ends with the encoded text, the second with "text=" in front of
		// it.
		tap(escape, 1205, 875);
		Intent line = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, line.getAction());
		assertTrue(line.getDataString().endsWith(encoded));
		tap(escape, 1355, 875);
		assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("text=" + encoded));

		tap(escape, 1505, 875);
		// The third share works through posted work, so the main looper runs until idle before the
		// posted request and the completion message are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Request.getPosted().contains(msg));
		assertTrue(main.hasPermissionsFacebook());
		assertEquals(main.getString(R.string.send_complete), Host.field(main, "dialogMsg"));
	}
}
