/*
 * Upper rack cabinet with a two-part door over plates, a pot and the pan item. load builds a
 * centered closed door and two open halves, the right one mirrored, and always starts with the
 * door closed. touch checks the key on the keyhole, then the closed door, then the open halves,
 * then the pan, and passes anything else to super.touch.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.HitArea;
import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemKeyCapboad;
import com.tortevex.escape.catcafe.item.ItemPan;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

/**
 * Rack top cabinet door, locked until the capboard key is used on the keyhole. FLG_UNLOCK_CAPBOAD
 * records the unlock.
 */
public class KitchenRackTop extends Room {

    private Image closeImg;
    private Image openImg;

    private Sprite close;
    private Sprite openLeft;
    private Sprite openRight;

    private HitArea keyHole;

    private Item pan;

    public KitchenRackTop() {
        super(true, R.drawable.kitchen_rack_top);
    }

    @Override
    public void create(Main main, Game game) {
        super.create(main, game);

        addEvent(new MsgArea(494, 83, 591, 144, R.string.msg_kitchen_plate, this));
        addEvent(new MsgArea(516, 491, 578, 190, R.string.msg_kitchen_plate, this));
        addEvent(new MsgArea(528, 296, 276, 177, R.string.msg_kitchen_pot, this));
        // Keyhole region, separate from the door sprites, so it stays tappable whether the door is
        // shown open or closed.
        keyHole = new HitArea(749, 416, 168, 156);
    }

    @Override
    public void load() {
        super.load();
        closeImg = createImage(R.drawable.kitchen_rack_top_door);
        openImg = createImage(R.drawable.kitchen_rack_top_open);

        close = new Sprite(closeImg);
        // Centered horizontally: the left edge is half the width left over beside the image.
        close.setLoc((getGameWidth() - closeImg.getWidth()) / 2, 0);
        openLeft = new Sprite(openImg);
        openLeft.setLoc(78, 0);
        openLeft.setVisible(false);
        openRight = new Sprite(openImg);
        // The right half mirrors the left one's 78-pixel margin from the screen edge, using the
        // same image with flip mode 1.
        openRight.setLoc(getGameWidth() - openImg.getWidth() - 78, 0);
        openRight.setFlipMode(1);
        openRight.setVisible(false);

        pan = getItem(ItemPan.class);
    }

    @Override
    public void unload() {
        super.unload();
        pan = null;
        closeImg = openImg = null;
        close = openLeft = openRight = null;
    }

    @Override
    public void touch(TouchEvent e) {
        if (e.isPressed()) {
            // Checked first, so a key tap inside keyHole unlocks rather than toggling the door or
            // showing the lock message. It uses up the key and sets FLG_UNLOCK_CAPBOAD but leaves
            // the door closed.
            if (ItemKeyCapboad.class.equals(getGame().getSelectItem())
                    && keyHole.isHit(e)) {
                getGame().useItem(ItemKeyCapboad.class);
                playSe(R.raw.unlock);
                getGame().showMsg(R.string.msg_common_unlock);
                setFlg(FLG_UNLOCK_CAPBOAD, true);
                return;
            }
            if (close.isHit(e)) {
                // FLG_UNLOCK_CAPBOAD decides whether the door opens. The door sprites are reset to
                // closed on every load, but the flag is not.
                if (getFlg(FLG_UNLOCK_CAPBOAD)) {
                    openLeft.setVisible(true);
                    openRight.setVisible(true);
                    close.setVisible(false);
                } else {
                    getGame().showMsg(R.string.msg_common_lock);
                }
                return;
            } else if (openLeft.isHit(e) || openRight.isHit(e)) {
                openLeft.setVisible(false);
                openRight.setVisible(false);
                close.setVisible(true);
                return;
            } else {
                // The pan is offered only taps that missed every door sprite.
                if (pan.isHitPut(e, this)) {
                    return;
                }
            }
        }
        super.touch(e);
    }

    @Override
    public void paintItemFront(Graphics g) {
        // Door sprites are drawn after the base front layer, so they cover items painted there.
        super.paintItemFront(g);
        close.paint(g);
        openLeft.paint(g);
        openRight.paint(g);
    }
}
