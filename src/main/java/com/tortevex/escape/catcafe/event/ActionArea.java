/*
 * Rectangle hit area that, when a press lands inside it, runs the supplied callback with itself
 * and reports the touch as handled.
 */
package com.tortevex.escape.catcafe.event;

import com.tortevex.escape.catcafe.core.TouchEvent;

public class ActionArea extends HitArea {
  public static interface ActionEvent {
    public void action(ActionArea self);
  }

  private ActionEvent actionEvent;

  public ActionArea(int x, int y, int w, int h, ActionEvent actionEvent) {
    super(x, y, w, h);
    this.actionEvent = actionEvent;
  }

  @Override
  public boolean isHit(TouchEvent e) {
    boolean isRet = false;
    // Only press events count, and the callback runs before true is returned.
    if (e.isPressed() && super.isHit(e)) {
      actionEvent.action(this);
      isRet = true;
    }
    return isRet;
  }
}
