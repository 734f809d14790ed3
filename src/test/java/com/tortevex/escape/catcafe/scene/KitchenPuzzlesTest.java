/*
 * Drives the kitchen puzzles on a Play harness. Each test sets the state its puzzle needs straight
 * on Game: held items, item states, or a freshly rolled game whose random setup fits. It then
 * plays the puzzle with presses at screen coordinates and checks flags, item states and the shown
 * message. Play owns the Game. After newGameWhere replaces it, the field game must be read again
 * from play.game, or it would still point at the discarded game.
 */
package com.tortevex.escape.catcafe.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemBattery;
import com.tortevex.escape.catcafe.item.ItemCoin;
import com.tortevex.escape.catcafe.item.ItemIce;
import com.tortevex.escape.catcafe.item.ItemKeyCapboad;
import com.tortevex.escape.catcafe.item.ItemKeyChest;
import com.tortevex.escape.catcafe.item.ItemPan;
import com.tortevex.escape.catcafe.item.ItemSugarPot;
import com.tortevex.escape.catcafe.room.Kitchen;
import com.tortevex.escape.catcafe.room.KitchenBurner;
import com.tortevex.escape.catcafe.room.KitchenCoffee;
import com.tortevex.escape.catcafe.room.KitchenFreezerInput;
import com.tortevex.escape.catcafe.room.KitchenFreezerTop;
import com.tortevex.escape.catcafe.room.KitchenRackTop;
import com.tortevex.escape.catcafe.room.KitchenTopLeft;
import com.tortevex.escape.catcafe.tw.Const;
import com.tortevex.escape.catcafe.tw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The kitchen's puzzles, each from the state it needs, set through Game, then played by touch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KitchenPuzzlesTest {
	private Play play;
	private Game game;

	@Before
	public void setUp() {
		play = new Play();
		game = play.game;
	}

	@Test
	public void freezerNoteGivesTheDialsByItsHoles() {
		// Rolls new games until the freezer hint is placed in KitchenTopLeft, so the press there
		// finds it.
		play.newGameWhere(g -> KitchenTopLeft.class.getName().equals(g.getCode(Const.CODE_FREEZER_PUTCLASS)));
		game = play.game;
		play.go(Kitchen.class);
		play.go(KitchenTopLeft.class);
		play.press(815, 569);
		// The answer is read from Game's code, not from the screen; the test asserts four groups
		// of four digits.
		String[] groups = game.getCode(Const.CODE_FREEZER).split(",");
		assertEquals(4, groups.length);
		int[] holes = new int[4];
		for (int i = 0; i < 4; i++) {
			assertEquals(4, groups[i].length());
			for (char c : groups[i].toCharArray()) {
				// Counts the closed loops of each digit: 8 has two, 0, 6 and 9 have one, any other
				// digit none. For example, group "8069" gives 2+1+1+1 = 5.
				holes[i] += c == '8' ? 2 : c == '0' || c == '6' || c == '9' ? 1 : 0;
			}
		}
		play.press(1260, 80);
		play.go(Kitchen.class);
		play.press(233, 380);
		assertTrue(play.room() instanceof KitchenFreezerInput);
		for (int i = 0; i < 4; i++) {
			for (int n = 0; n < holes[i]; n++) {
				// Dial i sits at x = 530 + 180*i and is pressed holes[i] times, so dial 2 is
				// pressed at x=890.
				play.press(530 + 180 * i, 378);
			}
		}
		// The last correct press both unlocks the freezer and sends play back to Kitchen, with no
		// confirm press.
		assertTrue(game.getFlg(Const.FLG_UNLOCK_FREEZER));
		assertTrue(play.room() instanceof Kitchen);
		play.press(233, 380);
		assertTrue(play.room() instanceof KitchenFreezerTop);
		// The ice is drawn at (161, -7) at scale 0.75; pressPut hits the middle of that drawn
		// image.
		play.pressPut(ItemIce.class, 161, -7, 0.75f);
		assertTrue(play.has(ItemIce.class));
	}

	@Test
	public void cupboardKeyOpensTheCupboardWithThePan() {
		// The lock press needs the key selected, which hold does.
		play.hold(ItemKeyCapboad.class);
		play.go(KitchenRackTop.class);
		play.press(833, 494);
		assertTrue(game.getFlg(Const.FLG_UNLOCK_CAPBOAD));
		// With the lock open, this press opens the cupboard, so the pan's image becomes pressable.
		play.press(800, 200);
		play.pressPut(ItemPan.class, 807, 346, 0.6f);
		assertTrue(play.has(ItemPan.class));
	}

	private void heatTheLeftBurner() {
		// Fifty frames after the knob press; the asserts that follow expect the heating to be over
		// by then.
		play.press(426, 577);
		play.frames(50);
	}

	@Test
	public void burnerMeltsTheIceThenHeatsTheWater() {
		play.hold(ItemBattery.class);
		play.go(KitchenBurner.class);
		play.press(1294, 601);
		play.press(1294, 601);
		assertEquals(Item.FLG_USE, game.getItem(ItemBattery.class).getFlg());
		// The battery must be spent and this message shown before any heating is tried.
		assertEquals(play.str(R.string.msg_kitchen_gas_battery), play.msg());

		Item pan = play.hold(ItemPan.class);
		// hold leaves the pan's own state as it was, so it is set to taken here, the empty state
		// the burner accepts.
		pan.setFlg(ItemPan.FLG_TAKE);
		play.press(517, 347);
		assertTrue(game.getFlg(Const.FLG_PUT_PAN_LEFT));
		play.hold(ItemIce.class);
		// With the ice selected, the same spot on the burner puts the ice into the pan, and the
		// ice leaves the inventory.
		play.press(517, 347);
		assertEquals(ItemPan.FLG_ICE, pan.getFlg());
		assertFalse(play.has(ItemIce.class));

		heatTheLeftBurner();
		// One heating turns ice into water, clears the left-burner flag and returns the pan to the
		// inventory.
		assertEquals(ItemPan.FLG_WATER, pan.getFlg());
		assertFalse(game.getFlg(Const.FLG_PUT_PAN_LEFT));
		assertTrue(play.has(ItemPan.class));

		// Heating again is blocked while the chest key lies in the water.
		play.hold(ItemPan.class);
		play.press(517, 347);
		heatTheLeftBurner();
		// The pan stays water and only this message changes, because the key is still in it.
		assertEquals(play.str(R.string.msg_kitchen_gas_fire_keyin), play.msg());
		assertEquals(ItemPan.FLG_WATER, pan.getFlg());

		play.press(517, 347);
		// Looking into the pan and pressing the water takes the chest key out.
		play.press(650, 390);
		assertTrue(play.has(ItemKeyChest.class));
		// Closes the key's detail view, which taking an item opens, as Play.hold also does.
		game.backPressed();
		play.hold(ItemPan.class);
		play.press(517, 347);
		heatTheLeftBurner();
		// With the key out, the same heating now gives hot water, and the pan's name follows its
		// state.
		assertEquals(ItemPan.FLG_HOT_WATER, pan.getFlg());
		assertEquals(play.str(R.string.item_pan_hot_water), pan.getName());
	}

	@Test
	public void coffeeThenSugarGivesTheSecondCoin() {
		// Starts from hot water in the pan, skipping the burner.
		play.hold(ItemPan.class).setFlg(ItemPan.FLG_HOT_WATER);
		play.go(KitchenCoffee.class);
		play.press(781, 171);
		play.frames(60);
		assertTrue(game.getFlg(Const.FLG_COFFEE_IN));
		Item pot = play.hold(ItemSugarPot.class);
		// Like the pan, the sugar pot is set to taken before it is used.
		pot.setFlg(Item.FLG_TAKE);
		play.press(781, 477);
		play.frames(20);
		assertTrue(game.getFlg(Const.FLG_SUGAR_IN));

		// Opens the selected item's detail, the same spot GamePlayTest taps for a detail. The next
		// two presses inside it bring out the coin.
		play.press(1490, 890);
		play.press(802, 411);
		play.press(799, 389);
		// The coin keeps a separate state for each place it is found; this is the sugar pot's.
		assertEquals(Item.FLG_TAKE, game.getItem(ItemCoin.class).getFlg(ItemCoin.PUT_SUGAR_POT));
		assertTrue(play.has(ItemCoin.class));
		assertFalse(play.has(ItemSugarPot.class));
	}
}
