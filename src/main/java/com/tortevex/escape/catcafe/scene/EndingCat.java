/*
 * Marks the cat-ending record, then queues one message per msg_ending_cat string; before message 1
 * it switches to the second background, and a meow plays before messages 1, 4, 7 and 10.
 */
package com.tortevex.escape.catcafe.scene;

import com.tortevex.escape.catcafe.tw.R;

public class EndingCat extends AbstractEnding {

	public EndingCat() {
		super(R.drawable.ending1, R.drawable.ending2);
	}

	@Override
	public void eventCreate() {
		if(!getMain().isCompleteRecord(RECORD_ENDING_CAT)) {
			getMain().doCompleteRecord(RECORD_ENDING_CAT);
		}
		String[] msgs = getMain().getResources().getStringArray(R.array.msg_ending_cat);
		for (int i = 0; i < msgs.length; i++) {
			if(i == 1) {
				addEvent(new NextBgEvent());
			}
			if(i == 1 || i == 4 || i == 7 || i == 10) {
				addEvent(new SeEvent(R.raw.meow_normal));
			}
			addEvent(new MsgEvent(msgs[i]));
		}
	}
}
