// Stand-in for the Google Play games client, which cannot be had here. It keeps the best score per
// leaderboard and the unlocked achievement ids in memory; the screens it would show are plain
// Intents naming what they show.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.OnAchievementsLoadedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GamesClient {
	public static final int STATUS_OK = 0;
	public static final String ACTION_LEADERBOARD = "stub.games.SHOW_LEADERBOARD";
	public static final String ACTION_ACHIEVEMENTS = "stub.games.SHOW_ACHIEVEMENTS";

	private final Map<String, Long> bestScores = new HashMap<String, Long>();
	private final List<String> unlocked = new ArrayList<String>();
	private boolean connected;

	/** Set by the sign-in stand-in. */
	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public boolean isConnected() {
		return connected;
	}

	public void submitScore(String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		// Nothing is sent; only a higher score replaces the kept one.
		if (best == null || score > best) {
			bestScores.put(leaderboardId, score);
		}
	}

	public Long getBestScore(String leaderboardId) {
		return bestScores.get(leaderboardId);
	}

	public void unlockAchievement(String id) {
		if (!unlocked.contains(id)) {
			unlocked.add(id);
		}
	}

	public List<String> getUnlocked() {
		return unlocked;
	}

	public void loadAchievements(OnAchievementsLoadedListener listener, boolean forceReload) {
		// Called at once on this thread with the unlocked ids only; the library answers later,
		// with every achievement.
		listener.onAchievementsLoaded(STATUS_OK, new AchievementBuffer(unlocked));
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent(ACTION_LEADERBOARD).putExtra("leaderboard", leaderboardId);
	}

	public Intent getAchievementsIntent() {
		return new Intent(ACTION_ACHIEVEMENTS);
	}
}
