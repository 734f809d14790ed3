/*
 * Carries one touch's kind and point; isPressed and isReleased test the kind, while a move can
 * only be told apart through getType.
 */
package com.tortevex.escape.catcafe.core;

/**
 * One touch in virtual coordinates. Type 0 is a press, 1 a release and 2 a move.
 */
public class TouchEvent {
	private int type;
	private int x;
	private int y;

	public TouchEvent(int type, int x, int y) {
		this.type = type;
		this.x = x;
		this.y = y;
	}

	public int getType() {
		return type;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public boolean isPressed() {
		return type == 0;
	}

	public boolean isReleased() {
		return type == 1;
	}
}
