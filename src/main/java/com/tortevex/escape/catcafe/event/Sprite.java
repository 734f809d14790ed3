/*
 * Drawable image with its own position, size, scale, padding, flip mode, rotation and alpha;
 * resetHitArea recomputes the inherited touch rectangle after each layout setter. Visibility is
 * the inherited enabled flag, so a hidden sprite is also untouchable. checkPressed tracks press
 * state, and paint draws the normal or pressed image while counting down the press highlight.
 */
package com.tortevex.escape.catcafe.event;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;

public class Sprite extends HitArea implements Drawable {
  private Image img, pressImg;
  private int paddingLeft, paddingTop, paddingRight, paddingBottom;
  private int centerX, centerY;
  private boolean haveCursor, isPress;
  private int pressFrame;
  /**
   * Layout values kept apart from HitArea's bounds; a width or height of 0 means use the image's
   * size.
   */
  private int x, y, w, h;
  private int alpha = 0xff;
  private int flipMode = 0;
  private float scale = 1;
  private int angle;

  public Sprite(Image img, Image pressImg) {
    this.img = img;
    this.pressImg = pressImg;
  }
  public Sprite(Image img) {
    this(img, null);
  }

  public int getFlipMode() {
    return flipMode;
  }
  public void setFlipMode(int flipMode) {
    this.flipMode = flipMode;
    resetHitArea();
  }

  public boolean isVisible() {
    return isEnabled();
  }
  public void setVisible(boolean isVisible) {
    setEnabled(isVisible);
  }

  public int getX() {
    return x;
  }
  public void setX(int x) {
    setLoc(x, y);
  }
  public int getY() {
    return y;
  }
  public void setY(int y) {
    setLoc(x, y);
  }
  /**
   * Example: a 40x60 image with w and h 0, scale 1.5 and flip mode 5 gives width 90, because
   * height is used.
   */
  public int getWidth() {
    int w = this.w, h = this.h;
    if (w == 0 && img != null) {
      w = img.getWidth();
    }
    if (h == 0 && img != null) {
      h = img.getHeight();
    }
    //フリップモード4〜7では幅と高さが入れ替わる
    return (flipMode == 4
      || flipMode == 5
      || flipMode == 6
      || flipMode == 7)
      ? (int)(h * scale) : (int)(w * scale);
  }
  public int getHeight() {
    int w = this.w, h = this.h;
    if (w == 0 && img != null) {
      w = img.getWidth();
    }
    if (h == 0 && img != null) {
      h = img.getHeight();
    }
    return (flipMode == 4
      || flipMode == 5
      || flipMode == 6
      || flipMode == 7)
      ? (int)(w * scale) : (int)(h * scale);
  }

  public Image getImg() {
    return img;
  }
  public void setImg(Image img) {
    this.img = img;
    resetHitArea();
  }
  //画像のサイズが変わっても下端を基準にして位置を調整してくれる。
  public void setImgAndBaseBottom(Image img) {
    // Keeps the bottom edge fixed: swapping a 100-pixel-tall image for an 80-pixel one at scale 1
    // moves y down by 20. The current image must be non-null.
    setY(getY() + (int)((this.img.getHeight() - img.getHeight()) * scale));
    setImg(img);
  }

  public boolean isHitCircle(TouchEvent event) {
    // Radius is half of width plus horizontal padding, so width 40 with 5 on each side gives 25;
    // vertical padding is ignored.
    return super.isHitCircle(getX() + getWidth() / 2, getY() + getHeight() / 2, (getWidth() + paddingLeft + paddingRight) / 2, event);
  }

  //押したときのタッチイベントを取得。押した時と押し続けている時に反応して、タッチが外れたら無効になる
  public boolean checkPressed(TouchEvent e) {
    boolean isHit = super.isHit(e);
    // A new press is accepted only after the previous highlight has counted down to 0; it starts a
    // 5-frame highlight that paint decrements.
    if (e.isPressed() && isHit && pressFrame == 0) {
      haveCursor = true;
      isPress = true;
      pressFrame = 5;
    }
    // For events of type 2 after an accepted press, the pressed state follows whether the touch is
    // still inside the area.
    if (e.getType() == 2 && haveCursor) {
      isPress = isHit;
    }
    // Captured before a release clears the flags, so the release event still returns the last
    // pressed state.
    boolean isRet = isPress;
    if (e.isReleased()) {
      haveCursor = false;
      isPress = false;
    }
    return isRet;
  }
  //押されている間、または押した後の数フレームの間true
  public boolean isPressed() {
    return isPress || pressFrame != 0;
  }

  public void setLoc(int x, int y) {
    this.x = x;
    this.y = y;
    resetHitArea();
  }
  public void setScale(float scale) {
    this.scale = scale;
    resetHitArea();
  }
  public void setBounds(int x, int y, int w, int h) {
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
    resetHitArea();
  }

  public void setPadding(int paddingAll) {
    this.paddingLeft = paddingAll;
    this.paddingTop = paddingAll;
    this.paddingRight = paddingAll;
    this.paddingBottom = paddingAll;
    resetHitArea();
  }
  public void setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
    this.paddingLeft = paddingLeft;
    this.paddingTop = paddingTop;
    this.paddingRight = paddingRight;
    this.paddingBottom = paddingBottom;
    resetHitArea();
  }

  public void setCenter(int centerX, int centerY) {
    this.centerX = centerX;
    this.centerY = centerY;
  }

  public int getAngle() {
    return angle;
  }
  public void setAngle(int angle) {
    this.angle = angle;
  }

  public int getAlpha() {
    return alpha;
  }
  public void setAlpha(int alpha) {
    this.alpha = alpha;
  }

  @Override
  public void paint(Graphics g) {
    if (pressFrame > 0) {
      pressFrame--;
    }

    if (isVisible() && img != null) {
      int x = this.x, y = this.y, w = this.w, h = this.h;
      if (w == 0) {
        w = img.getWidth();
      }
      if (h == 0) {
        h = this.img.getHeight();
      }

      if (flipMode != 0) {
        g.setFlipMode(flipMode);
      }
      // The pressed image ignores angle, so rotation applies only to the normal image.
      if (isPressed() && pressImg != null) {
        if (alpha != 0xff) {
          pressImg.setAlpha(alpha);
        }
        g.drawImage(pressImg, x, y, (int)(w * scale), (int)(h * scale));
        if (alpha != 0xff) {
          pressImg.setAlpha(255);
        }
      }
      else {
        // Alpha is set only for this draw and put back to 255 afterwards, so other users of the
        // same Image see it opaque.
        if (alpha != 0xff) {
          img.setAlpha(alpha);
        }
        if (angle != 0) {
          g.drawImageRotation(img, x, y, (int)(w * scale), (int)(h * scale), centerX, centerY, angle);
        }
        else {
          g.drawImage(img, x, y, (int)(w * scale), (int)(h * scale));
        }
        if (alpha != 0xff) {
          img.setAlpha(255);
        }
      }
      // Flip mode is reset so later drawing on the same Graphics is not flipped.
      if (flipMode != 0) {
        g.setFlipMode(0);
      }
    }
  }

  /**
   * Padding grows the hit rectangle outward on each side; the rotation center is reset to the
   * image's source midpoint, overwriting any earlier setCenter.
   */
  private void resetHitArea() {
    super.setHitBounds(x - paddingLeft,
      y - paddingTop,
      getWidth() + paddingLeft + paddingRight,
      getHeight() + paddingTop + paddingBottom);
    if (img != null) {
      setCenter(img.getSrcWidth() / 2, img.getSrcHeight() / 2);
    }
  }
}
