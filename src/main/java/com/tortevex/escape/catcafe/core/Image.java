/*
 * Holds one bitmap together with the size it takes on the virtual screen; Graphics uses that size
 * as the default draw size while drawing from the bitmap's own pixels. Images are either decoded
 * from a resource and then resized, or made blank to be drawn into through getCanvas. The Canvas
 * is created on first use and dropped by close, which also recycles the bitmap and leaves
 * getBitmap null.
 */
package com.tortevex.escape.catcafe.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * A bitmap with its size on the 1600x960 virtual screen. getWidth/getHeight give that size;
 * getSrcWidth/getSrcHeight give the bitmap's own pixels after scaling.
 */
public class Image {
	private Bitmap bitmap;
	private Canvas canvas;
	private int width;
	private int height;
	private int alpha = 255;

	/**
	 * Decodes without density scaling, then resizes the bitmap by scale. The virtual size stays the
	 * PNG's size.
	 */
	public static Image createImage(Context context, int resId, float scale) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resId, opts);
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		if (scale != 1.0f) {
			// Math.max keeps each side at least 1 pixel: a 1000x500 PNG at scale 0.3 becomes
			// 300x150, and at scale 0.0001 becomes 1x1, while its virtual size stays 1000x500.
			Bitmap scaled = Bitmap.createScaledBitmap(bmp, Math.max(1, Math.round(w * scale)),
					Math.max(1, Math.round(h * scale)), true);
			// The source is recycled only when a different bitmap came back, since
			// createScaledBitmap can hand back the same object when the size does not change.
			if (scaled != bmp) {
				bmp.recycle();
			}
			bmp = scaled;
		}
		return new Image(bmp, w, h);
	}

	/**
	 * A blank, transparent, mutable bitmap of exactly w x h, drawn on in its own pixels.
	 */
	public Image(int w, int h, float scale) {
		// Here the virtual size equals the bitmap size, so getWidth and getSrcWidth agree.
		this(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888), w, h);
	}

	private Image(Bitmap bitmap, int width, int height) {
		this.bitmap = bitmap;
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getSrcWidth() {
		return bitmap != null ? bitmap.getWidth() : 0;
	}

	public int getSrcHeight() {
		return bitmap != null ? bitmap.getHeight() : 0;
	}

	/**
	 * Stays in force until changed.
	 */
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	int getAlpha() {
		return alpha;
	}

	/**
	 * Null once closed, so a closed image draws nothing.
	 */
	Bitmap getBitmap() {
		return bitmap;
	}

	public Canvas getCanvas() {
		if (canvas == null) {
			// The canvas draws straight into the bitmap, so its drawing shows up the next time the
			// image is drawn; it is made once and then reused.
			canvas = new Canvas(bitmap);
		}
		return canvas;
	}

	/**
	 * The bitmap as PNG bytes.
	 */
	public byte[] getBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	public void clearAll() {
		bitmap.eraseColor(Color.TRANSPARENT);
	}

	/**
	 * Safe to call twice.
	 */
	public void close() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
			canvas = null;
		}
	}
}
