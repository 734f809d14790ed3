// Stand-in for Google Play games, which cannot be had here: the callback of an achievements load.
package com.google.android.gms.games.achievement;

public interface OnAchievementsLoadedListener {
	void onAchievementsLoaded(int statusCode, AchievementBuffer buffer);
}
