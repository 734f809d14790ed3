/*
 * Contract for objects that render themselves onto a given Graphics target.
 */
package com.tortevex.escape.catcafe.event;

import com.tortevex.escape.catcafe.core.Graphics;

public interface Drawable {
  public void paint(Graphics g);
}
