// Stand-in for the DirectTap ad SDK, which cannot be had here: it starts nothing and its icons
// show no ad.
package com.directtap;

import android.app.Activity;

public class DirectTap {

	public static class Starter {
		public Starter(Activity activity, String code) {
		}

		public void start() {
		}
	}

	public static class Icon {
		private Activity activity;
		private int size;

		public Icon(Activity activity) {
			this.activity = activity;
		}

		public Icon setIconSize(int size) {
			this.size = size;
			return this;
		}

		public DirectTapIcon build() {
			return new DirectTapIcon(activity, size);
		}
	}
}
