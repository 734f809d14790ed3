/*
 * Code paper item made of four pieces, one per room group, each with its own flag and visibility
 * slot. Taking a piece writes a randomly chosen character from that slot's CODE_STR list into the
 * four-character CODE_MONEY_BOX code kept by Game, and renames the item once no blank remains. The
 * held icon and detail view overlay the image of every piece taken so far, and the detail view
 * also draws each revealed code character.
 */
package com.tortevex.escape.catcafe.item;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.core.Util;
import com.tortevex.escape.catcafe.room.CafeWest;
import com.tortevex.escape.catcafe.room.PlayWest;
import com.tortevex.escape.catcafe.room.Room;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.R;

public class ItemCodePaper extends Item {

	/**
	 * Uses the bare constructor, so the base stores no icon resource; this class draws its own
	 * icons instead.
	 */
	public ItemCodePaper(Game game, int num) {
		super(game, num);
		
		setName(getMain().getString(R.string.item_code_paper1));
	}
	
	/** 設置画像 */
	private Image putImg;
	/** 詳細画像 */
	private Image[] img;
	private Image[] icon;
	
	// アイコンサイズ
	private int iconW;
	private int iconH;

	@Override 
	public void load() { 
		// Does not call super.load, so the base stays inactive and its icon is never created; the
		// base paintIcon is replaced below.
		icon = new Image[4];
		img = new Image[4];
		
		icon[0] = createImage(R.drawable.icon_code_paper1);
		icon[1] = createImage(R.drawable.icon_code_paper2);
		icon[2] = createImage(R.drawable.icon_code_paper3);
		icon[3] = createImage(R.drawable.icon_code_paper4);

		img[0] = createImage(R.drawable.item_code_paper1);
		img[1] = createImage(R.drawable.item_code_paper2);
		img[2] = createImage(R.drawable.item_code_paper3);
		img[3] = createImage(R.drawable.item_code_paper4);
		putImg = createImage(R.drawable.code_paper);
		
		final float SQ_SIZE = 100;
		// Icon size is taken from the first piece and used for all four, fitted into a 100-pixel
		// square.
		float scale = SQ_SIZE / Math.max(icon[0].getWidth(), icon[0].getHeight());
		iconW = (int)(icon[0].getWidth() * scale);
		iconH = (int)(icon[0].getHeight() * scale);
	}
	

	@Override public void unload() {
		super.unload();
		icon = null;
		img = null;
		putImg = null;
	}

	@Override 
	public int getFlgNum(Class<? extends Room> cls) {

		// Maps rooms to piece slots: PlayWest to 0, CafeWest to 1, any room whose simple name
		// starts with Kitchen to 2, and every other room to 3.
		if (PlayWest.class.equals(cls)) return 0;
		else if (CafeWest.class.equals(cls)) return 1;
		else if (cls.getSimpleName().startsWith("Kitchen")) return 2;
		else return 3;
	}

	@Override 
	public int getFlgCount() { return 4; }
	
	/**
	 * Visibility uses the same slot as the flag, so each room group has its own piece.
	 */
	@Override int getPutVisibleNum(Class<? extends Room> cls) { return getFlgNum(cls); }

	@Override
	public int getPutVisibleCount() {
		return 4;
	}


	@Override
	public boolean isHitPut(TouchEvent e, Room currentRoom){
		
		Class<? extends Room> cls = currentRoom.getClass();
		
		// Slot of the current room, which is also the position this piece fills in the code.
		int num = getFlgNum(cls);
		
		if (getFlg(cls) == FLG_PUT && isPutVisible(cls) && getPutIndex(currentRoom) != -1) {
			int x = e.getX();
			int y = e.getY();
			
			PutData put = getPutData(currentRoom);
			
			// Uses a fixed 20-pixel margin on each side instead of putPadding.
			if (e.isPressed() && Util.isHitRect(put.getX()-20, put.getY()-20, (int)(getPutWidth() * put.getScale()) + 40, (int)(getPutHeight() * put.getScale()) + 40, x, y)) {
				// 所持出来る
				setFlg(cls, FLG_TAKE);

				// インデックスを元に紙を設定する
				String codeStr = getGame().getCode(CODE_MONEY_BOX);
				// Four spaces stand for a code with no character revealed yet, so the substring
				// calls below have four characters to read.
				if (codeStr == null) codeStr = "    ";
				
				
				String[] code = new String[4];
				for (int i = 0; i < code.length; i++) {
					code[i] = codeStr.substring(i, i+1);
				}

				// Only this room's position changes; the other three keep the characters already
				// stored.
				code[num] = CODE_STR[num][(int)(Math.random()*CODE_STR[num].length)];
				
				getGame().setCode(CODE_MONEY_BOX, "" + code[0] + code[1] + code[2] + code[3]);

				
				// 名前を変える
				setName(getMain().getString(R.string.item_code_paper2));

				// ひとつでも空白が残っている場合は、名前をもとに戻す
				for (int i = 0; i < code.length; i++) {
					// Any remaining blank means a piece is still missing, so the first name is put
					// back.
					if (" ".equals(code[i])) {
						setName(getMain().getString(R.string.item_code_paper1));
						break;
					}
				}
				
				// アイテムとして所持する
				takeItem();
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 所持アイテムのアイコンを表示<br>
	 * 描画する前にフラグ判定をする
	 * @param g
	 * @param idx 所持アイテムの位置 Gameのgame.drawItemsと同じインデックス
	 */
	@Override
	public void paintIcon(Graphics g, int idx) {
		if (icon != null) {
			final int BASE_X = 230;
			final int ITEM_DIF_H = 130;

			int x = (BASE_X + 50) + ITEM_DIF_H * idx;
			int y = 890;

			// Every taken piece is drawn at the same spot, building the combined icon piece by
			// piece.
			for (int i = 0; i < 4; i++) {
				if (getFlg(i) == FLG_TAKE) {
					g.drawImage(icon[i], x-iconW/2, y-iconH/2, iconW, iconH);
				}
			}
		}
	}

	@Override
	void doPaintPutRoom(Graphics g, Room currentRoom, PutData put) {
		// Draws only while the piece is still visible and not taken, with no flip or rotation.
		if (isPutVisible(currentRoom.getClass()) && getPutIndex(currentRoom) != -1 && getFlg(currentRoom.getClass()) != FLG_TAKE)
			g.drawImage(putImg, put.getX(), put.getY(), (int)(putImg.getWidth() * put.getScale()), (int)(putImg.getHeight() * put.getScale()));
		
	}
	
	@Override
	public Image getPutImage() {
		return putImg;
	}
	@Override
	public Image getDetailImage() {
		return img[0];
	}


	@Override
	public void touchDetail(TouchEvent e) {
		if (e.isPressed()) {
			int x = (getGameWidth()-img[0].getWidth())/2;
			int y = (getGameHeight()-img[0].getHeight())/2;
			int w = img[0].getWidth();
			int h = img[0].getHeight();
			if (Util.isHitRect(x, y, w, h, e.getX(), e.getY())) {
				// 4枚すべて揃っているか
				if (getFlg(0) == FLG_TAKE && getFlg(1) == FLG_TAKE && getFlg(2) == FLG_TAKE && getFlg(3) == FLG_TAKE) {
					getGame().showMsg(R.string.msg_item_code_paper2);
				} else getGame().showMsg(R.string.msg_item_code_paper1);
			}
		}
	}
	
	@Override
	public void paintDetail(Graphics g) {

		int x = (getGameWidth()-img[0].getWidth())/2;
		int y = (getGameHeight()-img[0].getHeight())/2;
		
		// Where each piece's code character is drawn, as offsets from the top-left of the centred
		// detail image.
		int[][] CODE_LOC = {
				{119, 198},
				{218, 128},
				{342, 127},
				{439, 200},
		};
		
		g.setColor(140, 60, 60);
		g.setFont(60.0F, 5.0F);

		int LOC[] = {
				9,
				9,
				9, 
				9 
		};
		
		for (int i = 0; i < 4; i++) {
			if (getFlg(i) == FLG_TAKE) {
				// Piece images share one origin, so taken pieces overlay into the combined sheet.
				g.drawImage(img[i], x, y);
				// Once any flag is 1, getCode(CODE_MONEY_BOX) must already hold at least 4
				// characters; isHitPut sets it when a piece is taken.
				g.drawString("" + getGame().getCode(CODE_MONEY_BOX).substring(i, i+1), CODE_LOC[i][0] + x, CODE_LOC[i][1] + y, LOC[i]);
			}
		}
	}

	
}
