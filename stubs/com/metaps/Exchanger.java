// Stand-in for the Metaps ad exchanger, which cannot be had here. Its finish screen is the app's
// quit screen: it shows no ad and ends the activity.
package com.metaps;

import android.app.Activity;

public class Exchanger {

	/**
	 * Empty here; nothing is started.
	 */
	public static void start(Activity activity, String code, int type, boolean test) {
	}

	/** Called from the render thread; the activity is finished on the UI thread. */
	public static void showFinishScreen(final Activity activity, Object listener, boolean test) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		});
	}
}
