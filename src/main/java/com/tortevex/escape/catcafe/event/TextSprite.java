/*
 * Text label whose hit rectangle doubles as its drawing box: it fills the box with the border
 * color, an inset box with the background color, and draws the text at the box's centre.
 */
package com.tortevex.escape.catcafe.event;

import android.graphics.Color;

import com.tortevex.escape.catcafe.core.Graphics;

public class TextSprite extends HitArea {
  private String text;
  private float fontSize;
  /**
   * Background and border start fully transparent, so only the text shows until they are set.
   */
  private int color, bgColor = Color.argb(0, 0, 0, 0);
  private int borderColor = Color.argb(0, 0, 0, 0);

  public TextSprite(String text, float fontSize, int color) {
    this.text = text;
    this.fontSize = fontSize;
    this.color = color;
  }

  public void setBounds(int x, int y, int w, int h) {
    super.setHitBounds(x, y, w, h);
  }
  public void setBgColor(int bgColor) {
    this.bgColor = bgColor;
  }
  public void setBorderColor(int borderColor) {
    this.borderColor = borderColor;
  }

  public void paint(Graphics g) {
    //枠
    g.setColor(borderColor);
    g.fillRect(getHitX(), getHitY(), getHitWidth(), getHitHeight());
    //背景
    g.setColor(bgColor);
    // The 10-pixel inset on each side leaves a 10-pixel border frame.
    g.fillRect(getHitX() + 10, getHitY() + 10, getHitWidth() - 20, getHitHeight() - 20);
    //文字
    g.setFont(fontSize, 0);
    g.setColor(color);
    g.drawString(text, getHitX() + getHitWidth() / 2, getHitY() + getHitHeight() / 2, 9);
  }
}
