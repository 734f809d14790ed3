/*
 * Shows the saved high-score record (time, touch count and score) inside a window and offers
 * buttons for the Google ranking, the Google record screen, Google sign-in or sign-out, and a
 * return to the title. The create method reads the labels, the saved values and the r,g,b color
 * table. The load method then builds the images and sprites, and both paint and touch depend on
 * those fields. Every button acts only when the touch is released. Sign-in state is asked from
 * Main each time paint or touch runs, not kept here.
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
import com.tortevex.escape.catcafe.tw.ResultListener;

public class Ranking extends Scene implements ResultListener, Const {

	/** 背景 */
	private Image bg;
	/** メニューボタン画像(タイトルに戻る) */
	private Image titleImg;
	/** メニューボタン画像(タイトルに戻る・押された状態) */
	private Image titlePressImg;
	/** 各種ボタン画像 */
	private Image[] btImg;
	/** 各種ボタン画像(押された状態) */
	private Image[] btPressImg;
	/** サインインボタン画像 */
	private Image[] signinImg;
	/** ウィンドウ画像 */
	private Image windowImg;


	/** メニューボタン(タイトルに戻る) */
	private Sprite titleBt;
	/** 各種ボタン */
	private Sprite bt[];
	/** サインインボタン */
	private Sprite signIn;


	/** 戻るボタンのラベル */
	private String backTitle;
	/** サインインボタンのラベル */
	private String login, logoff;
	/** サインインの促し */
	private String msg;
	/** ハイスコアのラベル */
	private String hiscore;
	/** スコア項目のラベル */
	private String[] label;
	/** 各ラベルの値 */
	private String[] value;
	/** ボタンのラベル */
	private String[] btLabel;

	/** タイトルラベル */
	private String title;

	/** 各ボタンの文字色 */
	private int[][] menuColor;

	/**
	 * Sign-in result callback left empty; the login/logoff label is chosen from Main's state on
	 * every paint, so nothing needs storing here.
	 */
	@Override
	public void resultSucceeded() { }
	@Override
	public void resultFailed() { }

	@Override
	public void backPressed() {
		// The back key leads to the same place as the back button in touch.
		changeScene(Title.class);
	}

	@Override
	public void create(Main main) {
		super.create(main);
		// Index 4 of title_label is the label of the Title button that opens this scene, so the
		// heading matches that button's text.
		title = getMain().getResources().getStringArray(R.array.title_label)[4];
		backTitle = getMain().getResources().getStringArray(R.array.menu_label)[3];
		login = getMain().getString(R.string.signin_login);
		logoff = getMain().getString(R.string.signin_logoff);
		msg = getMain().getString(R.string.need_signin);
		hiscore = getMain().getString(R.string.label_hiscore);
		// Items 0, 1 and 3 are used and item 2 is skipped; this order must line up with value
		// below (time, touches, score), since paint pairs label[i] with value[i].
		label = new String[]{
				getMain().getResources().getStringArray(R.array.result_item)[0],
				getMain().getResources().getStringArray(R.array.result_item)[1],
				getMain().getResources().getStringArray(R.array.result_item)[3],
		};
		// Read only here, with 0 when nothing was saved, so paint shows the record as it stood
		// when create ran.
		value = new String[] {
	    		Util.cnvTime(getMain().getSp().getLong(SP_HISCORE_TIME, 0)),
	    		String.valueOf(getMain().getSp().getInt(SP_HISCORE_TOUCH, 0)),
	    		String.valueOf(getMain().getSp().getInt(SP_HISCORE_SCORE, 0)),
	    	};
		btLabel = new String[] {
				getMain().getString(R.string.label_ranking),
				getMain().getString(R.string.label_record),
		};

		// Each title_color entry is an "r,g,b" string, e.g. "40,10,0" becomes {40, 10, 0}; an
		// entry with fewer than three parts or a non-number throws here, and paintBt later reads
		// rows 0, 3 and 4.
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
		titleImg = createImage(R.drawable.title_bt1);
		titlePressImg = createImage(R.drawable.title_bt1_press);
		signinImg = new Image[] {
				createImage(R.drawable.signin_google),
				createImage(R.drawable.signin_google_press),
		};
		btImg = new Image[] {
				createImage(R.drawable.title_bt4),
				createImage(R.drawable.title_bt5),
		};
		btPressImg = new Image[] {
				createImage(R.drawable.title_bt4_press),
				createImage(R.drawable.title_bt5_press),
		};
		windowImg = createImage(R.drawable.ranking_window);

		// Each Sprite takes its normal image and its pressed image.
		signIn = new Sprite(signinImg[0], signinImg[1]);
		signIn.setLoc(1300, 280);

		titleBt = new Sprite(titleImg, titlePressImg);
		titleBt.setLoc(575, 810);

		bt = new Sprite[2];
		for(int i = 0; i < bt.length; i++) {
			bt[i] = new Sprite(btImg[i], btPressImg[i]);
			// Ranking button at y 450 and record button at y 600.
			bt[i].setLoc(1000, i * 150 + 450);
		}
	}


	@Override
	public void unload() {
		// The base unload closes every image made through createImage; nulling the fields drops
		// the references to those closed images.
		super.unload();
		bg = null;
		titleImg = null;
		titlePressImg = null;
		windowImg = null;
		titleBt = null;
	}


	@Override
	public void sceneChangeing() { }

	@Override
	public void sceneChangeCompleted(Class<? extends Scene> oldScene) {
		// Four icon ad slots (0 to 3) in a row at y 800.
		getMain().showIconAd(0, 10, 800);
		getMain().showIconAd(1, 170, 800);
		getMain().showIconAd(2, 1280, 800);
		getMain().showIconAd(3, 1440, 800);
	}

	@Override
	public void mainLoop() { }

	@Override
	public void touch(TouchEvent e) {
		// The back button is tested first and, when it takes the event, no other button is
		// checked. In the loop, the first button that takes the event returns, so the sign-in
		// button is only tested when neither list button took it. Button 0 opens the ranking and
		// button 1 the record, but only while signed in; otherwise an error message is shown.
		if(!titleBt.checkPressed(e)) {
			for(int i = 0; i < bt.length; i++) {
				if(bt[i].checkPressed(e)) {
					if(e.isReleased()) {
						if(getMain().isSignInGoogle()) {
							if(i == 0) {
								getMain().showGoogleRanking();
							}
							if(i == 1) {
								getMain().showGoogleRecord();
							}
						} else {
							getMain().showMsg(R.string.error_not_signin);
						}
					}
					return;
				}
			}

			if(signIn.checkPressed(e)){
				if(e.isReleased()) {
					if(getMain().isSignInGoogle()) {
						getMain().signOutGoogle();
					} else {
						getMain().signInGoogle(this);
					}
				}
			}
		} else {
			if(e.isReleased()) {
				backPressed();
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(bg, 0, 0);

		// The title is drawn twice at the same spot, first dark with setFont(80, 10) and then
		// white with setFont(80, 2) on top of it.
		g.setColor(40, 10, 0);
		g.setFont(80, 10);
		g.drawString(title, getWidth() / 2, 30, 17);
		g.setColor(255, 255, 255);
		g.setFont(80, 2);
		g.drawString(title, getWidth() / 2, 30, 17);

		int baseX = 130;
		int baseY =  160;
		g.drawImage(windowImg, baseX, baseY);

		g.setColor(80, 20, 0);
		g.setFont(60, 3);
		g.drawString(hiscore, (windowImg.getWidth() / 2) + baseX, baseY + 50, 17);

		int lineX = baseX + 70;
		int lineX2 = windowImg.getWidth() + baseX - 70;
		for(int i = 0; i < label.length; i++) {
			// Rows fall at y 390, 530 and 670; each label starts at baseX + 90 and its value is
			// placed 20 px inside the right end of the line.
			int lineY = i * 140 + 390;

			g.setWeight(5);
			g.drawLine(lineX, lineY, lineX2, lineY);

			g.setFont(40, 2);
			g.drawString(label[i], baseX + 90, lineY - 10 , 34);

			g.setFont(40, 1);
			g.drawString(value[i], lineX2 - 20, lineY - 10, 36);
		}

		g.setFont(30, 0);
		g.drawText(msg, 900, 190, 630, 55, 18);

		signIn.paint(g);
		g.setColor(255, 255, 255);
		g.setFont(24, 1);
		// Centres the text in the part of the sprite right of its first 80 px; with a width of 400
		// at x 1300 this gives 1300 + 80 + 160 = 1540.
		int x = signIn.getX() + 80 + ((signIn.getWidth() - 80) / 2);
		int y =  signIn.getY() + (signIn.getHeight() / 2);
		if(getMain().isSignInGoogle()) {
			g.drawString(logoff, x, y, 9);
		} else {
			g.drawString(login, x, y, 9);
		}

		for(int i = 0; i < bt.length; i++) {
			// Color rows 3 and 4 and row 0 are the rows Title uses for the same button images
			// (title_bt4, title_bt5 and title_bt1).
			paintBt(g, bt[i], i + 3, btLabel[i]);
		}
		paintBt(g, titleBt, 0, backTitle);
	}

	/**
	 * Draws the sprite, then its label centred 5 px above the sprite's middle and moved 10 px down
	 * while pressed. Like the heading, the label is drawn in the row's color first and then in
	 * white over it.
	 */
	private void paintBt(Graphics g, Sprite bt, int colorNum, String label) {
		bt.paint(g);
		int x = bt.getX() + bt.getWidth() / 2;
		int y = bt.getY() + bt.getHeight() / 2 - 5;
		if(bt.isPressed()) {
			y += 10;
		}
		g.setColor(menuColor[colorNum][0], menuColor[colorNum][1], menuColor[colorNum][2]);
		g.setFont(40, 7.5f);
		g.drawString( label, x, y, 9);
		g.setColor(255, 255, 255);
		g.setFont(40, 1);
		g.drawString(label, x, y, 9);
	}
}
