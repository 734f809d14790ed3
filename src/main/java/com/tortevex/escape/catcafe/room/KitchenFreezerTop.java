/*
 * Upper freezer view, which draws ice cubes and three containers over the background and routes
 * taps to the ice item first. create adds three message areas, load fetches the images and the ice
 * item, and unload clears them. paint and touch therefore rely on load having run.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.MsgArea;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemIce;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

public class KitchenFreezerTop extends Room {

    private Image iceImg;
    private Image tapper1Img;
    private Image tapper2Img;
    private Image tapper3Img;

    private Item ice;

    public KitchenFreezerTop() {
        super(true, R.drawable.kitchen_freezer_top);
    }

    @Override
    public void create(Main main, Game game) {
        super.create(main, game);

        addEvent(new MsgArea(332, 0, 546, 332, R.string.msg_kitchen_ice, this));
        addEvent(new MsgArea(825, 431, 585, 368, R.string.msg_kitchen_ice, this));
        addEvent(new MsgArea(73, 445, 436, 387, R.string.msg_kitchen_tapper, this));
    }

    @Override
    public void load() {
        super.load();
        iceImg = createImage(R.drawable.item_ice);
        tapper1Img = createImage(R.drawable.kitchen_freezer_bottom_tapper1);
        tapper2Img = createImage(R.drawable.kitchen_freezer_bottom_tapper2);
        tapper3Img = createImage(R.drawable.kitchen_freezer_bottom_tapper3);

        ice = getItem(ItemIce.class);
    }

    @Override
    public void unload() {
        super.unload();
        iceImg = tapper1Img = tapper2Img = tapper3Img = null;
        ice = null;
    }

    @Override
    public void touch(TouchEvent e) {
        // Every event reaches the ice item's put check, with no press filter here; the base
        // handler runs only when the ice item does not claim the event.
        if (!ice.isHitPut(e, this)) {
            super.touch(e);
        }
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        // Ice is drawn at three-quarter size, three per row and 167 pixels apart; the first row
        // starts at (328, -7) and the second at (840, 443).
        int x = 328, y = -7, w = (int) (0.75f * iceImg.getWidth()), h = (int) (0.75f * iceImg.getHeight());
        for (int i = 0; i < 3; i++) {
            g.drawImage(iceImg, x + i * 167, y, w, h);
        }
        x = 840;
        y = 443;
        for (int i = 0; i < 3; i++) {
            g.drawImage(iceImg, x + i * 167, y, w, h);
        }

        // The three container images are drawn at double size, stacked at x 52 from y 446 at the
        // top to y 608 at the bottom.
        g.drawImage(tapper1Img, 52, 608, tapper1Img.getWidth() * 2, tapper1Img.getHeight() * 2);
        g.drawImage(tapper2Img, 52, 528, tapper2Img.getWidth() * 2, tapper2Img.getHeight() * 2);
        g.drawImage(tapper3Img, 52, 446, tapper3Img.getWidth() * 2, tapper3Img.getHeight() * 2);
    }
}
