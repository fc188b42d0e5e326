package com.mivorio.dev717587.app765520;

import com.bumptech.glide.d.a;
import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements a {
	public GlideConfiguration() {
	}

	public final void a(f_2 builder) {
		// PREFER_ARGB_8888 uses 4 bytes per pixel: 1080x1920 takes about 8.3 MB.
		builder.g = DecodeFormat.PREFER_ARGB_8888;
	}
}
