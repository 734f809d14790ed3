// Stand-in for the DirectTap icon ad, which cannot be had here: a plain view of the icon's size.
package com.directtap;

import android.content.Context;
import android.view.View;

public class DirectTapIcon extends View {
	private int sizePx;

	DirectTapIcon(Context context, int sizeDp) {
		super(context);
		sizePx = (int) (sizeDp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(sizePx, sizePx);
	}
}
