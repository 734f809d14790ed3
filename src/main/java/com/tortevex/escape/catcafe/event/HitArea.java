/*
 * Holds a rectangle and an enabled flag and tests touch coordinates against that rectangle;
 * subclasses override isHit to add behaviour and use load and unload as resource hooks. Triangle
 * and circle tests hand the event's position to Util.
 */
package com.tortevex.escape.catcafe.event;

import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.core.Util;

//タッチイベントの判定に使用するクラス

public class HitArea {
  private int x, y, w, h;
  private boolean isEnabled = true;

  public HitArea() {
  }

  public HitArea(int x, int y, int w, int h) {
    setHitBounds(x, y, w, h);
  }

  public int getHitX() {
    return x;
  }
  public int getHitY() {
    return y;
  }
  public int getHitWidth() {
    return w;
  }
  public int getHitHeight() {
    return h;
  }
  public void setHitBounds(int x, int y, int w, int h) {
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
  }

  //有効かどうか
  public boolean isEnabled() {
    return isEnabled;
  }
  //無効にすると、イベントをブロック出来る
  public void setEnabled(boolean b) {
    isEnabled = b;
  }

  //イベントの座標で四角判定
  public boolean isHit(TouchEvent e) {
    int ex = e.getX();
    int ey = e.getY();

    // A disabled area never reports a hit, which is how setEnabled(false) blocks events.
    if (isEnabled) {
      int l = x;
      int r = x + w;
      int t = y;
      int b = y + h;
      // Edges are inclusive: with x=10 and w=20, touches at x 10 through 30 all hit.
      if (ex >= l && ex <= r && ey >= t && ey <= b) {
        return true;
      }
    }
    return false;
  }
  //三角形の当たり判定
  public boolean isHitTriangle(int x1, int y1, int x2, int y2, int x3, int y3, TouchEvent e) {
    return Util.isHitTriangle(x1, y1, x2, y2, x3, y3, e.getX(), e.getY());
  }
  //円の当たり判定
  public boolean isHitCircle(int x, int y, int radius, TouchEvent event) {
    return Util.isHitCircle(x, y, radius, event.getX(), event.getY());
  }

  /**
   * Empty hooks that subclasses override to acquire and release resources.
   */
  public void load() {
  }
  public void unload() {
  }
}
