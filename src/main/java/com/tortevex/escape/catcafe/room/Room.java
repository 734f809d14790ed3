package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.Drawable;
import com.tortevex.escape.catcafe.event.HitArea;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Const;
import com.tortevex.escape.catcafe.tw.Main;

import java.util.ArrayList;

/**
 * Roomの基底クラス
 */
public abstract class Room implements Const {
	//イベント配列
	private ArrayList<HitArea> eventAreas = new ArrayList<HitArea>();
	//背景画像
	private Image bg;
	//背景画像の反転モード
	private int bgFlipMode = 0;
	//ゲーム参照
	private Game game;
	//メイン参照
	private Main main;
	//画像
	private ArrayList<Image> imgs = new ArrayList<Image>();
	//左右の移動先
	private Class<? extends Room> rightRoom,leftRoom;
	//後ろに戻れるか
	private boolean canMoveBack;
	//背景画像リソースID
	private int bgImgResId;

	/**
	 * 左右の移動先と背景反転モードを指定するコンストラクタ
	 * @param rightRoom 右のRoomクラス
	 * @param leftRoom 左のRoomクラス
	 * @param canMoveBack 後ろに戻れるか
	 * @param bgImgResId 背景リソースID
	 * @param bgFlipMode 背景画像の反転モード
	 */
	public Room(Class<? extends Room> rightRoom, Class<? extends Room> leftRoom, boolean canMoveBack, int bgImgResId, int bgFlipMode) {
		// A null neighbour room means there is no left or right move.
		this.rightRoom = rightRoom;
		this.leftRoom = leftRoom;
		this.canMoveBack = canMoveBack;
		this.bgImgResId = bgImgResId;
		this.bgFlipMode = bgFlipMode;
	}
	/**
	 * 左右の移動先なし、背景反転なし
	 * @param canMoveBack 後ろに戻れるか
	 * @param bgImgResId 背景リソースID
	 */
	public Room(boolean canMoveBack, int bgImgResId) {
		// Flip mode defaults to 0 (no flip) through the four-argument constructor.
		this(null,null,canMoveBack,bgImgResId);
	}
	/**
	 * 左右の移動先なし
	 * @param canMoveBack 後ろに戻れるか
	 * @param bgImgResId 背景リソースID
	 * @param bgFlipMode 背景画像の反転モード
	 */
	public Room(boolean canMoveBack, int bgImgResId, int bgFlipMode) {
		this(null,null,canMoveBack,bgImgResId,bgFlipMode);
	}
	/**
	 * 背景反転なし
	 * @param rightRoom 右のRoomクラス
	 * @param leftRoom 左のRoomクラス
	 * @param canMoveBack 後ろに戻れるか
	 * @param bgImgResId 背景リソースID
	 */
	public Room(Class<? extends Room> rightRoom,Class<? extends Room> leftRoom, boolean canMoveBack, int bgImgResId) {
		this(rightRoom,leftRoom,canMoveBack,bgImgResId,0);
	}
	/**
	 * 右のRoomクラス取得
	 * @return 右のRoom（なければnull）
	 */
	public Class<? extends Room> getRightRoom() {
		return rightRoom;
	}
	/**
	 * 左のRoomクラス取得
	 * @return 左のRoom（なければnull）
	 */
	public Class<? extends Room> getLeftRoom() {
		return leftRoom;
	}
	/**
	 * 後ろに戻れるか
	 * @return true=戻れる false=戻れない
	 */
	public boolean canMoveBack() {
		return canMoveBack;
	}
	
	/**
	 * フラグ値を取得する。
	 * @param i フラグ番号
	 * @return フラグ値　true=ON false=OFF
	 */
	public boolean getFlg(int i) {
		return getGame().getFlg(i);
	}
	/**
	 * 画面の横幅を取得する
	 * @return　幅をピクセル数で返す
	 */
	public int getGameWidth() {
		return getGame().getWidth();
	}
	/**
	 * 画面の高さを取得する
	 * @return　高さをピクセル数で返す
	 */
	public int getGameHeight() {
		// This returns the main area height from Game, not any other height.
		return getGame().getMainHeight();
	}

	/**
	 * フラグ値を設定する
	 * @param i フラグ番号
	 * @param b 値
	 */
	public void setFlg(int i, boolean b) {
		getGame().setFlg(i, b);
	}
	/**
	 * コード値を取得する
	 * @param i コード番号
	 * @return 文字列値
	 */
	public String getCode(int i) {
		return getGame().getCode(i);
	}
	/**
	 * コード値を設定する
	 * @param i コード番号
	 * @param code 値
	 */
	public void setCode(int i, String code) {
		getGame().setCode(i, code);
	}
	
	/**
	 * アイテム使用シーンを呼び出す。<br>
	 * アイテムは既に選択した状態になる。<br>
	 * 
	 * @param item アイテムクラス
	 */
	public void useItem(Class<? extends Item> item) {
		getGame().useItem(item);
	}

	/**
	 * アイテムを取得する。
	 * 
	 * @param item アイテムクラス
	 * @return アイテム
	 */
	public Item getItem(Class<? extends Item> item) {
		return getGame().getItem(item);
	}
	
	/**
	 * インベントリにアイテムを取得する。
	 * 
	 * @param item アイテムクラス
	 */
	public void takeItem(Class<? extends Item> item) {
		getGame().takeItem(item);
	}

	
	/**
	 * 効果音を再生する。
	 * 
	 * @param resId 効果音リソースID
	 */
	public void playSe(int resId) {
		getMain().playSe(resId);
	}
	
	/**
	 * 画像を生成し、unload時に自動でcloseする。<br>
	 * @param resId 画像リソースID
	 * @return Image
	 */
	public Image createImage(int resId) {
		// Every image made here is closed by unload. An image created another way is not tracked.
		Image img = Image.createImage(getMain(), resId, getMain().getScale());
		imgs.add(img);
		return img;
	}
	/**
	 * Mainを取得
	 * @return Main
	 */
	public Main getMain() {
		return main;
	}
	/**
	 * 生成処理
	 * @param main Main
	 * @param game Game
	 */
	public void create(Main main,Game game) {
		// getGame and getMain return null until create has run, so flags, codes and items are only
		// usable after it.
		this.main = main;
		this.game = game;
	}
	/**
	 * 破棄処理
	 */
	public void destroy() {
	}
	/**
	 * 前の部屋へ戻る
	 */
	public void backRoom() {
		game.backRoom();
	}
	/**
	 * 別の部屋へ移動する
	 * @param clazz 移動先のRoomクラス
	 */
	public void changeRoom(Class<? extends Room> clazz) {
		game.changeRoom(clazz);
	}
	/**
	 * ゲームインスタンス取得
	 * @return Game
	 */
	public Game getGame() {
		return game;
	}
	/**
	 * イベントエリアを取得する
	 * @param index イベント番号
	 * @return イベントエリア
	 */
	public HitArea getEvent(int index) {
		return eventAreas.get(index);
	}
	/**
	 * イベントを追加する
	 * @param area イベントエリア
	 */
	public void addEvent(HitArea area) {
		eventAreas.add(area);
	}
	/**
	 * イベントエリアを削除する。
	 * @param area イベントエリアクラス
	 */
	public void removeEvent(HitArea area) {
		eventAreas.remove(area);
	}
	/**
	 * 画像などのロードを行う
	 */
	public void load() {
		//背景
		bg = createImage(bgImgResId);
		//ロード
		for (int i = 0; i < eventAreas.size(); i++) {
			eventAreas.get(i).load();
		}
	}
	/**
	 * 生成した画像を解放し、イベントエリアをアンロードする。
	 */
	public void unload() {
		//開放
		for (int i = 0; i < imgs.size(); i++) {
			imgs.get(i).close();
		}
		// The list is cleared so a later unload does not close the same images again.
		imgs.clear();

		//イベントエリア開放
		for (int i = 0; i < eventAreas.size(); i++) {
			// Event areas are only unloaded, not removed. They stay in the list for the next load.
			eventAreas.get(i).unload();
		}
	}
	/**
	 * タッチ処理
	 * @param e TouchEvent
	 */
	public void touch(TouchEvent e) {
		if (e.isPressed()) {
			//イベント処理
			for (int i = 0; i < eventAreas.size(); i++) {
				// Areas are checked in the order they were added. The first hit ends the loop, so
				// later overlapping areas get nothing.
				if (eventAreas.get(i).isHit(e)) {
					break;
				}
			}
		}
	}
	/**
	 * メインループ
	 */
	public void mainLoop() {
	}
	/**
	 * 描画処理
	 */
	public void paint(Graphics g) {
		//背景描画
		if (bg != null) {
			// Flip is set only when needed and reset to 0 after, so later draws are never flipped.
			if(bgFlipMode != 0) {
				g.setFlipMode(bgFlipMode);
			}
			g.drawImage(bg, 0, 0);
			if(bgFlipMode != 0) {
				g.setFlipMode(0);
			}
		}
		//コンポーネント
		for (int i = 0; i < eventAreas.size(); i++) {
			// Only areas that implement Drawable are painted, in the order they were added, over
			// the background.
			if(eventAreas.get(i) instanceof Drawable) {
				((Drawable)eventAreas.get(i)).paint(g);
			}
		}
	}
	/**
	 * アイテム利用時の前面描画フェーズ
	 * @param g Graphics
	 */
	public void paintItemFront(Graphics g) {
	}
	/**
	 * アイテムメッセージ処理完了時のイベント
	 */
	public void doMsgClosed() {
	}

}
