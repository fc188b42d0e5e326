/*
 * A process-wide singleton bound to the application context. getDrawable answers from an LRU cache
 * or queues a decode on one background thread, stores the result and posts it to a
 * ThumbnailLoadTask on the main thread. decode reads the asset twice: once for its size, and once
 * scaled to fit TextureLimits.
 */
package com.mivorio.dev717587.app765520;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The photos of the gallery and the viewer, decoded from the assets off the UI thread and kept in
 * a memory cache shared by the whole app.
 */
public class PhotoDrawableCache {
	private static PhotoDrawableCache instance;

	private final Context appContext;
	private final Resources resources;
	private final AssetManager assets;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService loader = Executors.newSingleThreadExecutor();
	private final LruCache<String, BitmapDrawable> cache =
			new LruCache<String, BitmapDrawable>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
				@Override
				protected int sizeOf(String key, BitmapDrawable value) {
					return value.getBitmap().getByteCount();
				}
			};

	private PhotoDrawableCache(Context context) {
		appContext = context;
		resources = context.getResources();
		assets = context.getAssets();
	}

	public static synchronized PhotoDrawableCache getInstance(Context context) {
		// A new instance replaces the old one when the application context differs, which drops
		// all cached drawables.
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			instance = new PhotoDrawableCache(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Returns the cached drawable for the asset at once, or null after starting its load; the task
	 * gets the loaded drawable on the UI thread.
	 */
	public BitmapDrawable getDrawable(final String assetPath, final ThumbnailLoadTask task) {
		BitmapDrawable cached = cache.get(assetPath);
		if (cached != null) {
			return cached;
		}
		// One thread runs decodes in request order. The cache is checked only here, so two
		// requests for the same uncached path both decode it. A failed decode calls no task.
		loader.execute(new Runnable() {
			@Override
			public void run() {
				final BitmapDrawable drawable = decode(assetPath);
				if (drawable != null) {
					cache.put(assetPath, drawable);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							task.onLoaded(drawable);
						}
					});
				}
			}
		});
		return null;
	}

	/** Decodes at the largest power-of-two reduction that fits within TextureLimits. */
	private BitmapDrawable decode(String assetPath) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = assets.open(assetPath);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
			options.inSampleSize = 1;
			// Zero limits skip the loop and decode at full size. With limits of 1920x1920, a
			// 4000x3000 image tries 1 and 2, stops at 4 and decodes at about 1000x750.
			while (TextureLimits.maxBitmapWidth > 0 && TextureLimits.maxBitmapHeight > 0
					&& (options.outWidth / options.inSampleSize > TextureLimits.maxBitmapWidth
					|| options.outHeight / options.inSampleSize > TextureLimits.maxBitmapHeight)) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			in = assets.open(assetPath);
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
				return bitmap != null ? new BitmapDrawable(resources, bitmap) : null;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.w("PhotoDrawableCache", "Cannot read " + assetPath, e);
			return null;
		}
	}
}
