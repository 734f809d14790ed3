/*
 * Plays the play-room puzzles on the Play harness. Each test sets the state it needs on Game, such
 * as codes fixed to known values, held items with set states, or a game rolled until an item lies
 * in the wanted room. It then reaches the puzzle's room and presses it as a player would, checking
 * flags, the current room, messages and what is held. Tests that roll a new game read play.game
 * again, since the old reference would point at the discarded game.
 */
package com.tortevex.escape.catcafe.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemCatFood;
import com.tortevex.escape.catcafe.item.ItemCodePaper;
import com.tortevex.escape.catcafe.item.ItemCoin;
import com.tortevex.escape.catcafe.item.ItemDriver;
import com.tortevex.escape.catcafe.item.ItemKeyChest;
import com.tortevex.escape.catcafe.item.ItemKeyHall;
import com.tortevex.escape.catcafe.item.ItemKeyKitchene;
import com.tortevex.escape.catcafe.item.ItemLetter;
import com.tortevex.escape.catcafe.item.ItemMarble;
import com.tortevex.escape.catcafe.item.ItemToy;
import com.tortevex.escape.catcafe.room.PlayEast;
import com.tortevex.escape.catcafe.room.PlayEastBag;
import com.tortevex.escape.catcafe.room.PlayEastBagInput;
import com.tortevex.escape.catcafe.room.PlayEastGacha;
import com.tortevex.escape.catcafe.room.PlayEastHall;
import com.tortevex.escape.catcafe.room.PlayEastKeybox;
import com.tortevex.escape.catcafe.room.PlayNorth;
import com.tortevex.escape.catcafe.room.PlayNorthChest;
import com.tortevex.escape.catcafe.room.PlayNorthClock;
import com.tortevex.escape.catcafe.room.PlayNorthDustbox;
import com.tortevex.escape.catcafe.room.PlaySouth;
import com.tortevex.escape.catcafe.room.PlaySouthFood;
import com.tortevex.escape.catcafe.room.PlaySouthInput;
import com.tortevex.escape.catcafe.room.PlaySouthTable;
import com.tortevex.escape.catcafe.room.PlaySouthWall;
import com.tortevex.escape.catcafe.room.PlayWest;
import com.tortevex.escape.catcafe.room.PlayWestInput;
import com.tortevex.escape.catcafe.tw.Const;
import com.tortevex.escape.catcafe.tw.Host;
import com.tortevex.escape.catcafe.tw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The play room's puzzles, each from the state it needs, set through Game, then played by touch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayRoomPuzzlesTest {
	private Play play;
	private Game game;

	@Before
	public void setUp() {
		play = new Play();
		game = play.game;
	}

	@Test
	public void hallMenuShowsFourteenMarkedLines() {
		play.go(PlayEastHall.class);
		String code = game.getCode(Const.CODE_MENU);
		// Fourteen marks starting "0123", so each of the four marks appears at least once.
		assertEquals(14, code.length());
		assertTrue(code.startsWith("0123"));
		play.press(350, 610);
		assertTrue((Boolean) play.field("isShowMenu"));
		assertEquals(play.str(R.string.msg_play_east_menu), play.msg());
		assertFalse(game.isEnabledMove());
		// The menu blocks room moves until this press at the top right closes it.
		play.press(1354, 75);
		assertFalse((Boolean) play.field("isShowMenu"));
		assertTrue(game.isEnabledMove());
	}

	@Test
	public void bagOpensWithTheCountOfEachMarkAndGivesTheDriver() {
		play.go(PlayEastHall.class);
		int[] count = new int[4];
		for (char c : game.getCode(Const.CODE_MENU).toCharArray()) {
			// Each char is a mark '0' to '3' and indexes the count; for example, "0123" followed
			// by ten '1's gives counts 1, 11, 1, 1.
			count[c - '0']++;
		}
		play.go(PlayEast.class);
		play.go(PlayEastBag.class);
		play.go(PlayEastBagInput.class);
		for (int i = 0; i < 4; i++) {
			for (int n = 0; n < count[i]; n++) {
				// Checked before every press, so the bag must stay shut until the very last one.
				assertFalse(game.getFlg(Const.FLG_UNLOCK_BAG));
				// Dial i is at x = 350 + 300*i, pressed as many times as its mark appears.
				play.press(350 + 300 * i, 410);
			}
		}
		assertTrue(game.getFlg(Const.FLG_UNLOCK_BAG));
		// The final correct press also sends play back to the bag view without a further press.
		assertTrue(play.room() instanceof PlayEastBag);
		play.game.mainLoop();
		play.pressPut(ItemDriver.class, 413, 387, 0.25f);
		assertTrue(play.has(ItemDriver.class));
	}

	@Test
	public void driverCapComesOffFromItsEnd() {
		// Taking the driver opens its detail, where the cap and bottom images are drawn.
		game.takeItem(ItemDriver.class);
		Item driver = game.getItem(ItemDriver.class);
		Image cap = (Image) Host.field(driver, "imgCap");
		Image bottom = (Image) Host.field(driver, "imgBottom");
		// The detail images are centred in 1600 by 820. For example, a cap 400 high starts at
		// y=210, so this press lands at 560, 50 above its lower edge.
		play.press(800, (820 - cap.getHeight()) / 2 + cap.getHeight() - 50);
		// The second press lands at offset (126, 352) inside the centred bottom image; after it,
		// the cap is off.
		play.press((1600 - bottom.getWidth()) / 2 + 126, (820 - bottom.getHeight()) / 2 + 352);
		assertEquals(ItemDriver.FLG_CAP_OFF, driver.getFlg());
		assertEquals(play.str(R.string.item_driver2), driver.getName());
	}

	@Test
	public void redClockScrewsComeOutAndShowCodeTwo() {
		// The screws only turn for a driver with its cap off.
		play.hold(ItemDriver.class).setFlg(ItemDriver.FLG_CAP_OFF);
		play.go(PlayNorthClock.class);
		int[][] screws = {{942, 241}, {942, 501}, {1202, 241}, {1202, 501}};
		for (int[] s : screws) {
			// Each screw is pressed 18 px inside its top-left corner and given 11 frames to come
			// out.
			play.press(s[0] + 18, s[1] + 18);
			play.frames(11);
		}
		// Extra frames after the last screw, before the flags are checked.
		play.frames(11);
		// Loops over flag ids from the first screw to the cap, relying on those ids being
		// consecutive.
		for (int f = Const.FLG_CLOCK_SCREW1_HIDE; f <= Const.FLG_CLOCK_CAP_HIDE; f++) {
			assertTrue("flag " + f, game.getFlg(f));
		}
		String[] hands = game.getCode(Const.CODE_CLOCK_RED).split(":");
		assertNotEquals(hands[0], hands[1]);
		// The red code is "hour:minute", both hands under 12 and never equal.
		assertTrue(Integer.parseInt(hands[0]) < 12 && Integer.parseInt(hands[1]) < 12);
		// The driver is used up by the screws.
		assertFalse(play.has(ItemDriver.class));
	}

	@Test
	public void dustBoxCleaningShowsTheToy() {
		// The toy is randomly placed, so games are rolled until it is in the dust box.
		play.newGameWith(ItemToy.class, PlayNorthDustbox.class);
		game = play.game;
		play.go(PlayNorthDustbox.class);
		int[][] dust = {{801, 171}, {659, 212}, {607, 349}, {754, 283}};
		for (int i = 0; i < dust.length; i++) {
			// Each pair is a dust patch's top-left corner; the press lands 130 right and 100 down
			// from it.
			play.press(dust[i][0] + 130, dust[i][1] + 100);
		}
		for (int f = Const.FLG_DUST1_HIDE; f <= Const.FLG_DUST4_HIDE; f++) {
			assertTrue("flag " + f, game.getFlg(f));
		}
		play.pressPut(ItemToy.class, 610, 178, 1.0f);
		assertTrue(play.has(ItemToy.class));
	}

	@Test
	public void liftedCarpetShowsTheCodePaper() {
		play.newGameWith(ItemCodePaper.class, PlayNorth.class);
		game = play.game;
		play.go(PlayNorth.class);
		int x = game.getItem(ItemCodePaper.class).getPutX(play.room());
		// The paper's x comes from its placement. The carpet is lifted from the paper's side: x
		// below 800 presses at 100, otherwise at 1500.
		play.press(x < 800 ? 100 : 1500, 700);
		play.pressPut(ItemCodePaper.class, x, 681, 0.5f);
		assertTrue(play.has(ItemCodePaper.class));
		assertEquals(Item.FLG_TAKE, game.getItem(ItemCodePaper.class).getFlg(PlayNorth.class));
		// Only the length of the money-box code is checked.
		assertEquals(4, game.getCode(Const.CODE_MONEY_BOX).length());
	}

	/** Presses the food box's mark i; marks 1, 4 and 5 point up. */
	private void pressMark(int i) {
		int[][] marks = {{812, 340}, {812, 63}, {481, 340}, {646, 55}, {646, 349}, {481, 63}};
		// Up marks are pressed 190 below their corner and the rest 95. For example, mark 1 at
		// (812, 63) is pressed at (977, 253).
		boolean up = i == 1 || i == 4 || i == 5;
		play.press(marks[i][0] + 165, marks[i][1] + (up ? 190 : 95));
	}

	@Test
	public void foodBoxOpensInBookOrderAndTheCatKnocksThePictureDown() {
		// A fixed book code makes the answer known: the marks are pressed in that order.
		game.setCode(Const.CODE_BOOK, "352140");
		play.go(PlaySouth.class);
		play.go(PlaySouthInput.class);
		for (char c : "352140".toCharArray()) {
			pressMark(c - '0');
		}
		// Six correct marks alone don't open the box; the press at (811, 345) confirms the entry.
		assertFalse(game.getFlg(Const.FLG_UNLOCK_FOOD));
		play.press(811, 345);
		assertTrue(game.getFlg(Const.FLG_UNLOCK_FOOD));
		assertTrue(play.room() instanceof PlaySouth);
		// Fifty frames for the cat and picture scene; touch is expected back on afterwards.
		play.frames(50);
		assertTrue(game.getFlg(Const.FLG_PICT_DROP));
		assertTrue(game.isEnabledTouch());

		// The fallen picture on the wall leads to PlaySouthWall.
		play.press(1100, 260);
		assertTrue(play.room() instanceof PlaySouthWall);
		play.go(PlaySouthTable.class);
		play.pressPut(ItemKeyKitchene.class, 734, 449, 0.25f);
		assertTrue(play.has(ItemKeyKitchene.class));
	}

	@Test
	public void wrongMarksResetTheFoodBox() {
		game.setCode(Const.CODE_BOOK, "012345");
		play.go(PlaySouth.class);
		play.go(PlaySouthInput.class);
		pressMark(0);
		play.press(811, 345);
		assertFalse(game.getFlg(Const.FLG_UNLOCK_FOOD));
		// A wrong entry empties the room's input buffer, so the next try starts from nothing.
		assertEquals(0, ((StringBuffer) play.field("input")).length());
	}

	@Test
	public void leavingTheAppMidCodeStartsTheFoodBoxAfresh() {
		game.setCode(Const.CODE_BOOK, "012345");
		play.go(PlaySouth.class);
		play.go(PlaySouthInput.class);
		pressMark(0);
		// A pause and a resume, as the render thread ends and starts again.
		game.unload();
		// After unload and load, the mark pressed earlier is gone: the six presses alone match
		// "012345", which seven marks would not.
		game.load();
		// One frame so the reloaded room takes touches again.
		play.frames(1);
		for (int i = 0; i < 6; i++) {
			pressMark(i);
		}
		play.press(811, 345);
		assertTrue(game.getFlg(Const.FLG_UNLOCK_FOOD));
	}

	@Test
	public void shelfDialsTakeBothClocksAndOpenTheTopShelf() {
		// The four dials read black hours, black minutes, red hours, red minutes.
		game.setCode(Const.CODE_CLOCK_BLACK, "5:0");
		game.setCode(Const.CODE_CLOCK_RED, "11:7");
		play.go(PlayWest.class);
		play.press(1000, 440);
		assertTrue(play.room() instanceof PlayWestInput);
		int[] want = {5, 0, 11, 7};
		for (int i = 0; i < 4; i++) {
			// Dials start at 1 and each press adds one, wrapping after 11. So 5 needs 4 presses, 0
			// needs 11, 11 needs 10 and 7 needs 6.
			for (int n = 0; n < (want[i] + 11) % 12; n++) {
				play.press(549 + 168 * i, 392);
			}
		}
		assertTrue(game.getFlg(Const.FLG_PLAYWEST_CHEST_UNLOCK));
		assertTrue(play.room() instanceof PlayWest);
		// One step after the automatic return, before the shelf is pressed again.
		play.game.mainLoop();
		play.press(1000, 440);
		play.pressPut(ItemCodePaper.class, 930, 454, 0.3f);
		assertTrue(play.has(ItemCodePaper.class));
	}

	@Test
	public void chestKeyOpensTheChestWithAMarble() {
		play.hold(ItemKeyChest.class);
		play.go(PlayNorthChest.class);
		play.press(800, 280);
		// The first press with the key selected unlocks the chest and uses up the key; the second
		// opens it.
		assertTrue(game.getFlg(Const.FLG_PLAYNORTH_CHEST_UNLOCK));
		assertFalse(play.has(ItemKeyChest.class));
		play.press(800, 280);
		play.pressPut(ItemMarble.class, 755, 250, 0.2f);
		assertEquals(Item.FLG_TAKE, game.getItem(ItemMarble.class).getFlg(PlayNorthChest.class));
		assertTrue(play.has(ItemMarble.class));
	}

	@Test
	public void keyBoxTakesCodeFiveThenOpen() {
		game.setCode(Const.CODE_KEYBOX, "40719");
		play.go(PlayEastKeybox.class);
		for (char c : "40719".toCharArray()) {
			// Digits 1 to 9 fill a 3-wide grid and 0 sits at index 10, under 8. For example, '7'
			// is i=6, pressed at (468, 424), and '0' is pressed at (588, 544).
			int i = c == '0' ? 10 : c - '1';
			play.press((i % 3) * 120 + 468, (i / 3) * 120 + 184);
		}
		// The enter press; the digits alone don't unlock the box.
		play.press(1018, 559);
		assertTrue(game.getFlg(Const.FLG_UNLOCK_KEYBOX));
		// Touch stays off while the box opens and is back after 30 frames.
		assertFalse(game.isEnabledTouch());
		play.frames(30);
		assertTrue(game.isEnabledTouch());
		play.pressPut(ItemKeyHall.class, 942, 103, 0.5f);
		assertTrue(play.has(ItemKeyHall.class));
	}

	private void insertCoin() {
		play.press(997, 407);
		// Ten frames after the slot press, for the coin to go in.
		play.frames(10);
	}

	@Test
	public void capsuleMachineGivesFoodForOneCoinAndTheLetterForTwo() {
		Item coin = play.hold(ItemCoin.class);
		// Only the cat-food coin counts as found, so exactly one coin can be spent.
		coin.setFlg(ItemCoin.PUT_CAT_FOOD, Item.FLG_TAKE);
		play.go(PlayEastGacha.class);
		insertCoin();
		assertTrue(game.getFlg(Const.FLG_GACHA_LEFT_ON));
		assertEquals(Item.FLG_USE, coin.getFlg(ItemCoin.PUT_CAT_FOOD));
		// With its only coin spent, nothing is left selected.
		assertEquals("the only coin is spent", null, game.getSelectItem());
		// BUY; after one coin, the capsule gives cat food.
		play.press(662, 426);
		assertTrue(game.getFlg(Const.FLG_PLAY_GACHA));
		play.pressPut(ItemCatFood.class, 709, 548, 0.5f);
		assertTrue(play.has(ItemCatFood.class));
		// BUY works once.
		play.press(662, 426);
		// A second BUY after the food gives nothing more, so the letter stays hidden.
		assertFalse(game.getItem(ItemLetter.class).isPutVisible(PlayEastGacha.class));
	}

	@Test
	public void twoCoinsLightBothLampsForTheLetter() {
		Item coin = play.hold(ItemCoin.class);
		coin.setFlg(ItemCoin.PUT_CAT_FOOD, Item.FLG_TAKE);
		// Both coins found, one from cat food and one from the sugar pot.
		coin.setFlg(ItemCoin.PUT_SUGAR_POT, Item.FLG_TAKE);
		play.go(PlayEastGacha.class);
		insertCoin();
		// With one coin still unspent, the coin stays selected for the second insert.
		assertEquals(ItemCoin.class, game.getSelectItem());
		insertCoin();
		assertTrue(game.getFlg(Const.FLG_GACHA_LEFT_ON) && game.getFlg(Const.FLG_GACHA_RIGHT_ON));
		assertFalse(play.has(ItemCoin.class));
		play.press(662, 426);
		play.pressPut(ItemLetter.class, 637, 543, 1.0f);
		assertTrue(play.has(ItemLetter.class));
		assertFalse(game.getItem(ItemCatFood.class).isPutVisible(PlayEastGacha.class));
	}

	@Test
	public void aSpentCoinInTheSlotLeavesTheGameTakingTaps() {
		Item coin = play.hold(ItemCoin.class);
		// A coin already spent: the slot press must neither light a lamp nor leave touch or moves
		// switched off.
		coin.setFlg(ItemCoin.PUT_CAT_FOOD, Item.FLG_USE);
		play.go(PlayEastGacha.class);
		assertEquals(ItemCoin.class, game.getSelectItem());
		insertCoin();
		assertTrue(game.isEnabledTouch());
		assertTrue(game.isEnabledMove());
		assertFalse(game.getFlg(Const.FLG_GACHA_LEFT_ON) || game.getFlg(Const.FLG_GACHA_RIGHT_ON));
	}

	@Test
	public void foodBoxCoinOnlyOnceTheFoodIsGone() {
		play.go(PlaySouthFood.class);
		play.pressPut(ItemCoin.class, 735, 236, 0.5f);
		// The coin can't be taken while the food is still there.
		assertFalse(play.has(ItemCoin.class));
		game.setFlg(Const.FLG_FOOD_EMPTY, true);
		play.pressPut(ItemCoin.class, 735, 236, 0.5f);
		assertTrue(play.has(ItemCoin.class));
		assertEquals(Item.FLG_TAKE, game.getItem(ItemCoin.class).getFlg(ItemCoin.PUT_CAT_FOOD));
	}
}
