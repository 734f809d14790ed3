/*
 * Rectangle area in a room that, when pressed, asks the game to show a message by string id and
 * may play a sound effect.
 */
package com.tortevex.escape.catcafe.event;

import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.room.Room;
import com.tortevex.escape.catcafe.scene.Game;

public class MsgArea extends HitArea {
  private Game game;
  private int stringId, seId;

  public MsgArea(int x, int y, int w, int h, int stringId, Room parent) {
    this(x, y, w, h, stringId, 0, parent);
  }
  public MsgArea(int x, int y, int w, int h, int stringId, int seId, Room parent) {
    super(x, y, w, h);
    this.stringId = stringId;
    this.seId = seId;
    this.game = parent.getGame();
  }

  @Override
  public boolean isHit(TouchEvent e) {
    boolean isRet = false;
    if (e.isPressed() && super.isHit(e)) {
      game.showMsg(stringId);
      // A sound id of 0, which the shorter constructor passes, means no sound.
      if (seId != 0) {
        game.playSe(seId);
      }
      isRet = true;
    }
    return isRet;
  }
}
