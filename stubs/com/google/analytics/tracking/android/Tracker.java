// Stand-in for Google Analytics, which cannot be had here: it keeps the events sent in memory.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
	private final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();

	public synchronized void send(Map<String, String> params) {
		// Only stored; the library sends it.
		sent.add(params);
	}
}
