/*
 * An ImageView that sizes itself from its drawable's intrinsic proportions. The constructor reads
 * styled attributes once into final fields: a bit set choosing which dimension to derive, an
 * optional ancestor id, and width and height fractions of that ancestor. onMeasure starts from the
 * incoming spec sizes minus padding, may shrink them to a fraction of the named ancestor, and then
 * passes exact specs to ImageView's own measuring. When no drawable is set, or the bit set selects
 * nothing, the incoming specs are used unchanged.
 */
package com.mivorio.dev717587.app765520;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

	final private boolean fixWidthRatio;
	final private boolean fixHeightRatio;
	/**
	 * -1 means no ancestor limit.
	 */
	final private int ratioParentId;
	/**
	 * Fractions of the ancestor's size; both default to 1.
	 */
	final private double widthRatio;
	final private double heightRatio;

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);
		// aspectRatioFix is a bit set. 1 derives height from width, 2 derives width from height,
		// and 3 fits the image inside both limits.
		fixWidthRatio = (a.getInt(R.styleable.AspectRatioImageView_aspectRatioFix, 0) & 1) == 1;
		fixHeightRatio = (a.getInt(R.styleable.AspectRatioImageView_aspectRatioFix, 0) & 2) == 2;
		ratioParentId = a.getResourceId(R.styleable.AspectRatioImageView_ratioParent, -1);
		widthRatio = a.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1);
		heightRatio = a.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1);
		// The TypedArray has to be recycled once the values are copied out.
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wMode = MeasureSpec.getMode(widthMeasureSpec);
		int hMode = MeasureSpec.getMode(heightMeasureSpec);
		int wSize = MeasureSpec.getSize(widthMeasureSpec);
		int hSize = MeasureSpec.getSize(heightMeasureSpec);

		int paddingX = this.getPaddingLeft() + this.getPaddingRight();
		int paddingY = this.getPaddingTop() + this.getPaddingBottom();

		double maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingX;
		double maxHeight = MeasureSpec.getSize(heightMeasureSpec) - paddingY;
		
		// The ancestor limit applies only when an id is set and at least one ratio differs from 1.
		// With both ratios at 1, the ancestor is ignored.
		if (ratioParentId != -1 && (widthRatio != 1 || heightRatio != 1)) {
			View child = this;
			View parent = (View)child.getParent();
			double parentWidth = 0;
			double parentHeight = 0;
			// Walks up the view tree and stops at the first ancestor whose id matches.
			while (parent != null) {
				if (parent.getId() == ratioParentId) {
					ViewGroup.LayoutParams params = parent.getLayoutParams();
					if (params != null) {
						// A fixed positive layout size is preferred. MATCH_PARENT and WRAP_CONTENT
						// are negative, so they fall back to the measured size. Example: width
						// 400, ratio 0.5, padding 20 gives 180.
						if (params.width > 0)
							parentWidth = params.width * widthRatio - paddingX;
						else
							parentWidth = parent.getMeasuredWidth() * widthRatio - paddingX;
						if (params.height > 0)
							parentHeight = params.height * heightRatio - paddingY;
						else
							parentHeight = parent.getMeasuredHeight() * heightRatio - paddingY;

						// These limits can only shrink the box, and a non-positive result is
						// ignored.
						if (parentHeight > 0 &&  maxHeight > parentHeight)
							maxHeight = parentHeight;
						if (parentWidth > 0 && maxWidth > parentWidth)
							maxWidth = parentWidth;
					}
					break;
				}
				child = parent;
				parent = (View)child.getParent();
			}
			
		}
		Drawable d = this.getDrawable();

		if (d != null) {
			// With both bits set, the image is scaled to fit. These locals shadow the ratio
			// fields. Example: a 300x300 box and a 600x200 image give ratios 0.5 and 1.5; the
			// minimum, 0.5, yields 300x100 plus padding, both EXACTLY.
			if (fixWidthRatio && fixHeightRatio) {
				double iWidth = d.getIntrinsicWidth();
				double iHeight = d.getIntrinsicHeight();
				// Drawables without an intrinsic size report -1, which falls back to default
				// measuring.
				if (iWidth > 0 && iHeight > 0) {
					double widthRatio = Math.abs(maxWidth / iWidth);
					double heightRatio = Math.abs(maxHeight / iHeight);
					double ratio = Math.min(widthRatio, heightRatio); 
					iWidth = iWidth * ratio;
					iHeight = iHeight * ratio;
					super.onMeasure(
							MeasureSpec.makeMeasureSpec( (int)(iWidth + .5) + paddingX, MeasureSpec.EXACTLY),
							MeasureSpec.makeMeasureSpec( (int)(iHeight + .5) + paddingY, MeasureSpec.EXACTLY));
				} else {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				}
			} else if (fixWidthRatio) {
				double iWidth = d.getIntrinsicWidth();
				double iHeight = d.getIntrinsicHeight();
				if (iWidth > 0) {
					// Example: a 200x100 image with maxWidth 300 gets a height of 150 plus
					// paddingY. The width spec is passed through unchanged.
					iHeight = (iHeight * maxWidth) / iWidth;
					super.onMeasure(widthMeasureSpec, 
							MeasureSpec.makeMeasureSpec( (int)(iHeight + .5) + paddingY, MeasureSpec.EXACTLY));
				} else {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				}
			} else if (fixHeightRatio) {
				double iWidth = d.getIntrinsicWidth();
				double iHeight = d.getIntrinsicHeight();
				if (iHeight > 0) {
					// The mirror case: the width is derived from maxHeight, and the height spec is
					// kept.
					iWidth = (maxHeight *iWidth) / iHeight;
					super.onMeasure(
							MeasureSpec.makeMeasureSpec( (int)(iWidth + .5) + paddingX, MeasureSpec.EXACTLY),
								heightMeasureSpec);
				} else {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				}
			} else {	
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
