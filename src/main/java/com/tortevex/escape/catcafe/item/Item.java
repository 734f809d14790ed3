/*
 * Defines the shared behaviour of a collectable game item: its icon, name and detail message,
 * where it sits in each room, and per-room flags that record whether it is still placed or has
 * been taken. Rooms call paintPutRoom and isHitPut with the current room; a hit calls
 * Game.takeItem and marks that room's flag slot as taken. load and setIcon create images through
 * createImage, which records them so unload can close them all. saveData and loadData write and
 * read placements, visibility and flags in SharedPreferences under keys prefixed with the runtime
 * class's simple name. Subclasses supply getPutImage and getDetailImage and may override the flag
 * and visibility index hooks.
 */
package com.tortevex.escape.catcafe.item;

import android.content.SharedPreferences;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.core.Util;
import com.tortevex.escape.catcafe.room.Room;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Const;
import com.tortevex.escape.catcafe.tw.Main;

import java.util.ArrayList;

/**
 * Abstract base for items; the array sizes and room-to-slot mapping come from overridable hooks,
 * so a subclass can keep separate state per room.
 */
public abstract class Item implements Const {

	/** 設置：0 */
	public static final int FLG_PUT = 0;
	/** 所持：1 */
	public static final int FLG_TAKE = 1;
	/** 使用：255 */
	public static final int FLG_USE = 255;
	
	/** 設置アイテムを表示するか／表示：true 非表示：false */
	private boolean[] isPutVisible;

	/**
	 * Per-slot state holding FLG_PUT, FLG_TAKE or FLG_USE, indexed through getFlgNum; its length
	 * is fixed at construction by getFlgCount.
	 */
	private int[] flg; 

	/** 設置可能領域の余白 */
	private int putPadding;
	
	private Main main;
	private Game game;
	/** アイテムの番号 */
	private int num;
	
	/** 設置データ */
	private ArrayList<PutData> puts = new ArrayList<PutData>();
	/** 設置場所のクラスを保持したリスト */
	private ArrayList<Class<? extends Room>> putIdxs = new ArrayList<Class<? extends Room>>();
	/**
	 * One placement of the item in a room: position, scale, flip, rotation, the room class, and
	 * whether it can be picked up.
	 */
	protected class PutData {
		private int x;
		private int y;
		/** 設置する際の画像の大きさ */
		private float scale;
		/** 反転方向 0: 反転しない */		
		private int flipMode;
		/** 回転 0: 回転しない */		
		private int angle;
		private Class<? extends Room> cls;
		/** 所持可能か true: 可 / false: 不可 */
		private boolean canTouch;
		public PutData(int x, int y, float scale, int flipMode, int angle, Class<? extends Room> cls, boolean canTouch) {
			this.x = x;
			this.y = y;
			this.scale = scale;
			this.flipMode = flipMode;
			this.angle = angle;
			this.cls = cls;
			this.canTouch = canTouch;
		}
		public int getX() { return x; }
		public int getY() { return y; }
		public float getScale() { return scale; }
		public int getFlipMode() { return flipMode; }
		public int getAngle() { return angle; }
		public Class<? extends Room> getCls() { return cls; }
		public boolean isCanTouch() { return canTouch; }
	}
	
	/** game画面でのアイテムを表す画像 複数画像のloadにも対応する */
	private ArrayList<Image> imgs = new ArrayList<Image>();
	
	/** アイテムのアイコン／リソースをそのまま使う */
	private Image icon;
	/**
	 * Resource of the current icon, recorded even while inactive so that load can build the image
	 * later.
	 */
	private int iconResId;
	/**
	 * Icon resource given at construction; reset restores it.
	 */
	private int orgIconResId;
	private int iconW;
	private int iconH;
	/** アイテム名 */
	private String name;
	/**
	 * Name given at construction; reset restores it.
	 */
	private String orgName;
	/** 詳細メッセージ null: 詳細メッセージを出さない */
	private String detailMsg;
	
	/** 使用中か */
	private boolean isActive;

	/**
	 * アイテム系のコンストラクタ
	 * @param game Gameのインスタンス
	 * @param num アイテムの識別子 1から始まること
	 */
	public Item(Game game, int num) {
		this.main = game.getMain();
		this.game = game;
		// Stored zero-based, so an item constructed with num 1 reports 0 from getNum.
		this.num = num - 1;
		
		// The sizes come from overridable methods called during construction, before subclass
		// fields are set, so overrides must return values that do not depend on those fields.
		isPutVisible = new boolean[getPutVisibleCount()];
		for (int i = 0; i < isPutVisible.length; i++) {
			isPutVisible[i] = true;
		}
		
		// Java zero-fills the array, and 0 is FLG_PUT, so every slot starts out as placed.
		flg = new int[getFlgCount()];
	}
	
	public Item(Game game, int num, int iconResId, int nameResId, int detailMsgResId) {
		// Resolves the name and message string resources through Main, then delegates to the
		// String-based constructor.
		this(game, num, iconResId, game.getMain().getString(nameResId), game.getMain().getString(detailMsgResId));
	}
	
	/**
	 * @param iconResId アイコン画像
	 * @param name アイテム名
	 * @param detailMsg 詳細メッセージ
	 */
	public Item(Game game, int num, int iconResId, String name, String detailMsg) {
		this(game, num);
		
		this.orgIconResId = iconResId;
		this.orgName = name;
		
		// Before load, isActive is false, so this only records the resource id and creates no
		// image.
		setIcon(iconResId);
		setName(name);
		setDetailMsg(detailMsg);
	}
	
	public Main getMain() { return main; }
	public Game getGame() { return game; }
	public int getGameWidth() { return getGame().getWidth(); }
	public int getGameHeight() { return getGame().getMainHeight(); }
	public int getNum() { return num; }

	/**
	 * Restores only the icon and name; detail message, flags, placements and visibility are left
	 * as they are.
	 */
	public void reset() {
		setIcon(orgIconResId);
		setName(orgName);
	}

	/** 画像をロードする。 */
	public void load() {
		// Must be set before setIcon, which creates the icon image only while active.
		isActive = true;
		setIcon(iconResId);
	}
	
	/** 画像をアンロードする */
	public void unload() {
		isActive = false;
		// Closes every image made through createImage, including the icon and any subclass images,
		// then forgets them.
		for (int i = 0; i < imgs.size(); i++) {
			imgs.get(i).close();
		}
		imgs.clear();
	}
	
	/** セーブデータを保存する */
	public void saveData() {
		SharedPreferences.Editor ed = getMain().getSpEditor();
		
		// Simple class name is the key prefix, e.g. ItemBattery_putX_0 for the first placement of
		// a battery.
		final String clsName = getClass().getSimpleName();

		// The count is stored so loadData knows how many indexed placement entries to read back.
		ed.putInt(clsName+"_putSize", puts.size());
		// 設置データ
		for (int i = 0; i < puts.size(); i++) {
			PutData put = puts.get(i);
			ed.putBoolean(clsName+"_putCanTouch_"+i, put.isCanTouch());
			ed.putInt(clsName+"_putX_"+i, put.getX());
			ed.putInt(clsName+"_putY_"+i, put.getY());
			ed.putFloat(clsName+"_putScale_"+i, put.getScale());
			// The fully qualified name is stored so that loadData can resolve it with
			// Class.forName. A placement whose room did not resolve is stored as "", which loads
			// back as null.
			ed.putString(clsName+"_putCls_"+i, put.getCls() == null ? "" : put.getCls().getName());
			ed.putInt(clsName+"_flipMode_"+i, put.getFlipMode());
			ed.putInt(clsName+"_angle_"+i, put.getAngle());
		}
		// 設置されるかどうかのフラグデータ
		for (int i = 0; i < isPutVisible.length; i++) {
			ed.putBoolean(clsName+"_putVisible_"+i, isPutVisible[i]);
		}
		
		// フラグの保存
		for (int i = 0; i < flg.length; i++) {
			ed.putInt(clsName+"_flg_"+i, flg[i]);
		}
		
	}
	
	/** セーブデータを読み込む */
	public void loadData() {
		SharedPreferences sp = getMain().getSp();
		final String clsName = getClass().getSimpleName();
		
		// 設置データ
		puts.clear();
		putIdxs.clear();
		// Without saved data the count defaults to 0, so the item ends up with no placements until
		// addPut is called again.
		int size = sp.getInt(clsName+"_putSize", 0);
		for (int i = 0; i < size; i++) {
			boolean canTouch = sp.getBoolean(clsName+"_putCanTouch_"+i, false);
			int x = sp.getInt(clsName+"_putX_"+i, 0);
			int y = sp.getInt(clsName+"_putY_"+i, 0);
			float scale = sp.getFloat(clsName+"_putScale_"+i, 0);
			String clsPkgName = sp.getString(clsName+"_putCls_"+i, "");
			Class<? extends Room> cls = null;
			if (!"".equals(clsPkgName)) {
				try {
					// An unresolvable class name leaves cls null, and the placement is still added
					// with a null room.
					cls = Class.forName(clsPkgName).asSubclass(Room.class);
				} catch (ClassNotFoundException e) {
				}
			}
			int flipMode = sp.getInt(clsName+"_flipMode_"+i, 0);
			int angle = sp.getInt(clsName+"_angle_"+i, 0);
			addPut(x, y, scale, flipMode, angle, cls, canTouch);
		}
		
		// 設置されるかどうかのフラグデータ
		for (int i = 0; i < isPutVisible.length; i++) {
			// Missing entries default to visible, and missing flags default to 0, which is
			// FLG_PUT.
			isPutVisible[i] = sp.getBoolean(clsName+"_putVisible_"+i, true);
		}
		
		// フラグの読み込み
		for (int i = 0; i < flg.length; i++) {
			flg[i] = sp.getInt(clsName+"_flg_"+i, 0);
		}
	}

	/** getFlgプラグイン。番号で返す */
	int getFlgNum(Class<? extends Room> cls) { return 0; }
	/** getFlgの要素数 */
	int getFlgCount() { return 1; }
	/** isPutVisibleプラグイン。番号で返す */	
	int getPutVisibleNum(Class<? extends Room> cls) { return 0; }
	/** isVisibleフラグの要素数 */	
	int getPutVisibleCount() { return 1; }
	
	/** フラグを返す */
	public int getFlg(int idx) { return flg[idx]; }
	/** フラグを設定する */		
	public void setFlg(int idx, int value) { flg[idx] = value; }

	/** フラグを返す */
	public int getFlg() { return getFlg(null); }
	/** フラグを返す */
	public int getFlg(Class<? extends Room> cls) { return flg[getFlgNum(cls)]; }
	/** フラグを設定する */		
	public void setFlg(int value) { setFlg(null, value); }
	/** フラグを設定する */		
	public void setFlg(Class<? extends Room> cls, int value) { 
		// A null room sets every slot, which is how setFlg(value) marks the item in all rooms at
		// once.
		if (cls == null) {
			// 全部変える
			for (int i = 0; i < flg.length; i++) {
				flg[i] = value;
			}
		} else {
			flg[getFlgNum(cls)] = value; 			
		}
	}
	
	/** 設置アイテムの表示フラグを取得 */
	public boolean isPutVisible() { return isPutVisible(null); }
	/** 設置アイテムの表示フラグを取得 */
	public boolean isPutVisible(Class<? extends Room> cls) {
		return isPutVisible[getPutVisibleNum(cls)];
	}
	/** 設置アイテムの表示フラグを設定する */
	public void setPutVisible(boolean b) {
		setPutVisible(null, b);
	}
	/** 設置アイテムの表示フラグを設定する */
	public void setPutVisible(Class<? extends Room> cls, boolean b) {
		isPutVisible[getPutVisibleNum(cls)] = b;
	}

	/** 設置位置のインデックスを取得 アイテムがこの部屋に置かれていないときは-1を返す */
	int getPutIndex(Room currentRoom) {
		return getPutIndex(currentRoom.getClass());
	}
	/** 設置位置のインデックスを取得 アイテムがこの部屋に置かれていないときは-1を返す */
	int getPutIndex(Class<? extends Room> cls) {
		// Uses equals on the class objects, returning the first matching placement or -1.
		return putIdxs.indexOf(cls);
	}
	/** 設置データを取得 */
	public PutData getPutData(Room currentRoom) { return puts.get(getPutIndex(currentRoom)); }
	
	/**
	 * アイテムの設置データを保存
	 * @param x
	 * @param y
	 * @param scale 設置時の画像の倍率
	 * @param flipMode 設置時の反転方向 0: 反転しない
	 * @param angle 設置時の回転 0: 回転しない
	 * @param cls 設置クラス
	 * @param isCanTouch 所持可能か
	 */
	public void addPut(int x, int y, float scale, Class<? extends Room> cls, boolean isCanTouch) { addPut(x, y, scale, 0, 0, cls, isCanTouch);}
	/**
	 * Each call adds one entry to both parallel lists, so a room added twice is found by its first
	 * placement only.
	 */
	public void addPut(int x, int y, float scale, int flipMode, int angle, Class<? extends Room> cls, boolean isCanTouch) {
		puts.add(new PutData(x,y,scale,flipMode, angle, cls, isCanTouch));
		// アイテムが取れる場所を登録
		putIdxs.add(cls);
	}
	/**
	 * 設置領域を設定する。
	 * @param padding
	 */
	public void setPutPadding(int padding) {
		putPadding = padding;
	}
	
	/** 画像を生成し、保持リストに追加 */
	public Image createImage(int imgResId){
		// Loaded at Main's scale and tracked in imgs so that unload closes it.
		Image img = Image.createImage(getMain(), imgResId, getMain().getScale());
		imgs.add(img);
		
		return img;
	}
	
	/**
	 * アイテムのアイコンをセット。
	 * @param iconResId
	 */
	public void setIcon(int iconResId){
		this.iconResId = iconResId;
		// While inactive only the id is recorded; load calls this again to build the image.
		if (isActive) {
			if (icon != null) icon.close();
			// ロードし直す
			icon = createImage(iconResId);
			
			final float SQ_SIZE = 100;
			// Fits the icon into a 100-pixel square keeping its aspect ratio; e.g. a 200x100 image
			// gives scale 0.5 and a 100x50 icon.
			float scale = SQ_SIZE / Math.max(icon.getWidth(), icon.getHeight());
			iconW = (int) (icon.getWidth() * scale);
			iconH = (int) (icon.getHeight() * scale);
		}
	}


	
	/** アイコン幅の取得 */
	public int getIconW() { return iconW; }
	/** アイコン高さの取得 */
	public int getIconH() { return iconH; }
	public int getIcon() { return iconResId; }
	
	public Image getIconImg() { return icon; }

	/** アイテムの名前を変える */
	public void setName(String name) {
		this.name = name;
	}
	public String getName() { return name; }
	
	/** アイテムの詳細メッセージを返す */
	public String getDetailMsg() { return detailMsg; }
	/** 詳細メッセージをセット */
	public void setDetailMsg(String detailMsg) { this.detailMsg = detailMsg; }
	
	/** 設置時の横幅を取得する */
	public int getPutWidth() {return getPutImage().getWidth(); }
	public int getPutHeight() {return getPutImage().getHeight(); }
	/** 設置画像を返す */
	public abstract Image getPutImage();
	/** 詳細画像を返す */
	public abstract Image getDetailImage();
	/** 設置場所のx座標 */
	public int getPutX(Room currentRoom) { return getPutData(currentRoom).getX();}
	/** 設置場所のy座標 */
	public int getPutY(Room currentRoom) { return getPutData(currentRoom).getY();}
	
	/** アイテムが設置可能か */
	public boolean isPutRoom(Room currentRoom) { return getPutIndex(currentRoom) != -1; }
	/** アイテムが現在のroomに設置可能か */
	public boolean isPutRoom(Class<? extends Room> cls) { return getPutIndex(cls) != -1; }
	
	protected void playSe(int se) { getMain().playSe(se); }
	protected void useItem() { getGame().useItem(getClass()); }
	protected void takeItem() { getGame().takeItem(getClass()); }
	
	/** 設置されている部屋のアイテム設置時処理 */
	public void paintPutRoom(Graphics g, Room currentRoom){
		// Draws only when this room's slot is still FLG_PUT, its visibility is on, and the room
		// has a placement.
		if (getFlg(currentRoom.getClass()) == FLG_PUT && isPutVisible(currentRoom.getClass()) && getPutIndex(currentRoom) != -1) {

			PutData put = getPutData(currentRoom);
			doPaintPutRoom(g, currentRoom, put);
		}
	}
	/**
	 * Applies flip, scale and rotation from the placement; the flip mode is reset afterwards so it
	 * does not affect later drawing with the same Graphics.
	 */
	void doPaintPutRoom(Graphics g, Room currentRoom, PutData put) {
		if (put.getFlipMode() != 0) {
			g.setFlipMode(put.getFlipMode());
		}

		if (put.getAngle() != 0) {
			// Rotation pivots around half of the source image size, while the drawn size is the
			// image size multiplied by the placement scale.
			g.drawImageRotation(getPutImage(), put.getX(), put.getY(), (int)(getPutImage().getWidth() * put.getScale()), (int)(getPutImage().getHeight() * put.getScale()),
					getPutImage().getSrcWidth()/2, getPutImage().getSrcHeight()/2, put.getAngle());
		} else {
			g.drawImage(getPutImage(), put.getX(), put.getY(), (int)(getPutImage().getWidth() * put.getScale()), (int)(getPutImage().getHeight() * put.getScale()));
		}
		
		if (put.getFlipMode() != 0) {
			g.setFlipMode(0);
		}
	}
	
	/**
	 * 設置されたアイテムにタッチされたとき 基本的に設置されたらタッチされたと判定する
	 * @param e
	 * @param currentRoom
	 * @return タッチされてアイテムを取ったか
	 */
	public boolean isHitPut(TouchEvent e, Room currentRoom){

		
		// Same guard as painting, so only a visible, still-placed item can be taken.
		if (getFlg(currentRoom.getClass()) == FLG_PUT && isPutVisible(currentRoom.getClass()) && getPutIndex(currentRoom) != -1) {
			int x = e.getX();
			int y = e.getY();
			
			// 設置されているアイテムの場合
			int idx = getPutIndex(currentRoom);
			PutData put = puts.get(idx);
			
			final int px = put.getX();
			final int py = put.getY();
			// The hit box is the scaled image grown by putPadding on each side; e.g. x 100, width
			// 50, padding 10 accepts x from 90 across a 70-pixel span.
			final int pw = (int)(getPutWidth() * put.getScale());
			final int ph = (int)(getPutHeight() * put.getScale());
			final int PAD = putPadding;
			
			if (e.isPressed() && Util.isHitRect(px-PAD, py-PAD, pw + PAD*2, ph + PAD*2, x, y)) {
				// Game is told about the pickup first, then only the current room's flag slot
				// becomes FLG_TAKE.
				takeItem();
				setFlg(currentRoom.getClass(), FLG_TAKE);
				
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 所持アイテムのアイコンを表示
	 * @param g
	 * @param idx 所持アイテムの位置 Gameのgame.drawItemsと同じインデックス
	 */
	public void paintIcon(Graphics g, int idx) {
		// The icon is null until load runs with a resource set, so nothing is drawn before that.
		if (icon != null) {
			final int BASE_X = 230;
			final int ITEM_DIF_H = 130;

			// Icons are 130 pixels apart starting at x 280, centred on the point; e.g. idx 2 gives
			// centre x 540 at y 890.
			int x = (BASE_X + 50) + ITEM_DIF_H * idx;
			int y = 890;

			g.drawImage(icon, x-iconW/2, y-iconH/2, iconW, iconH);
		}
	}
	
	/** 詳細を表示する */
	public void openDetail() {
		
	}
	
	/** 詳細を閉じる */
	public void closeDetail() {
		
	}
	

	/**
	 * 詳細画面タッチ時処理
	 * @param e
	 */
	public void touchDetail(TouchEvent e) {
		// Hit box is the detail image centred in the game area; a null detail message disables the
		// message.
		if (e.isPressed() && detailMsg != null && Util.isHitRect((getGameWidth()-getDetailImage().getWidth())/2, (getGameHeight()-getDetailImage().getHeight())/2, getDetailImage().getWidth(), getDetailImage().getHeight(), e.getX(), e.getY()))
			getGame().showMsg(detailMsg);
	}
	/**
	 * 詳細画面に対するアイテム処理
	 * @param g
	 */
	public void paintDetail(Graphics g) {
		// Centres the detail image horizontally in the game width and vertically in the main
		// height.
		g.drawImage(getDetailImage(), (getGameWidth()-getDetailImage().getWidth())/2, (getGameHeight()-getDetailImage().getHeight())/2);
	}

}
