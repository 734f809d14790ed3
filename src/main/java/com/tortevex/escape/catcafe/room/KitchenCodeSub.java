/*
 * A room base that can hold the freezer code paper: the paper belongs to whichever room's class
 * name begins the CODE_FREEZER_PUTCLASS code. touch is final and runs each event through the
 * touchBefore and touchAfter hooks before passing it to Room. When the paper lies here, touching
 * near it opens a full-screen overlay drawn in paintItemFront. The close button then takes every
 * touch until it is pressed. The freezer code is made once and kept with setCode, so the paper
 * shows the same values on every later view.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.core.Util;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.tw.R;

/**
 * コード用紙を置けるキッチンの部屋のテンプレート
 */
public class KitchenCodeSub extends Room {
	public KitchenCodeSub(int backImg) {
		super(true, backImg);
	}
	
	public boolean isPutVisible() {
		return putVisible;
	}
	public void setPutVisible(boolean visible) {
		putVisible = visible;
	}
	private boolean putVisible = true;
	
	public void setPut(int x, int y, float scale) {
		putX = x;
		putY = y;
		putScale = scale;
	}
	private int putX, putY;
	private float putScale;
	
	public boolean isPutCodePaper() {
		// Matches by prefix, so the stored code can carry a trailing suffix that getPutType reads.
		return getCode(CODE_FREEZER_PUTCLASS).startsWith(getClass().getName());
	}
	public int getPutType() {
		return getCode(CODE_FREEZER_PUTCLASS).endsWith("1") ? 1 : 0;
	}
	public boolean isShowCodePaper() {
		return (closeBt != null) && closeBt.isVisible();
	}
	public void showCodePaper() {
		if (isPutCodePaper()) {
			playSe(R.raw.paper);
			closeBt.setVisible(true);
			// Movement stays disabled while the paper is open; the close handling in touch turns
			// it back on.
			getGame().setEnabledMove(false);
			String result = getCode(CODE_FREEZER);
			if (result == null) {
				// コードが決まるまで生成し直す
				while (true) {
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < 4; ++i) {
						if (i != 0) {
							sb.append(",");
						}
						for (int j = 0; j < 4; ++j) {
							// Math.random() is below 1, so the cast gives an index from 0 to
							// length minus 1.
							sb.append(FREEZER_STR[(int) (Math.random() * FREEZER_STR.length)]);
						}
					}
					result = sb.toString();
					if ((result.indexOf("0") != -1)
						|| (result.indexOf("6") != -1)
						|| (result.indexOf("8") != -1)
						|| (result.indexOf("9") != -1)) {
						setCode(CODE_FREEZER, result);
						break;
					}
				}
			}
			code = result.split(",");
		}
	}
	private String[] code;
	
	// common
	@Override
	public void load() {
		super.load();
		// The images and close button are created only in the room that holds the paper, and touch
		// and paintItemFront use closeBt only there, so load must run before them.
		if (isPutCodePaper()) {
			paperImg = createImage(R.drawable.freezer_code_paper_open);
			putImg = createImage(R.drawable.freezer_code_paper);
			closeBt = new Sprite(getMain().closeImg);
			closeBt.setLoc(1220, 40);
			closeBt.setVisible(false);
		}
	}
	private Image paperImg;
	private Image putImg;
	private Sprite closeBt;
	
	@Override
	public void unload() {
		super.unload();
		if (isPutCodePaper()) {
			paperImg = null;
			putImg = null;
			closeBt = null;
		}
	}
	
	@Override
	public final void touch(TouchEvent e) {
		if (!isPutVisible()) {
			if (touchBefore(e)) {
				if (touchAfter(e)) {
					super.touch(e);
				}
			}
		} else if (!isPutCodePaper()) {
			if (touchBefore(e)) {
				if (touchAfter(e)) {
					super.touch(e);
				}
			}
		} else if (closeBt.isVisible()) {
			if (e.isPressed() && closeBt.isHit(e)) {
				closeBt.setVisible(false);
				getGame().setEnabledMove(true);
				return;
			}
		} else {
			if (touchBefore(e)) {
				if (e.isPressed()
						&& Util.isHitRect(putX - 20, putY - 20, (int) (putImg.getWidth() * putScale) + 40, (int) (putImg.getHeight() * putScale) + 40, e.getX(), e.getY())) {
					showCodePaper();
					return;
				} else {
					if (touchAfter(e)) {
						super.touch(e);
					}
				}
			}
		}
	}
	public boolean touchBefore(TouchEvent e) {
		return true;
	}
	public boolean touchAfter(TouchEvent e) {
		return true;
	}

	@Override
	public final void paint(Graphics g) {
		super.paint(g);
		paintItemBack(g);
		if (isPutVisible() && isPutCodePaper()) {
			g.drawImage(putImg, putX, putY, (int) (putImg.getWidth() * putScale), (int) (putImg.getHeight() * putScale));
		}
	}
	/**
	 * アイテムの背面に表示
	 */
	public void paintItemBack(Graphics g) {
	}
	
	@Override
	public void paintItemFront(Graphics g) {
		super.paintItemFront(g);
		if (isPutCodePaper() && closeBt.isVisible()) {
			g.setColor(0, 0, 0, 180);
			g.fillRect(0, 0, getGameWidth(), getGame().getHeight());
			g.drawImage(paperImg,
					(getGameWidth() - paperImg.getWidth()) / 2,
					(getGame().getMainHeight() - paperImg.getHeight()) / 2);
			g.setColor(0, 0, 0);
			g.setFont(80.0f, 2.0f);
			for (int i = 0; i < code.length; ++i) {
				// Values sit in a 2×2 grid: i=0 at (411,380), i=1 at (857,380), i=2 at (411,583),
				// i=3 at (857,583).
				g.drawString(FREEZER_LABEL[i] + " = " + code[i], 411 + ((i % 2) * 446), 380 + ((i / 2) * 203), 10);
			}
			closeBt.paint(g);
		}
	}
}
