// Stand-in for the Play games sign-in base activity, which cannot be had here. A user-started
// sign-in succeeds at once; nothing signs in by itself at start.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.games.GamesClient;

public abstract class BaseGameActivity extends Activity {
	private final GamesClient gamesClient = new GamesClient();

	public GamesClient getGamesClient() {
		return gamesClient;
	}

	public boolean isSignedIn() {
		return gamesClient.isConnected();
	}

	/** Signs in, then reports it on the UI thread. */
	public void beginUserInitiatedSignIn() {
		// Connects at once with no account screen, unlike the real helper, which runs the Play
		// services sign-in.
		gamesClient.setConnected(true);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onSignInSucceeded();
			}
		});
	}

	public void signOut() {
		gamesClient.setConnected(false);
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
