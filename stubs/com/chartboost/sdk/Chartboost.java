// Stand-in for the Chartboost interstitial ad SDK, which cannot be had here: it shows no ad.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
	private static Chartboost instance;

	public static synchronized Chartboost sharedChartboost() {
		if (instance == null) {
			instance = new Chartboost();
		}
		return instance;
	}

	public void onCreate(Activity activity, String appId, String signature, Object delegate) {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void startSession() {
	}

	public void cacheInterstitial(String location) {
	}

	/**
	 * Empty here; the real SDK shows an interstitial ad for the location.
	 */
	public void showInterstitial(String location) {
	}

	/** No interstitial is ever on screen, so Back always goes on to the game. */
	public boolean onBackPressed() {
		return false;
	}
}
