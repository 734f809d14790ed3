/*
 * Each test sets up the state a puzzle needs by holding items or by setting codes, flags and cat
 * values on the Game. It then drives rooms through Play with presses at virtual coordinates and
 * frame steps, and reads scene fields by name. The assertions check both the outcome in Game, such
 * as a flag, a code or an item's take state, and what the player sees, such as the current room
 * and message. Some spots and codes are random per game, so the tests either fix them first or
 * loop until the wanted state comes up.
 */
package com.tortevex.escape.catcafe.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemBattery;
import com.tortevex.escape.catcafe.item.ItemCodePaper;
import com.tortevex.escape.catcafe.item.ItemKeyKitchene;
import com.tortevex.escape.catcafe.item.ItemMarble;
import com.tortevex.escape.catcafe.item.ItemToy;
import com.tortevex.escape.catcafe.room.CafeEast;
import com.tortevex.escape.catcafe.room.CafeEastCorner;
import com.tortevex.escape.catcafe.room.CafeNorth;
import com.tortevex.escape.catcafe.room.CafeNorthClock;
import com.tortevex.escape.catcafe.room.CafeNorthDark;
import com.tortevex.escape.catcafe.room.CafeNorthMoneyBox;
import com.tortevex.escape.catcafe.room.CafeSouthBookShelf;
import com.tortevex.escape.catcafe.room.CafeSouthBronze;
import com.tortevex.escape.catcafe.room.CafeWest;
import com.tortevex.escape.catcafe.room.CafeWestTopLeft;
import com.tortevex.escape.catcafe.room.Kitchen;
import com.tortevex.escape.catcafe.tw.Const;
import com.tortevex.escape.catcafe.tw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * The cafe's puzzles, each from the state it needs, set through Game, then played by touch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CafePuzzlesTest {
	private Play play;
	private Game game;

	@Before
	public void setUp() {
		play = new Play();
		game = play.game;
	}

	@Test
	public void bookMakesCodeZeroAndShowsItsPagesInThatOrder() {
		play.go(CafeSouthBookShelf.class);
		// The book code does not exist until the book is pressed; from then on it is a shuffle of
		// the digits 0 to 5, and page i shows digit i of the code.
		assertEquals(null, game.getCode(Const.CODE_BOOK));
		play.press(575, 230);
		String code = game.getCode(Const.CODE_BOOK);
		char[] sorted = code.toCharArray();
		Arrays.sort(sorted);
		assertEquals("012345", new String(sorted));
		int[] pages = (int[]) play.field("pages");
		for (int i = 0; i < 6; i++) {
			assertEquals(code.charAt(i) - '0', pages[i]);
		}
		play.press(1000, 400);
		play.press(1000, 400);
		play.press(1000, 400);
		assertEquals("three spreads", 2, play.field("pageIndex"));
		play.press(1320, 70);
		assertFalse((Boolean) play.field("isShow"));

		// A second visit shows the same order.
		play.go(CafeNorth.class);
		play.go(CafeSouthBookShelf.class);
		play.press(575, 230);
		// The code is made once and kept in Game, so leaving and coming back shows the same order.
		assertEquals(code, game.getCode(Const.CODE_BOOK));
	}

	@Test
	public void cafeClockHandsShowCodeThree() {
		play.go(CafeNorthClock.class);
		String[] hands = game.getCode(Const.CODE_CLOCK_BLACK).split(":");
		// The code has the form "a:b" with two different numbers, at 30 degrees a step, so "4:7"
		// would set the minute hand to 120 and the hour hand to 210.
		assertNotEquals(hands[0], hands[1]);
		assertEquals(Integer.parseInt(hands[0]) * 30, play.field("minuteAngle"));
		assertEquals(Integer.parseInt(hands[1]) * 30, play.field("hourAngle"));
	}

	@Test
	public void moneyBoxOpensWithTheCodePaperLetters() {
		// Fixing the code means each dial's target letter is known in advance.
		game.setCode(Const.CODE_MONEY_BOX, "QHTE");
		play.hold(ItemCodePaper.class);
		play.go(CafeNorth.class);
		play.press(1283, 577);
		assertTrue(play.room() instanceof CafeNorthMoneyBox);
		int[][] dials = {{381, 273}, {558, 79}, {823, 79}, {1001, 248}};
		for (int i = 0; i < 4; i++) {
			// Each dial is pressed 100 right and 100 down from its listed point until its letter
			// in CODE_STR matches the code; the match is checked before every press, with at most
			// six presses per dial.
			for (int n = 0; n < 6; n++) {
				int idx = ((int[]) play.field("codeIdx"))[i];
				if (Const.CODE_STR[i][idx].equals(game.getCode(Const.CODE_MONEY_BOX).substring(i, i + 1))) {
					break;
				}
				play.press(dials[i][0] + 100, dials[i][1] + 100);
			}
		}
		// This press submits the dials; the right code sets the unlock flag, returns to CafeNorth
		// and uses up the code paper, after which a marble piece lying in CafeNorth can be taken.
		play.press(791, 473);
		assertTrue(game.getFlg(Const.FLG_UNLOCK_MONEY_BOX));
		assertTrue(play.room() instanceof CafeNorth);
		assertFalse(play.has(ItemCodePaper.class));
		play.pressPut(ItemMarble.class, 1235, 560, 0.1f);
		assertEquals(Item.FLG_TAKE, game.getItem(ItemMarble.class).getFlg(CafeNorth.class));
	}

	@Test
	public void bronzeCatTakesBothMarblesAndItsTailFlashesTheEyes() {
		Item marble = play.hold(ItemMarble.class);
		play.go(CafeSouthBronze.class);
		// The marble's two pieces are marked taken one at a time; a press with only piece 0 taken
		// leaves the food flag off.
		marble.setFlg(0, Item.FLG_TAKE);
		play.press(696, 227);
		assertFalse("one piece is not enough", game.getFlg(Const.FLG_FOOD_EMPTY));
		marble.setFlg(1, Item.FLG_TAKE);
		play.press(696, 227);
		assertTrue(game.getFlg(Const.FLG_FOOD_EMPTY));
		assertFalse(play.has(ItemMarble.class));
		// The tail toggles the flash: the first press sets it and shows the eye message, and a
		// press 25 frames later clears it.
		play.press(450, 500);
		assertTrue(game.getFlg(Const.FLG_BRONZE_FLASH));
		assertEquals(play.str(R.string.msg_cafe_south_eye_flash), play.msg());
		play.frames(25);
		play.press(450, 500);
		assertFalse("the tail switches it off again", game.getFlg(Const.FLG_BRONZE_FLASH));
	}

	@Test
	public void standLampAndBronzeLightShowTheKeyBoxDigitsInTheDark() {
		play.go(CafeNorth.class);
		play.press(1218, 377);
		assertTrue(game.getFlg(Const.FLG_STAND_LIGHT));
		play.press(1218, 377);
		assertFalse(game.getFlg(Const.FLG_STAND_LIGHT));
		// The lamp toggles, so this third press leaves it on for the dark room.
		play.press(1218, 377);

		play.go(CafeNorthDark.class);
		// With the lamp alone, the keybox code is four spaces and a final digit; with the bronze
		// flash as well, re-entering the dark room gives all five digits, so the code is rebuilt
		// on entry.
		assertTrue(game.getCode(Const.CODE_KEYBOX).matches("    \\d"));
		game.setFlg(Const.FLG_BRONZE_FLASH, true);
		play.go(CafeNorth.class);
		play.go(CafeNorthDark.class);
		assertTrue(game.getCode(Const.CODE_KEYBOX).matches("\\d{5}"));
	}

	@Test
	public void kitchenKeyOpensTheDoorToTheKitchen() {
		play.hold(ItemKeyKitchene.class);
		play.go(CafeEast.class);
		// The first press with the key held unlocks the door and uses up the key; only the next
		// press walks into the Kitchen.
		play.press(446, 300);
		assertTrue(game.getFlg(Const.FLG_UNLOCK_KITCHENE));
		assertFalse(play.has(ItemKeyKitchene.class));
		play.press(446, 300);
		assertTrue(play.room() instanceof Kitchen);
	}

	@Test
	public void batteryLiesBehindAWindow() {
		play.newGameWith(ItemBattery.class, CafeWestTopLeft.class);
		play.go(CafeWest.class);
		// Two presses lead from CafeWest to the close-up CafeWestTopLeft, where the battery is
		// then taken.
		play.press(557, 300);
		play.press(600, 136);
		assertTrue(play.room() instanceof CafeWestTopLeft);
		play.pressPut(ItemBattery.class, 500, 60, 1.0f);
		assertTrue(play.has(ItemBattery.class));
	}

	@Test
	public void toyWakesTheCafeWestCatOffItsPaper() {
		play.go(CafeWest.class);
		int touches = play.main.catTouch;
		// While the cat sleeps, a touch gets the sleep message and the code paper under the cat
		// cannot be taken.
		play.press(666, 700);
		assertEquals(play.str(R.string.msg_common_cat_sleep), play.msg());
		play.pressPut(ItemCodePaper.class, 651, 645, 0.25f);
		assertFalse("the sleeping cat lies on the paper", play.has(ItemCodePaper.class));

		play.hold(ItemToy.class);
		// After 45 frames holding the toy, a press wakes the cat; 11 frames later its cat value is
		// 1 and at least two cat touches have been counted.
		play.frames(45);
		play.press(666, 700);
		assertEquals(play.str(R.string.msg_common_cat_toy), play.msg());
		play.frames(11);
		assertEquals(1, game.getCatValue(Const.CATVALUE_CAFE_WEST));
		assertTrue(play.main.catTouch >= touches + 2);
		// After 300 more frames the cat has moved off and the paper can be taken.
		play.frames(300);
		play.pressPut(ItemCodePaper.class, 651, 645, 0.25f);
		assertTrue(play.has(ItemCodePaper.class));

		// Back in the room the cat is still awake, walking its path.
		play.go(CafeNorth.class);
		play.go(CafeWest.class);
		int x = ((com.tortevex.escape.catcafe.event.Sprite) play.field("cat")).getX();
		// On re-entry the cat's x lies between 200 and 900, so the awake state is kept in the cat
		// value rather than reset.
		assertTrue(x >= 200 && x <= 900);
	}

	@Test
	public void sofaAndCornerCatsAnswerATouch() {
		play.go(CafeEast.class);
		// The cat's spot is chosen on each entry, so the room is re-entered up to 200 times until
		// the cat is on the sofa.
		for (int i = 0; i < 200 && !Integer.valueOf(CafeEast.CAT_SOFA).equals(play.field("catLoc")); i++) {
			play.go(CafeNorth.class);
			play.go(CafeEast.class);
		}
		int touches = play.main.catTouch;
		play.press(935, 596);
		assertEquals(touches + 1, play.main.catTouch);
		assertEquals(play.str(R.string.msg_common_cat_sleep), play.msg());

		game.setCatValue(CafeEast.CAT_HIDE, CafeEast.CAT_HIDE);
		play.go(CafeEastCorner.class);
		// Clear of the spot where the toy or a paper may lie.
		play.press(1150, 150);
		// Each cat touch adds exactly one to main.catTouch; this is the second touch of the test.
		assertEquals(touches + 2, play.main.catTouch);
		assertEquals(play.str(R.string.msg_common_cat_hide), play.msg());
	}
}
