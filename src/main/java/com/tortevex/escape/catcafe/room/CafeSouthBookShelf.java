/*
 * Shows a bookshelf close-up where touching one book opens a six-page book, shown as three spreads
 * of two pages. On the first open the page order is shuffled and saved with setCode(CODE_BOOK) as
 * a six-digit string. Later opens parse that string, so the order stays fixed for the game. While
 * the book is open, touch handles closing and page turning and room movement is disabled. paint
 * then draws a darkened backdrop with the left and right pages.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.HitArea;
import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * 大型本棚/南側の壁
 */
public class CafeSouthBookShelf extends Room {

	private HitArea book;			// 本位置の判定
	private HitArea left;			// ページ送り判定
	private HitArea right;			// ページ送り判定
	private Sprite closeBt;			// 閉じるボタン
	private Image bookImg;			// 本画像
	private Image bookLastImg;		// 本画像
	private Image[] pageImg;		// ページ画像
	private int pageIndex;			// 現在表示しているページインデックス
	private boolean isShow;			// 本画像を表示するかどうか
	/**
	 * pages[k] is the page image index shown in slot k; it is filled again each time the book
	 * opens.
	 */
	private int[] pages = new int[6];	// ページ順

	public CafeSouthBookShelf() {
		super(true, R.drawable.cafe_south_bookshelf);
	}

	@Override
	public void create(Main main, Game game) {
		super.create(main, game);
		
		book = new HitArea(498, 86, 153, 295);
		// left and right are 500-wide halves that meet at the screen centre and are used only for
		// page turns.
		left = new HitArea(getGameWidth() / 2 - 500, 70, 500, 640);
		right = new HitArea(getGameWidth() / 2, 70, 500, 640);
		
		// 本タイトルメッセージ表示と判定
		addEvent(new MsgArea(200, 60, 1200, 700, R.string.msg_cafe_south_books, this));
	}

	@Override
	public void load() {
		super.load();
		
		// 画像の読み込み
		bookImg = createImage(R.drawable.cafe_south_book1);
		bookLastImg = createImage(R.drawable.cafe_south_book2);
		pageImg = new Image[] {
				createImage(R.drawable.cafe_south_book_page1),
				createImage(R.drawable.cafe_south_book_page2),
				createImage(R.drawable.cafe_south_book_page3),
				createImage(R.drawable.cafe_south_book_page4),
				createImage(R.drawable.cafe_south_book_page5),
				createImage(R.drawable.cafe_south_book_page6)
		};
		closeBt = new Sprite(getMain().closeImg);
		closeBt.setLoc(1280, 30);

		// 各変数の初期化
		isShow = false;
		// Reopening the room shows the shelf closed; the page order survives through CODE_BOOK.
		pageIndex = 0;
	}

	@Override
	public void unload() {
		super.unload();
		
		// 画像とスプライトの削除
		bookImg = null;
		bookLastImg = null;
		pageImg = null;
		closeBt = null;
	}
	
	@Override
	public void touch(TouchEvent e) {
		if (!isShow) {
			// 非表示のときは、本位置をクリックしたかどうか判定
			if (e.isPressed() && book.isHit(e)) {
				// 本を開く
				String code = getCode(CODE_BOOK);
				if (code == null) {
					// 初めてクリックしたときは、ページをランダムで入れ替える
					for (int i = 0; i < pages.length; i++) {
						pages[i] = i;
					}
					// Each slot is swapped with a random slot in 0..5, so pages always remains a
					// permutation of 0..5.
					for (int i = 0; i < pages.length; i++) {
						int index = (int) (Math.random() * pages.length);
						int tmp = pages[i];
						pages[i] = pages[index];
						pages[index] = tmp;
					}
					// ページ順をコードに保存
					StringBuffer buf = new StringBuffer();
					for (int i = 0; i < pages.length; i++) {
						// Each value is a single digit 0..5, so the string has exactly six
						// characters, one per slot, which the parsing branch below relies on.
						buf.append(pages[i]);
					}
					setCode(CODE_BOOK, buf.toString());
				} else {
					// ２度目以降は保存したコードのページ順を取得
					for (int i = 0; i < pages.length; i++) {
						// Reads digit i back into slot i; for example "302514" gives pages
						// {3,0,2,5,1,4}.
						pages[i] = Integer.parseInt(String.valueOf(code.charAt(i)));
					}
				}
				isShow = true;
				pageIndex = 0;
				
				// めくる音
				playSe(R.raw.paper);
				// Room movement stays off while the book covers the screen; only the close button
				// turns it back on.
				getGame().setEnabledMove(false);
			} else {
				super.touch(e);
			}
		} else {
			// 表示時は、各種判定
			if (e.isPressed()) {
				if (closeBt.isHit(e)) {
					// 閉じる場合
					isShow = false;
					getGame().setEnabledMove(true);
				} else if (left.isHit(e) && pageIndex != 0) {
					// 前のページに戻る
					pageIndex--;
					playSe(R.raw.paper);
				} else if (right.isHit(e) && pageIndex != 2) {
					// 次のページに進む
					pageIndex++;
					playSe(R.raw.paper);
				}
			}
		}
	}
	
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		
		if (isShow) {
			// 背景画像
			g.setColor(0, 0, 0, 180);
			g.fillRect(0, 0, getGameWidth(), getGame().getHeight());

			// 本左ページ画像
			g.setColor(80, 80, 80);
			g.setFont(40f, 2f);
			int x = getGameWidth() / 2 - bookImg.getWidth();
			int y = 50;
			// bookLastImg marks the edges of the book: it is drawn on the left half for the first
			// spread and on the right half for the last spread.
			if (pageIndex == 0) {
				g.drawImage(bookLastImg, x, y);
			} else {
				g.drawImage(bookImg, x, y);
			}
			x += 52;
			y += 20;
			// For spread 1, this draws pages[2] on the left and pages[3] on the right, labelled 3
			// and 4.
			g.drawImage(pageImg[pages[pageIndex * 2]], x, y);
			g.drawString(
					"- " + (pageIndex * 2 + 1) + " -",
					x + 220, 690, 33);

			// 本右ページ画像
			x = getGameWidth() / 2;
			y = 50;
			// X軸リバース
			g.setFlipMode(1);
			if (pageIndex == 2) {
				g.drawImage(bookLastImg, x, y);
			} else {
				g.drawImage(bookImg, x, y);
			}
			// リバース解除
			g.setFlipMode(0);
			x += 20;
			y += 20;
			g.drawImage(pageImg[pages[pageIndex * 2 + 1]], x, y);
			g.drawString(
					"- " + (pageIndex * 2 + 2) + " -",
					x + 220, 690, 33);

			// 閉じるボタン
			closeBt.paint(g);
		}
	}
	
}
