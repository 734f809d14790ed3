/*
 * Static helpers: three hit tests that count points on the boundary as hits, and a formatter from
 * milliseconds to minutes and seconds.
 */
package com.tortevex.escape.catcafe.core;

/**
 * Hit tests and time formatting shared by the scenes, rooms and items.
 */
public class Util {

	/**
	 * Edges are inclusive, as in HitArea: x=10, w=20 hits 10 through 30.
	 */
	public static boolean isHitRect(int x, int y, int w, int h, int px, int py) {
		return px >= x && px <= x + w && py >= y && py <= y + h;
	}

	/**
	 * A point on the circle itself counts as a hit.
	 */
	public static boolean isHitCircle(int cx, int cy, int r, int px, int py) {
		// The deltas are long so that squaring cannot overflow int; 50000 squared alone is past
		// the int range.
		long dx = px - cx;
		long dy = py - cy;
		return dx * dx + dy * dy <= (long) r * r;
	}

	/**
	 * Inside or on an edge: the point lies on the same side of all three edges, whichever way the
	 * corners are ordered.
	 */
	public static boolean isHitTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int px, int py) {
		long d1 = cross(x1, y1, x2, y2, px, py);
		long d2 = cross(x2, y2, x3, y3, px, py);
		long d3 = cross(x3, y3, x1, y1, px, py);
		// A zero cross product means the point lies on that edge's line, which counts as neither
		// side, so edges and corners are hits.
		boolean hasNeg = d1 < 0 || d2 < 0 || d3 < 0;
		boolean hasPos = d1 > 0 || d2 > 0 || d3 > 0;
		return !(hasNeg && hasPos);
	}

	/**
	 * Milliseconds as "mm:ss"; minutes are not capped, so 100 minutes gives "100:00".
	 */
	public static String cnvTime(long ms) {
		long sec = ms / 1000;
		// Integer division drops the leftover milliseconds: 125999 gives 125 seconds, shown as
		// "02:05".
		return String.format("%02d:%02d", sec / 60, sec % 60);
	}

	private static long cross(int ax, int ay, int bx, int by, int px, int py) {
		// The sign tells which side of the line from a to b the point lies on; for a=(0,0),
		// b=(100,0) and p=(0,10) it is 1000.
		return (long) (bx - ax) * (py - ay) - (long) (by - ay) * (px - ax);
	}
}
