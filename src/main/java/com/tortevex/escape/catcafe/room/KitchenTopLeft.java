/*
 * Kitchen top-left view that only adds the shared put spot and forwards taps to the code paper and
 * key. Its put is set at (755, 499) with factor 0.5 on every create, without the isPutCodePaper
 * check that the freezer and rack rooms use.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemCodePaper;
import com.tortevex.escape.catcafe.item.ItemKeyCapboad;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

public class KitchenTopLeft extends KitchenCodeSub {

    private Item paper;
    private Item key;

    public KitchenTopLeft() {
        super(R.drawable.kitchen_top_left);
    }

    @Override
    public void create(Main main, Game game) {
        super.create(main, game);

        setPut(755, 499, 0.5f);
    }

    @Override
    public void load() {
        super.load();
        paper = getItem(ItemCodePaper.class);
        key = getItem(ItemKeyCapboad.class);
    }

    @Override
    public void unload() {
        super.unload();
        paper = key = null;
    }

    @Override
    public boolean touchAfter(TouchEvent e) {
        // Every event, pressed or not, is offered to the paper and then the key; a claim by either
        // skips the base handler.
        if (paper.isHitPut(e, this)) {
            return false;
        }
        if (key.isHitPut(e, this)) {
            return false;
        }
        return super.touchAfter(e);
    }
}
