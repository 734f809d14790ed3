/*
 * Freezer's lower shelf holds six sprites: three stacked boxes, two milk cartons and a cake, plus
 * the code-paper and key placement it inherits from KitchenCodeSub. create picks the put spot and
 * copies DEF_LOC into loadLoc. load builds the sprites at loadLoc and looks up the two items, and
 * unload drops them, so load must run before any touch or paint. Taps on the milks and boxes are
 * handled in touchBefore, which moves sprites between their DEF_LOC and MOVE_LOC points; taps on
 * the cake and the put items go through touchAfter.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemCodePaper;
import com.tortevex.escape.catcafe.item.ItemKeyCapboad;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

public class KitchenFreezerBottom extends KitchenCodeSub {

    /**
     * Indices into DEF_LOC, MOVE_LOC, IMGS and objects, so all four arrays must keep this order
     * and their six entries.
     */
    private static final int BOX1 = 0;
    private static final int BOX2 = 1;
    private static final int BOX3 = 2;
    private static final int MILK1 = 3;
    private static final int MILK2 = 4;
    private static final int CAKE = 5;

    /**
     * Rest position per index. The boxes stack upward with BOX3 topmost at y 193, and MILK1 rests
     * at x 858, the same point MILK2 moves to.
     */
    private static final int[][] DEF_LOC = {
        {436, 270},
        {436, 232},
        {436, 193},
        {858, 122},
        {974, 122},
        {496, 470}
    };

    /**
     * Moved positions: each box rises by 82 pixels, MILK1 slides left to 734, and MILK2 slides
     * left into MILK1's rest spot at 858.
     */
    private static final int[][] MOVE_LOC = {
        {436, 188},
        {436, 150},
        {436, 111},
        {734, 122},
        {858, 122},
        {814, 470}
    };

    /**
     * Maps each object index to an entry of imgs as built in load: BOX1, BOX2 and BOX3 take
     * entries 2, 1 and 0, both milks share entry 3, and CAKE takes entry 4.
     */
    private static final int[] IMGS = {2, 1, 0, 3, 3, 4};

    private Image[] imgs;
    private Sprite[] objects;

    private int[][] loadLoc;

    private Item paper;
    private Item key;

    public KitchenFreezerBottom() {
        super(R.drawable.kitchen_freezer_bottom);
    }

    @Override
    public void create(Main main, Game game) {
        super.create(main, game);

        // Only when the code paper is put here; getPutType picks one of two spots, both with
        // factor 0.25.
        if (isPutCodePaper()) {
            if (getPutType() == 0) {
                setPut(520, 327, 0.25f);
            } else {
                setPut(1006, 310, 0.25f);
            }
        }

        // Entry-by-entry copy, so loadLoc is its own array rather than a second reference to
        // DEF_LOC.
        loadLoc = new int[DEF_LOC.length][2];
        for (int i = 0; i < loadLoc.length; i++) {
            loadLoc[i][0] = DEF_LOC[i][0];
            loadLoc[i][1] = DEF_LOC[i][1];
        }
    }

    @Override
    public void load() {
        super.load();
        imgs = new Image[]{createImage(R.drawable.kitchen_freezer_bottom_tapper3),
                createImage(R.drawable.kitchen_freezer_bottom_tapper2),
                createImage(R.drawable.kitchen_freezer_bottom_tapper1),
                createImage(R.drawable.kitchen_freezer_bottom_milk),
                createImage(R.drawable.kitchen_freezer_bottom_box)};
        objects = new Sprite[DEF_LOC.length];
        for (int i = 0; i < objects.length; i++) {
            objects[i] = new Sprite(imgs[IMGS[i]]);
            // Every load rebuilds the sprites from loadLoc, so moved objects are back at their
            // default spots each time the room loads.
            objects[i].setLoc(loadLoc[i][0], loadLoc[i][1]);
        }

        paper = getItem(ItemCodePaper.class);
        key = getItem(ItemKeyCapboad.class);
    }

    @Override
    public void unload() {
        super.unload();
        paper = key = null;
        imgs = null;
        objects = null;
    }

    @Override
    public boolean touchBefore(TouchEvent e) {
        if (e.isPressed()) {
            // MILK1 slides out from 858 to 734 only when it is at rest. It returns only when MILK2
            // is also at rest, so it cannot land on 858 while MILK2 sits there.
            if (objects[MILK1].isHit(e)) {
                if (equalsDef(MILK1)) {
                    setMove(MILK1);
                } else if (equalsDef(MILK2)) {
                    setDef(MILK1);
                }
                return false;
            } else if (objects[MILK2].isHit(e)) {
                // MILK2 goes back to 974 when it is at 858, and it moves into 858 only after MILK1
                // has left that spot for 734.
                if (equalsMove(MILK2)) {
                    setDef(MILK2);
                } else if (equalsMove(MILK1)) {
                    setMove(MILK2);
                }
                return false;
            } else if (objects[BOX1].isHit(e) || objects[BOX2].isHit(e) || objects[BOX3].isHit(e)) {
                // A tap on any box lifts the highest box still at rest: the first tap lifts BOX3,
                // the second BOX2, the third BOX1. A fourth tap finds all three moved and drops
                // them back together.
                if (equalsDef(BOX3)) {
                    setMove(BOX3);
                } else if (equalsDef(BOX2)) {
                    setMove(BOX2);
                } else if (equalsDef(BOX1)) {
                    setMove(BOX1);
                } else {
                    setDef(BOX1);
                    setDef(BOX2);
                    setDef(BOX3);
                }
                return false;
            }
        }
        return super.touchBefore(e);
    }

    @Override
    public boolean touchAfter(TouchEvent e) {
        if (e.isPressed()) {
            // Cake taps show a message. After that, the code paper and then the key each get a
            // chance to claim the press before the base handler.
            if (objects[CAKE].isHit(e)) {
                getGame().showMsg(R.string.msg_kitchen_cake);
                return false;
            }
            if (paper.isHitPut(e, this)) {
                return false;
            }
            if (key.isHitPut(e, this)) {
                return false;
            }
        }
        return super.touchAfter(e);
    }

    @Override
    public void paintItemFront(Graphics g) {
        // Sprites are drawn before super.paintItemFront, so whatever the base class paints in
        // front lands on top of them.
        for (int i = 0; i < objects.length; i++) {
            objects[i].paint(g);
        }
        super.paintItemFront(g);
    }

    private boolean equalsDef(int i) {
        // Exact pixel match against DEF_LOC, not loadLoc; a sprite at any other point counts as
        // neither at rest nor moved.
        return objects[i].getX() == DEF_LOC[i][0]
                && objects[i].getY() == DEF_LOC[i][1];
    }

    private boolean equalsMove(int i) {
        return objects[i].getX() == MOVE_LOC[i][0]
                && objects[i].getY() == MOVE_LOC[i][1];
    }

    private void setDef(int i) {
        objects[i].setX(DEF_LOC[i][0]);
        objects[i].setY(DEF_LOC[i][1]);
    }

    private void setMove(int i) {
        objects[i].setX(MOVE_LOC[i][0]);
        objects[i].setY(MOVE_LOC[i][1]);
    }
}
