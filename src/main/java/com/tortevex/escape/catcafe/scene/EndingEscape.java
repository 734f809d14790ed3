/*
 * Marks the escape-ending record if unset, then queues each msg_ending_escape string as a message
 * in order, with no sounds; an empty array goes straight to the results.
 */
package com.tortevex.escape.catcafe.scene;

import com.tortevex.escape.catcafe.tw.R;

/**
 * One background only, so no NextBgEvent may be queued. Marks RECORD_ENDING_ESCAPE.
 */
public class EndingEscape extends AbstractEnding {

	public EndingEscape() {
		super(R.drawable.ending1);
	}

	@Override
	public void eventCreate() {
		if(!getMain().isCompleteRecord(RECORD_ENDING_ESCAPE)) {
			getMain().doCompleteRecord(RECORD_ENDING_ESCAPE);
		}
		String[] msgs = getMain().getResources().getStringArray(R.array.msg_ending_escape);
		for (int i = 0; i < msgs.length; i++) {
			addEvent(new MsgEvent(msgs[i]));
		}
	}
}
