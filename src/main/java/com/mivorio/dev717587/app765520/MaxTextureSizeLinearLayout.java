/*
 * Measures the largest bitmap a hardware-accelerated canvas accepts by drawing itself once and
 * storing the limits in the static TextureLimits fields.
 */
package com.mivorio.dev717587.app765520;

import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout
{
	public MaxTextureSizeLinearLayout(android.content.Context context, android.util.AttributeSet attrs)
	{
		super(context, attrs);
		// Drawing is switched on only so onDraw runs; onDraw switches it off again.
		this.setWillNotDraw(false);
	}

	public MaxTextureSizeLinearLayout(android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.setWillNotDraw(false);
	}

	@Override
	public void onDraw(android.graphics.Canvas canvas)
	{
		super.onDraw(canvas);
		if
		(
			(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			&&
			(canvas.isHardwareAccelerated())
		)
		{
			TextureLimits.maxBitmapWidth = canvas.getMaximumBitmapWidth();
			TextureLimits.maxBitmapHeight = canvas.getMaximumBitmapHeight();
		}
		// Later frames skip onDraw, so only the first draw is measured; a software canvas or API
		// below 14 leaves TextureLimits unchanged.
		this.setWillNotDraw(true);
	}
}
