/*
 * Tests the Game scene's rules directly: room history, save and load through Main's shared
 * preferences, the order in which touch layers take a press, and where random item spots may fall.
 * Play supplies a fresh Main and Game, and newGame builds another Game that loads the saved state
 * when asked. Private state such as the current room, the history list and open panels is read by
 * name through Host.field.
 */
package com.tortevex.escape.catcafe.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemCodePaper;
import com.tortevex.escape.catcafe.item.ItemDriver;
import com.tortevex.escape.catcafe.item.ItemKeyCapboad;
import com.tortevex.escape.catcafe.item.ItemMarble;
import com.tortevex.escape.catcafe.item.ItemToy;
import com.tortevex.escape.catcafe.room.CafeEastBottom;
import com.tortevex.escape.catcafe.room.CafeEastCorner;
import com.tortevex.escape.catcafe.room.CafeNorth;
import com.tortevex.escape.catcafe.room.CafeNorthDark;
import com.tortevex.escape.catcafe.room.KitchenBottomLeft;
import com.tortevex.escape.catcafe.room.KitchenBottomRight;
import com.tortevex.escape.catcafe.room.KitchenFreezerBottom;
import com.tortevex.escape.catcafe.room.KitchenRackBottom;
import com.tortevex.escape.catcafe.room.KitchenTopCenter;
import com.tortevex.escape.catcafe.room.KitchenTopLeft;
import com.tortevex.escape.catcafe.room.KitchenTopRight;
import com.tortevex.escape.catcafe.room.PlayEast;
import com.tortevex.escape.catcafe.room.PlayEastGacha;
import com.tortevex.escape.catcafe.room.PlayEastHall;
import com.tortevex.escape.catcafe.room.PlayNorth;
import com.tortevex.escape.catcafe.room.PlayNorthDustbox;
import com.tortevex.escape.catcafe.room.PlaySouth;
import com.tortevex.escape.catcafe.room.PlayWest;
import com.tortevex.escape.catcafe.room.PlayWestCorner;
import com.tortevex.escape.catcafe.room.Room;
import com.tortevex.escape.catcafe.tw.Const;
import com.tortevex.escape.catcafe.tw.Host;
import com.tortevex.escape.catcafe.tw.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The rules that play rests on, on one Game driven frame by frame without the render thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRulesTest {
	private Play play;
	private Main main;
	private Game game;

	@Before
	public void setUp() {
		play = new Play();
		main = play.main;
		game = play.game;
	}

	private Game newGame(boolean isLoad) {
		return play.newGame(isLoad);
	}

	private Object room() {
		return Host.field(game, "currentRoom");
	}

	@SuppressWarnings("unchecked")
	private List<Class<?>> history() {
		return (List<Class<?>>) Host.field(game, "oldRoom");
	}

	private void press(int x, int y) {
		play.press(x, y);
	}

	@Test
	public void roomHistoryStacksCloseUpsAndClearsAtWalls() {
		// Close-up rooms push the room being left onto the history, newest first, so two steps in
		// give [PlayEastHall, PlayEast].
		game.changeRoom(PlayEast.class);
		game.changeRoom(PlayEastHall.class);
		game.changeRoom(PlayEastGacha.class);
		assertEquals(List.of(PlayEastHall.class, PlayEast.class), history());

		// backRoom makes the newest entry the current room again and keeps the room it left as the
		// old room class.
		game.backRoom();
		assertTrue(room() instanceof PlayEastHall);
		assertEquals(PlayEastGacha.class, game.getOldRoomClass());
		assertEquals(List.of(PlayEast.class), history());
		game.backRoom();
		assertTrue(room() instanceof PlayEast);
		assertTrue(history().isEmpty());

		// A room that cannot move back wipes the history on the way in.
		game.changeRoom(PlayEastHall.class);
		// CafeNorthDark cannot be backed out of, so entering it clears the history.
		game.changeRoom(CafeNorthDark.class);
		assertTrue(history().isEmpty());
	}

	@Test
	public void saveAndLoadRoundTrip() {
		game.changeRoom(PlayEast.class);
		game.changeRoom(PlayEastHall.class);
		game.setFlg(Const.FLG_UNLOCK_BAG, true);
		game.setCode(Const.CODE_CLOCK_RED, "4:7");
		game.setCatValue(Const.CATVALUE_CAFE_WEST, 1);
		game.takeItem(ItemToy.class);
		game.takeItem(ItemDriver.class);
		game.getItem(ItemDriver.class).setFlg(ItemDriver.FLG_CAP_OFF);
		// Using the toy empties its slot, and an empty slot is saved as the text "null".
		game.useItem(ItemToy.class);
		// A marble piece that was taken comes back to its slot whatever the slot says.
		game.getItem(ItemMarble.class).setFlg(CafeNorth.class, Item.FLG_TAKE);
		// With auto_save set, unload writes the save, which the save flag then shows.
		main.getSpEditor().putBoolean("auto_save", true).commit();
		game.unload();
		assertTrue(main.getSp().getBoolean("save", false));
		assertEquals("null", main.getSp().getString("have_0", null));

		game = newGame(true);
		// The load brings back the room, its history, flags, codes, cat values and item flags, and
		// it sets FLG_END_OPENING and enables touch, though neither was set before the save.
		assertTrue(room() instanceof PlayEastHall);
		assertEquals(List.of(PlayEast.class), history());
		assertTrue(game.getFlg(Const.FLG_UNLOCK_BAG));
		assertTrue(game.getFlg(Const.FLG_END_OPENING));
		assertEquals("4:7", game.getCode(Const.CODE_CLOCK_RED));
		assertEquals(1, game.getCatValue(Const.CATVALUE_CAFE_WEST));
		assertEquals(ItemDriver.FLG_CAP_OFF, game.getItem(ItemDriver.class).getFlg());
		assertTrue(game.isEnabledTouch());
		Item[] have = (Item[]) Host.field(game, "haveItems");
		// The used toy's slot stays empty, the driver returns to its own slot, and the marble
		// piece taken in CafeNorth puts the marble back in its slot.
		assertNull(have[game.getItem(ItemToy.class).getNum()]);
		assertSame(game.getItem(ItemDriver.class), have[game.getItem(ItemDriver.class).getNum()]);
		assertSame(game.getItem(ItemMarble.class), have[game.getItem(ItemMarble.class).getNum()]);
	}

	@Test
	public void aSaveNamingAGoneRoomStillSavesWhole() {
		main.getSpEditor().putBoolean("auto_save", true).commit();
		game.unload();
		// An item that lies in rooms saves a count and one class name per place, numbered from 0.
		assertTrue(main.getSp().getInt("ItemToy_putSize", 0) > 0);
		// A room class that no longer exists loads without failing and is saved back as an empty
		// string, while the rest of the save still round-trips.
		main.getSpEditor().putString("ItemToy_putCls_0", "com.tortevex.escape.catcafe.room.Gone").commit();

		game = newGame(true);
		game.setFlg(Const.FLG_UNLOCK_BAG, true);
		game.unload();
		assertEquals("", main.getSp().getString("ItemToy_putCls_0", null));
		assertTrue(newGame(true).getFlg(Const.FLG_UNLOCK_BAG));
	}

	@Test
	public void touchesGoToTheTopLayerFirst() {
		game.changeRoom(PlayNorth.class);
		game.mainLoop();
		game.takeItem(ItemToy.class);
		// The detail shown after takeItem takes the press at (800, 400) and stays open; the press
		// at (1200, 100) closes it.
		press(800, 400);
		assertFalse("a press goes to the open detail, not the room", Host.field(game, "detailItem") == null);
		press(1200, 100);
		assertNull(Host.field(game, "detailItem"));

		// The memo pad takes every touch while it is open, the menu button's included.
		press(1540, 60);
		// The memo opens at (1540, 60) and closes only at (1480, 140).
		assertTrue((Boolean) Host.field(game, "isShowMemo"));
		press(110, 890);
		assertFalse((Boolean) Host.field(game, "isShowSystemMenu"));
		press(1480, 140);
		assertFalse((Boolean) Host.field(game, "isShowMemo"));

		// A held item's slot selects it; an empty slot goes on to the room and counts a tap.
		int slot = game.getItem(ItemToy.class).getNum();
		// Slots are 130 apart from x 280, so slot 2 is pressed at x 540; a slot holding an item
		// selects that item.
		press(280 + 130 * slot, 890);
		assertEquals(ItemToy.class, game.getSelectItem());
		int taps = main.touch;
		// The next slot is empty, so the press passes on to the room, adds one tap to main.touch
		// and keeps the selection.
		press(280 + 130 * (slot + 1), 890);
		assertEquals(taps + 1, main.touch);
		assertEquals(ItemToy.class, game.getSelectItem());

		// The detail button opens the selected item; the menu button then waits behind it.
		press(1490, 890);
		assertSame(game.getItem(ItemToy.class), Host.field(game, "detailItem"));
		press(110, 890);
		assertFalse((Boolean) Host.field(game, "isShowSystemMenu"));
		// backPressed closes the detail, after which the menu button at (110, 890) opens the menu.
		game.backPressed();
		press(110, 890);
		assertTrue((Boolean) Host.field(game, "isShowSystemMenu"));
		// A press on the arrow at (1550, 410) does not leave PlayNorth while the menu is open.
		press(1550, 410);
		assertTrue("the arrows wait behind the menu", room() instanceof PlayNorth);
	}

	/** Where the item lies in the first of the rooms that holds it, as room:x:y, or null. */
	private static String spot(Item item, Class<?>[] rooms) throws Exception {
		for (Class<?> room : rooms) {
			// Only the first room that holds the item is reported; a room instance is made because
			// getPutX and getPutY take the room as an argument.
			if (item.isPutRoom(room.asSubclass(Room.class))) {
				Room r = room.asSubclass(Room.class).newInstance();
				return room.getSimpleName() + ":" + item.getPutX(r) + ":" + item.getPutY(r);
			}
		}
		return null;
	}

	/** A kitchen spot: the room, and for the rooms with two spots, which of them. */
	private static String kitchenSpot(String spot) {
		String[] p = spot.split(":");
		if (p[0].equals("KitchenRackBottom")) {
			// KitchenRackBottom's two spots are told apart by y above or below 300, and
			// KitchenFreezerBottom's by x below or above 800, so "KitchenRackBottom:500:400" gives
			// "KitchenRackBottom0".
			return p[0] + (Integer.parseInt(p[2]) > 300 ? 0 : 1);
		}
		if (p[0].equals("KitchenFreezerBottom")) {
			return p[0] + (Integer.parseInt(p[1]) < 800 ? 0 : 1);
		}
		return p[0];
	}

	@Test
	public void randomSpotsNeverHoldTwoThings() throws Exception {
		Class<?>[] play = {PlaySouth.class, PlayNorth.class, CafeEastBottom.class, PlayNorthDustbox.class,
				CafeEastCorner.class, PlayWestCorner.class, PlayWest.class};
		Class<?>[] kitchen = {KitchenBottomLeft.class, KitchenBottomRight.class, KitchenTopLeft.class,
				KitchenTopRight.class, KitchenTopCenter.class, KitchenRackBottom.class, KitchenFreezerBottom.class};
		// With loading off, each new Game lays out fresh random spots instead of reading the save.
		main.setLoadGame(false);
		// 300 games give the random layout many chances to put two things on one spot.
		for (int n = 0; n < 300; n++) {
			Game g = new Game();
			g.create(main);
			String[] toy = spot(g.getItem(ItemToy.class), play).split(":");
			for (Class<?> room : play) {
				Item paper = g.getItem(ItemCodePaper.class);
				// The toy and the code paper may share a room, but then they lie more than 100
				// apart on x or on y.
				if (room.getSimpleName().equals(toy[0]) && paper.isPutRoom(room.asSubclass(Room.class))) {
					Room r = room.asSubclass(Room.class).newInstance();
					assertTrue(Math.abs(paper.getPutX(r) - Integer.parseInt(toy[1])) > 100
							|| Math.abs(paper.getPutY(r) - Integer.parseInt(toy[2])) > 100);
				}
			}
			// The regex keeps the text after the last dot, the room's simple name, for comparing
			// with the kitchen spots of the code paper and ItemKeyCapboad.
			String note = g.getCode(Const.CODE_FREEZER_PUTCLASS).replaceAll(".*\\.", "");
			String paper = kitchenSpot(spot(g.getItem(ItemCodePaper.class), kitchen));
			String key = kitchenSpot(spot(g.getItem(ItemKeyCapboad.class), kitchen));
			// The three spots must all differ, and the failure message shows all three.
			assertTrue(note + " " + paper + " " + key, !note.equals(paper) && !note.equals(key) && !paper.equals(key));
		}
	}
}
