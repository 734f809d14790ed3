/*
 * Rectangle area that, when pressed, may play a sound through the parent room's main object and
 * then asks the parent room to switch to the given room class.
 */
package com.tortevex.escape.catcafe.event;

import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.room.Room;

public class RoomChangeArea extends HitArea {
  private Room parent;
  private int seResId = 0;
  private Class<? extends Room> roomClass;

  public RoomChangeArea(int x, int y, int w, int h, Class<? extends Room> roomClass, Room parent) {
    this(x, y, w, h, roomClass, 0, parent);
  }
  public RoomChangeArea(int x, int y, int w, int h, Class<? extends Room> roomClass, int seResId, Room parent) {
    super(x, y, w, h);
    this.roomClass = roomClass;
    this.parent = parent;
    this.seResId = seResId;
  }

  @Override
  public boolean isHit(TouchEvent e) {
    boolean isRet = false;
    if (e.isPressed() && super.isHit(e)) {
      // Zero means no sound; the sound starts before the room change is requested.
      if (seResId != 0) {
        parent.getMain().playSe(seResId);
      }
      parent.changeRoom(roomClass);
      isRet = true;
    }
    return isRet;
  }
}
