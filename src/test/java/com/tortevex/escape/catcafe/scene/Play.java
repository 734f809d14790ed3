/*
 * Runs one Game on a Robolectric-created Main without its render thread. The test calls mainLoop
 * and paint itself, and touches go straight into Game.touch. Private state such as the current
 * room, the message and the slots is read by reflection through Host.field. The constructor
 * prepares Main once and starts a game that is already past the opening, in PlayNorth.
 * newGameWhere can later replace game, and every helper acts on whichever Game the field holds at
 * the time.
 */
package com.tortevex.escape.catcafe.scene;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.room.PlayNorth;
import com.tortevex.escape.catcafe.room.Room;
import com.tortevex.escape.catcafe.tw.Const;
import com.tortevex.escape.catcafe.tw.Host;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.Predicate;

/**
 * One Game on a created Main, driven frame by frame from the test, without the render thread:
 * rooms are entered through Game, touches go through Game.touch as the player's would.
 */
public class Play {
	public final Main main;
	/**
	 * Not final, because newGameWhere swaps in another game; callers that cached it must read it
	 * again.
	 */
	public Game game;
	/** Paints go nowhere: no canvas is set. */
	private final Graphics screen = new Graphics();

	public Play() {
		// Created but not resumed: no render thread and no sound pool, so sound is off.
		main = Robolectric.buildActivity(Main.class).create().get();
		// commit writes synchronously, so sound is off before any Game is created.
		main.getSpEditor().putBoolean("sound_play", false).commit();
		// Main's 3-second start: its texts, its ad views and the title waiting to come in.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Set on Main before newGame, so the first Game and every frame after it find them.
		main.windowImg = main.createImg(R.drawable.window);
		main.closeImg = main.createImg(R.drawable.close);
		main.buttonOffImg = main.createImg(R.drawable.button_off);
		game = newGame(false);
		begin();
	}

	/** Where play begins after the opening: flag 29, in PlayNorth with touch on. */
	private void begin() {
		// The flag stands for a finished opening, and entering PlayNorth gives the first playable
		// room.
		game.setFlg(Const.FLG_END_OPENING, true);
		go(PlayNorth.class);
	}

	public Game newGame(boolean isLoad) {
		main.setLoadGame(isLoad);
		Game g = new Game();
		g.create(main);
		g.load();
		// Only this path calls sceneChangeing; newGameWhere stops after load.
		g.sceneChangeing();
		return g;
	}

	/** A new game made until its random placement puts the item in the room. */
	public void newGameWith(Class<? extends Item> item, Class<? extends Room> room) {
		newGameWhere(g -> g.getItem(item).isPutRoom(room));
	}

	/** A new game made until its random placement passes the test. */
	public void newGameWhere(Predicate<Game> test) {
		// The placement is checked after create and before load. A rejected Game is simply
		// dropped, and a predicate no placement can meet loops forever.
		main.setLoadGame(false);
		Game g = new Game();
		g.create(main);
		while (!test.test(g)) {
			g = new Game();
			g.create(main);
		}
		g.load();
		game = g;
		begin();
	}

	public Room room() {
		// currentRoom is private in Game, so it is read by reflection.
		return (Room) Host.field(game, "currentRoom");
	}

	public Object field(String name) {
		return Host.field(room(), name);
	}

	public String msg() {
		return (String) Host.field(game, "msg");
	}

	public String str(int id) {
		return main.getString(id);
	}

	/** Enters the room, then lets one frame pass so it takes touches. */
	public void go(Class<? extends Room> room) {
		game.changeRoom(room);
		frames(1);
	}

	/** Frames as the render loop runs them: the game's step, then its paint. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.mainLoop();
			// screen has no canvas, but the paint code still runs each frame, as it would on the
			// device.
			game.paint(screen);
		}
	}

	/** A press and a release, then the frames until the next tap of a player. */
	public void press(int x, int y) {
		game.touch(new TouchEvent(0, x, y));
		game.touch(new TouchEvent(1, x, y));
		// The six frames let the press's reaction run before a test asserts or presses again.
		frames(6);
	}

	/** Presses the middle of an image drawn at (x, y) at the given scale. */
	public void pressImage(Image img, int x, int y, float scale) {
		// For example, an image 200 by 120 drawn at (100, 50) at scale 0.5 is pressed at (150,
		// 80).
		press(x + (int) (img.getWidth() * scale / 2), y + (int) (img.getHeight() * scale / 2));
	}

	/** Presses the middle of where the item lies at the given spot. */
	public void pressPut(Class<? extends Item> item, int x, int y, float scale) {
		pressImage(game.getItem(item).getPutImage(), x, y, scale);
	}

	/** Takes the item, closes its detail and selects it in its slot. */
	public Item hold(Class<? extends Item> item) {
		game.takeItem(item);
		// Taking an item opens its detail; the back press closes it so the slot bar takes the
		// press.
		game.backPressed();
		// Slots are 130 apart from x=280 on the bar at y=890, so slot 4 is pressed at (800, 890).
		press(280 + 130 * game.getItem(item).getNum(), 890);
		return game.getItem(item);
	}

	public boolean has(Class<? extends Item> item) {
		Item[] have = (Item[]) Host.field(game, "haveItems");
		// Each item has a fixed slot from getNum; it is held only while that slot holds this very
		// object.
		return have[game.getItem(item).getNum()] == game.getItem(item);
	}
}
