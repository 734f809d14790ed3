/*
 * Sprite standing for a pickable item: a press on it hands the item class to the game and hides
 * the sprite, which also disables further hits. Its image is created in load and closed in unload.
 */
package com.tortevex.escape.catcafe.event;

import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.scene.Game;

public class ItemArea extends Sprite {
  private Game game;
  private Class <? extends Item> itemClass;
  private int imgResId;
  private float imgScale;

  public ItemArea(Class <? extends Item> itemClass, Game game, int imgResId, float imgScale, int x, int y) {
    // Zero width and height make Sprite fall back to the image's own size.
    this(itemClass, game, imgResId, imgScale, x, y, 0, 0);
  }
  public ItemArea(Class <? extends Item> itemClass, Game game, int imgResId, float imgScale, int x, int y, int w, int h) {
    super(null);
    super.setBounds(x, y, w, h);
    this.itemClass = itemClass;
    this.game = game;
    this.imgResId = imgResId;
    this.imgScale = imgScale;
  }

  @Override
  public boolean isHit(TouchEvent e) {
    boolean isRet = false;
    if (e.isPressed() && super.isHit(e)) {
      game.takeItem(itemClass);
      setVisible(false);
      isRet = true;
    }
    return isRet;
  }

  @Override
  public void load() {
    super.load();
    // The image scale combines the game's global scale with this item's own factor.
    setImg(Image.createImage(game.getMain(), imgResId, game.getMain().getScale() * imgScale));
  }
  @Override
  public void unload() {
    super.unload();
    getImg().close();
    setImg(null);
  }
}
