// Stand-in for Google Play games, which cannot be had here: one unlocked achievement.
package com.google.android.gms.games.achievement;

public class Achievement {
	private final String id;

	public Achievement(String id) {
		this.id = id;
	}

	public String getAchievementId() {
		return id;
	}
}
