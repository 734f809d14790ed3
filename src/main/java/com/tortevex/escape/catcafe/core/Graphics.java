/*
 * Draws shapes, text and images onto the canvas of the current frame, all in virtual coordinates.
 * setScale and setStartPoint only store values. They reach the canvas at the next setCanvas, which
 * resets the matrix and applies the start offset and then the scale, so every later call is
 * transformed. One Paint carries colour and stroke for shapes, a second carries colour, size and
 * stroke for text, and a third carries alpha and filtering for bitmaps. Colour, font, weight and
 * flip mode stay until changed, and every draw call returns early while no canvas has been set.
 */
package com.tortevex.escape.catcafe.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Draws on the frame's canvas in 1600x960 virtual coordinates: device px = virtual * scale +
 * start.
 */
public class Graphics {
	/** Anchor bits of drawString and drawText. */
	private static final int HCENTER = 1;
	/**
	 * Bit 2 has no meaning here: an anchor of 18 is TOP plus that bit, so the text starts at x, as
	 * it does with no horizontal bit.
	 */
	private static final int RIGHT = 4;
	private static final int VCENTER = 8;
	private static final int TOP = 16;
	private static final int BOTTOM = 32;

	private Canvas canvas;
	private Paint paint = new Paint();
	private Paint textPaint = new Paint();
	private Paint imgPaint = new Paint();
	private float scaleX = 1;
	private float scaleY = 1;
	private int startX;
	private int startY;
	/**
	 * At 0 images are drawn as they are; only the values 1 and 4 change what drawImage does.
	 */
	private int flipMode;

	public Graphics() {
		paint.setAntiAlias(true);
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		imgPaint.setFilterBitmap(true);
	}

	/**
	 * Called every frame: the matrix is reset, then moved by the start point and scaled.
	 */
	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
		// Dropping the old matrix first keeps translate and scale from piling up frame after
		// frame; with start (100, 20) and scale 0.5, virtual (1600, 960) lands at device (900,
		// 500).
		canvas.setMatrix(null);
		canvas.translate(startX, startY);
		canvas.scale(scaleX, scaleY);
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void setStartPoint(int x, int y) {
		startX = x;
		startY = y;
	}

	public int getStartX() {
		return startX;
	}

	public int getStartY() {
		return startY;
	}

	public void setColor(int r, int g, int b) {
		setColor(Color.rgb(r, g, b));
	}

	public void setColor(int r, int g, int b, int a) {
		setColor(Color.argb(a, r, g, b));
	}

	public void setColor(int argb) {
		paint.setColor(argb);
		// Both paints take the colour, so the next shape and the next text are both drawn in it.
		textPaint.setColor(argb);
	}

	/**
	 * Text is drawn filled and stroked at strokeWidth; 0 is a plain fill.
	 */
	public void setFont(float size, float strokeWidth) {
		textPaint.setTextSize(size);
		textPaint.setStrokeWidth(strokeWidth);
	}

	public float getFontHeight() {
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Ascent is negative, so the difference is the full distance from the font's ascent line
		// down to its descent line.
		return fm.descent - fm.ascent;
	}

	/**
	 * The stroke width of lines and outlined rectangles.
	 */
	public void setWeight(float weight) {
		paint.setStrokeWidth(weight);
	}

	/**
	 * Applies to images only and stays until set to 0. 1 mirrors left-right; 4 turns 90 degrees
	 * counter-clockwise, swapping width and height.
	 */
	public void setFlipMode(int flipMode) {
		this.flipMode = flipMode;
	}

	public void drawString(String s, int x, int y, int anchor) {
		if (canvas == null || s == null) {
			return;
		}
		float w = textPaint.measureText(s);
		float dx = x;
		// HCENTER is tested before RIGHT, and TOP before BOTTOM before VCENTER, so when several
		// bits of one axis are set the first one wins; with no bits the point is the left end of
		// the baseline.
		if ((anchor & HCENTER) != 0) {
			dx -= w / 2;
		} else if ((anchor & RIGHT) != 0) {
			dx -= w;
		}
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float dy = y;
		// drawText puts the baseline at dy, so subtracting the negative ascent moves the text down
		// until its top sits on y.
		if ((anchor & TOP) != 0) {
			dy -= fm.ascent;
		} else if ((anchor & BOTTOM) != 0) {
			dy -= fm.descent;
		} else if ((anchor & VCENTER) != 0) {
			// Half of ascent plus descent is the offset from the baseline to the middle of the
			// glyph box, so that box is centred on y.
			dy -= (fm.ascent + fm.descent) / 2;
		}
		canvas.drawText(s, dx, dy, textPaint);
	}

	/**
	 * Wraps the words of s to width, one line every lineHeight from y; each line is anchored as in
	 * drawString.
	 */
	public void drawText(String s, int x, int y, int width, int lineHeight, int anchor) {
		if (s == null) {
			return;
		}
		ArrayList<String> lines = new ArrayList<String>();
		for (String para : s.split("\n")) {
			StringBuilder line = new StringBuilder();
			for (String word : para.split(" ")) {
				String next = line.length() == 0 ? word : line + " " + word;
				// A word wider than width on an empty line is kept whole on a line of its own
				// rather than split, so such a line can run past width.
				if (line.length() > 0 && textPaint.measureText(next) > width) {
					lines.add(line.toString());
					line = new StringBuilder(word);
				} else {
					line = new StringBuilder(next);
				}
			}
			// Each paragraph adds its last line, so an empty paragraph from "\n\n" gives a blank
			// line that still takes up one lineHeight.
			lines.add(line.toString());
		}
		for (int i = 0; i < lines.size(); i++) {
			drawString(lines.get(i), x, y + i * lineHeight, anchor);
		}
	}

	public void drawImage(Image img, int x, int y) {
		// The virtual size is used, not the bitmap's pixels, so an image decoded at a lower scale
		// is stretched back to its full virtual size.
		drawImage(img, x, y, img.getWidth(), img.getHeight());
	}

	/**
	 * Stretches the image over (x, y, w, h), honouring the flip mode and the image's alpha. In flip
	 * mode 4 the image covers h x w from (x, y).
	 */
	public void drawImage(Image img, int x, int y, int w, int h) {
		Bitmap bmp = img.getBitmap();
		if (canvas == null || bmp == null || w <= 0 || h <= 0) {
			return;
		}
		// imgPaint is shared by all images, so its alpha is set afresh from each image before
		// drawing.
		imgPaint.setAlpha(img.getAlpha());
		Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		// save and restore keep the flip transform from leaking into later drawing.
		canvas.save();
		if (flipMode == 1) {
			canvas.scale(-1, 1, x + w / 2.0f, y + h / 2.0f);
		} else if (flipMode == 4) {
			// Together the three steps map a target point (x+u, y+v) to (x+v, y+w-u); with w=100
			// and h=200 the image fills 200 wide by 100 tall, with its left edge along the bottom.
			canvas.translate(x, y + w);
			canvas.rotate(-90);
			canvas.translate(-x, -y);
		}
		canvas.drawBitmap(bmp, src, new RectF(x, y, x + w, y + h), imgPaint);
		canvas.restore();
	}

	/**
	 * The image fills (x, y, w, h) turned clockwise by angle about a pivot given in source-bitmap
	 * pixels.
	 */
	public void drawImageRotation(Image img, int x, int y, int w, int h, int pivotX, int pivotY, int angle) {
		if (canvas == null || img.getBitmap() == null || w <= 0 || h <= 0) {
			return;
		}
		// The pivot is scaled from bitmap pixels to the drawn size: a 50-pixel-wide bitmap drawn
		// 100 wide with pivotX 25 turns about x + 50.
		float px = x + (float) pivotX * w / img.getSrcWidth();
		float py = y + (float) pivotY * h / img.getSrcHeight();
		canvas.save();
		// The rotation wraps drawImage, so any flip mode in force is applied inside the turned
		// frame.
		canvas.rotate(angle, px, py);
		drawImage(img, x, y, w, h);
		canvas.restore();
	}

	public void fillRect(int x, int y, int w, int h) {
		if (canvas == null || w <= 0 || h <= 0) {
			return;
		}
		// paint is shared with drawRect and drawLine, so the style is set again on every call.
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void drawRect(int x, int y, int w, int h) {
		if (canvas == null || w <= 0 || h <= 0) {
			return;
		}
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		if (canvas == null) {
			return;
		}
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}
}
