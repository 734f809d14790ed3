/*
 * Title menu with six buttons in a column on the right. The create method reads their labels and
 * r,g,b colors, load builds the sprites, touch maps a released button's index to an action, and
 * paint draws each sprite with a two-pass label. Icon ads are shown on arrival and again when a
 * dialog closes. An interstitial ad is shown only when arriving from Splash.
 */
package com.tortevex.escape.catcafe.scene;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

public class Title extends Scene {

	private Image bg, logo;
	private Image[] menuImg;
	private Image[] pressImg;
	private Sprite[] menuBt;

	private String[] menuLabel;
	private int[][] menuColor;

	private void showAd() {
		// Five ad slots at x 10, 170, 330, 490 and 650, all at y 760.
		for(int i = 0; i < 5; i++) {
			getMain().showIconAd(i, i * 160 + 10, 760);
		}
	}

	@Override
	public void closeDialog() {
		showAd();
	}

	@Override
	public void backPressed() {
		getMain().showFinishDialog();
	}

	@Override
	public void create(Main main) {
		super.create(main);
		menuLabel = main.getResources().getStringArray(R.array.title_label);

		menuColor = new int[main.getResources().getStringArray(R.array.title_color).length][3];
		String str[] =  main.getResources().getStringArray(R.array.title_color);
		for(int i = 0; i < str.length; i++) {
			String s[] = str[i].split(",");
			menuColor[i][0] = Integer.parseInt(s[0]);
			menuColor[i][1] = Integer.parseInt(s[1]);
			menuColor[i][2] = Integer.parseInt(s[2]);
		}
	}

	@Override
	public void load() {
		bg = createImage(R.drawable.bg);
		logo = createImage(R.drawable.title);
		menuImg = new Image[] {
				createImage(R.drawable.title_bt1),
				createImage(R.drawable.title_bt2),
				createImage(R.drawable.title_bt3),
				createImage(R.drawable.title_bt4),
				createImage(R.drawable.title_bt5),
				createImage(R.drawable.title_bt6),
		};
		pressImg = new Image[] {
				createImage(R.drawable.title_bt1_press),
				createImage(R.drawable.title_bt2_press),
				createImage(R.drawable.title_bt3_press),
				createImage(R.drawable.title_bt4_press),
				createImage(R.drawable.title_bt5_press),
				createImage(R.drawable.title_bt6_press),
		};

		menuBt = new Sprite[menuImg.length];
		for(int i = 0; i < menuBt.length; i++) {
			menuBt[i] = new Sprite(menuImg[i], pressImg[i]);
			// Buttons at y 69, 209, 349, 489, 629 and 769; index order fixes which action touch
			// runs.
			menuBt[i].setLoc(1100, i * 140 + 69);
		}
	}

	@Override
	public void unload() {
		super.unload();
		bg = null;
		logo = null;
		menuImg = null;
		pressImg = null;
		menuBt = null;
	}

	@Override
	public void sceneChangeing() { }

	@Override
	public void sceneChangeCompleted(Class<? extends Scene> oldScene) {
		if(Splash.class.equals(oldScene)) {
			getMain().showInterstitialAd();
		}
		showAd();
	}

	@Override
	public void mainLoop() { }

	@Override
	public void touch(TouchEvent e) {
		// A press only plays the sound and the loop goes on; a release on a button runs its action
		// and returns.
		for(int i = 0; i < menuBt.length; i++) {
			if(menuBt[i].checkPressed(e)) {
				// 押した瞬間に効果音
				if(e.isPressed()) {
					getMain().playSe(R.raw.button);
				}
				if(e.isReleased()) {
					if(i == 0) {
						getMain().setLoadGame(false);
						changeScene(Game.class);
					}
					// Resume needs the boolean "save" preference to be true; otherwise nothing
					// changes scene and an error message is shown.
					if(i == 1) { //resume
						if(getMain().getSp().getBoolean("save", false)) {
							getMain().setLoadGame(true);
							changeScene(Game.class);
						} else {
							getMain().showMsg(R.string.error_can_not_load);
						}
					}
					if(i == 2) {
						// Icon ads are hidden before help and before Ranking, which shows its own
						// four slots once its scene change completes.
						getMain().hideIconAd();
						getMain().showHelp();
					}
					if(i == 3) {
						getMain().showSetting();
					}
					if(i == 4) {
						getMain().hideIconAd();
						changeScene(Ranking.class);
					}
					if(i == 5) {
						getMain().showFinishDialog();
					}
					return;
				}
			}
		}

	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(bg, 0, 0);
		g.drawImage(logo, 19, 65);

		for(int i = 0; i < menuBt.length; i++) {
			menuBt[i].paint(g);
			int x = menuBt[i].getX() + menuBt[i].getWidth() / 2;
			int y = menuBt[i].getY() + menuBt[i].getHeight() / 2 - 5;
			if(menuBt[i].isPressed()) {
				y += 10;
			}
			// Row i of title_color and entry i of title_label belong to button i, so both arrays
			// need at least six entries. The label is drawn in that color with setFont(40, 7.5f),
			// then in white over it.
			g.setColor(menuColor[i][0], menuColor[i][1], menuColor[i][2]);
			g.setFont(40, 7.5f);
			g.drawString( menuLabel[i], x, y, 9);
			g.setColor(255, 255, 255);
			g.setFont(40, 1);
			g.drawString(menuLabel[i], x, y, 9);
		}
	}
}
