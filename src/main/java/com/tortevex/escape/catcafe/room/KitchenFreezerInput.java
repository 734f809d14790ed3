/*
 * Four-digit dial lock for the freezer. create builds four tap areas and derives the expected
 * string from the freezer code paper by counting closed loops per group. touch advances one dial
 * per press and, on a full match, sets FLG_UNLOCK_FREEZER and leaves the room. paint draws a label
 * under each area and that dial's current digit in its middle.
 */
package com.tortevex.escape.catcafe.room;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.HitArea;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.Main;
import com.tortevex.escape.catcafe.tw.R;

public class KitchenFreezerInput extends Room {

    private HitArea[] inputArea;
    private int[] input;
    private String code;

    public KitchenFreezerInput() {
        super(true, R.drawable.kitchen_freezer_top_door);
    }

    @Override
    public void create(Main main, Game game) {
        super.create(main, game);
        // Areas are 144 by 180, starting at x 458 and spaced 180 apart.
        inputArea = new HitArea[]{
            new HitArea(458, 288, 144, 180),
            new HitArea(638, 288, 144, 180),
            new HitArea(818, 288, 144, 180),
            new HitArea(998, 288, 144, 180)
        };
        // Digits start at 0 and are set up only in create, not on load.
        input = new int[4];

        //密碼是每組數字的封閉圈數，6、9、0各一個，8有兩個
        String paperCode = getCode(CODE_FREEZER);
        // If getCode(CODE_FREEZER) gives null, code stays null and the equals check never matches,
        // so the door cannot open.
        if (paperCode != null) {
            // Each comma-separated group becomes one digit. For example, "680" gives 1 + 2 + 1 =
            // 4, and a group with none of 6, 8, 9 or 0 gives 0.
            String[] groups = paperCode.split(",");
            StringBuffer sb = new StringBuffer();
            //將生成密碼轉成輸入密碼
            for (int i = 0; i < groups.length; i++) {
                int loops = 0;
                for (int j = 0; j < groups[i].length(); j++) {
                    char c = groups[i].charAt(j);
                    if (c == '6' || c == '9' || c == '0') {
                        loops++;
                    } else if (c == '8') {
                        loops += 2;
                    }
                }
                sb.append(loops);
            }
            code = sb.toString();
        }
    }

    @Override
    public void touch(TouchEvent e) {
        if (e.isPressed()) {
            for (int i = 0; i < inputArea.length; i++) {
                if (inputArea[i].isHit(e)) {
                    playSe(R.raw.sw);
                    // Each tap cycles the digit through 0 to 8, so 8 wraps to 0. A match needs
                    // code to equal the four digits joined, for example input 4, 0, 2, 1 builds
                    // "4021".
                    input[i] = (input[i] + 1) % 9;
                    StringBuffer sb = new StringBuffer();
                    for (int j = 0; j < input.length; j++) {
                        sb.append(input[j]);
                    }
                    if (sb.toString().equals(code)) {
                        setFlg(FLG_UNLOCK_FREEZER, true);
                        playSe(R.raw.unlock);
                        backRoom();
                        getGame().showMsg(R.string.msg_common_unlock);
                    }
                    // Returns after any dial hit, matched or not, so super.touch only sees presses
                    // outside the four areas.
                    return;
                }
            }
        }
        super.touch(e);
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        for (int i = 0; i < input.length; i++) {
            g.setColor(80, 120, 220);
            g.setFont(100.0f, 5.0f);
            g.drawString(FREEZER_LABEL[i], inputArea[i].getHitX() + inputArea[i].getHitWidth() / 2,
                    inputArea[i].getHitY() + inputArea[i].getHitHeight() + 30,
                    17);

            g.setColor(220, 220, 220);
            g.setFont(80.0f, 5.0f);
            g.drawString(String.valueOf(input[i]), inputArea[i].getHitX() + inputArea[i].getHitWidth() / 2,
                    inputArea[i].getHitY() + inputArea[i].getHitHeight() / 2,
                    9);
        }
    }
}
