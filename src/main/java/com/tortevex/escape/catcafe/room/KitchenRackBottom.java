/*
 * Lower rack with two drawers that open one at a time, built on KitchenCodeSub's put placement.
 * The drawer sprites start hidden on each load. touchAfter shows one drawer, hides the other and
 * keeps in step the visibility of this room's own put and of the code paper and key placed here,
 * using y 300 as the split between the upper and lower drawer. paintItemBack draws the drawers
 * after the base back layer.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.HitArea;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemCodePaper;
import com.tortevex.escape.catcafe.item.ItemKeyCapboad;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

public class KitchenRackBottom extends KitchenCodeSub {

    private Image topImg;
    private Image bottomImg;
    private Sprite top;
    private Sprite bottom;

    private HitArea topArea;
    private HitArea bottomArea;

    private Item paper;
    private Item key;

    public KitchenRackBottom() {
        super(R.drawable.kitchen_rack_bottom);
    }

    @Override
    public void create(Main main, Game game) {
        super.create(main, game);

        // Put type 0 sits at y 464 in the bottom drawer and type 1 at y 231 in the top one. Either
        // way it starts hidden, because both drawers start closed.
        if (isPutCodePaper()) {
            if (getPutType() == 0) {
                setPut(753, 464, 0.5f);
            } else {
                setPut(765, 231, 0.5f);
            }
        }
        setPutVisible(false);

        // Tap targets for the closed drawers; the open sprites sit slightly left of these, at x
        // 302 and 333.
        topArea = new HitArea(336, 171, 930, 193);
        bottomArea = new HitArea(366, 409, 870, 169);
    }

    @Override
    public void load() {
        super.load();
        topImg = createImage(R.drawable.kitchen_rack_bottom_drawer_top);
        bottomImg = createImage(R.drawable.kitchen_rack_bottom_drawer_bottom);

        top = new Sprite(topImg);
        top.setLoc(302, 171);
        top.setVisible(false);
        bottom = new Sprite(bottomImg);
        bottom.setLoc(333, 409);
        bottom.setVisible(false);

        paper = getItem(ItemCodePaper.class);
        key = getItem(ItemKeyCapboad.class);
    }

    @Override
    public void unload() {
        super.unload();
        paper = key = null;
        topImg = bottomImg = null;
        top = bottom = null;
    }

    @Override
    public boolean touchAfter(TouchEvent e) {
        if (e.isPressed()) {
            //先檢查兩個效果物品和上下兩隔，點到就直接處理，之後在處理一般點到
            if (paper.isHitPut(e, this)) {
                return false;
            }
            if (key.isHitPut(e, this)) {
                return false;
            }
            // Tapping an open drawer closes both drawers and hides every put here.
            if (top.isHit(e) || bottom.isHit(e)) {
                top.setVisible(false);
                bottom.setVisible(false);
                setPutVisible(false);
                if (paper.isPutRoom(this)) {
                    paper.setPutVisible(getClass(), false);
                }
                if (key.isPutRoom(this)) {
                    key.setPutVisible(getClass(), false);
                }
                return false;
            }
            // Opening the top drawer shows this room's put only for type 1, and shows the paper or
            // key only if it was placed above y 300. A put at exactly y 300 stays hidden in either
            // drawer.
            if (!top.isVisible() && topArea.isHit(e)) {
                top.setVisible(true);
                bottom.setVisible(false);
                setPutVisible(getPutType() == 1);
                //有在這個房間就要處理posion
                if (paper.isPutRoom(this)) {
                    paper.setPutVisible(getClass(), paper.getPutY(this) < 300);
                }
                if (key.isPutRoom(this)) {
                    key.setPutVisible(getClass(), key.getPutY(this) < 300);
                }
                playSe(R.raw.chest);
                return false;
            }
            // Mirror of the top-drawer case, using put type 0 and y greater than 300.
            if (!bottom.isVisible() && bottomArea.isHit(e)) {
                bottom.setVisible(true);
                top.setVisible(false);
                setPutVisible(getPutType() == 0);
                //有在這個房間就要處理posion
                if (paper.isPutRoom(this)) {
                    paper.setPutVisible(getClass(), paper.getPutY(this) > 300);
                }
                if (key.isPutRoom(this)) {
                    key.setPutVisible(getClass(), key.getPutY(this) > 300);
                }
                playSe(R.raw.chest);
                return false;
            } else if (top.isVisible() || bottom.isVisible()) {
                top.setVisible(false);
                bottom.setVisible(false);
                setPutVisible(false);
                if (paper.isPutRoom(this)) {
                    paper.setPutVisible(getClass(), false);
                }
                if (key.isPutRoom(this)) {
                    key.setPutVisible(getClass(), false);
                }
            }
        }
        return super.touchAfter(e);
    }

    @Override
    public void paintItemBack(Graphics g) {
        // The base back layer is drawn first, so the open drawer images cover it.
        super.paintItemBack(g);
        top.paint(g);
        bottom.paint(g);
    }
}
