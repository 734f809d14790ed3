// Stand-in for Google Play games, which cannot be had here: the achievements a load returns.
package com.google.android.gms.games.achievement;

import java.util.ArrayList;
import java.util.List;

public class AchievementBuffer {
	private final List<Achievement> achievements = new ArrayList<Achievement>();

	public AchievementBuffer(List<String> ids) {
		for (String id : ids) {
			achievements.add(new Achievement(id));
		}
	}

	public int getCount() {
		return achievements.size();
	}

	public Achievement get(int index) {
		return achievements.get(index);
	}

	/** Releases the loaded achievements. */
	public void close() {
		achievements.clear();
	}
}
