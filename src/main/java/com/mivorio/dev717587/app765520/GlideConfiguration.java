/*
 * Configures Glide through its module hook: decoded bitmaps prefer ARGB_8888, four bytes per pixel
 * with an alpha channel, and no extra components are registered.
 */
package com.mivorio.dev717587.app765520;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
	public GlideConfiguration() {
	}

	@Override
	public final void applyOptions(Context context, GlideBuilder builder) {
		builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
	}

	@Override
	public final void registerComponents(Context context, Glide glide) {
		// No components of its own: Glide keeps its defaults.
	}
}
