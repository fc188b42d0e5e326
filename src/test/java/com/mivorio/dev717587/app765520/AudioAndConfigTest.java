/*
 * Three unrelated checks. An AudioItem survives a parcel round trip. The audio service receiver
 * changes InterstitialHelperBase's static pause state only on a matching paused broadcast. Glide
 * and the preferences fragment pick up the app's configuration.
 */
package com.mivorio.dev717587.app765520;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.app.AppCompatActivity;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioAndConfigTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void audioItemParcelsAndPausedBroadcastIsHandledOnce() {
		Parcel p = Parcel.obtain();
		// The item is created from a fresh, unwritten parcel, so it carries whatever CREATOR reads
		// from no data.
		AudioItem item = AudioItem.CREATOR.createFromParcel(p);
		p.writeParcelable(item, 0);
		p.setDataPosition(0);
		AudioItem back = p.readParcelable(AudioItem.class.getClassLoader());
		assertNotNull(back);
		assertNotSame(item, back);
		// Reading must consume exactly the bytes written, or a parcelable that follows would be
		// misread.
		assertEquals(p.dataSize(), p.dataPosition());
		p.recycle();

		InterstitialHelperBase.AudioServiceReceiver r = new InterstitialHelperBase.AudioServiceReceiver();
		InterstitialHelperBase.audioPaused = true;
		InterstitialHelperBase.pendingAudioItem = item;
		// The test expects neither of these two broadcasts to change the shared fields.
		r.onReceive(ctx, new Intent("other").putExtra("", "Paused"));
		r.onReceive(ctx, new Intent("").putExtra("", "Playing"));
		assertTrue(InterstitialHelperBase.audioPaused);
		assertSame(item, InterstitialHelperBase.pendingAudioItem);
		// Both extras share the key "": the state string is what remains, so the item read is null.
		Intent paused = new Intent("").putExtra("", back).putExtra("", "Paused");
		r.onReceive(ctx, paused);
		assertFalse(InterstitialHelperBase.audioPaused);
		assertNull(InterstitialHelperBase.pendingAudioItem);
		// With audioPaused already false, a second paused broadcast leaves the item untouched, so
		// the broadcast is handled only once.
		InterstitialHelperBase.pendingAudioItem = item;
		r.onReceive(ctx, paused);
		assertSame(item, InterstitialHelperBase.pendingAudioItem);
		// Resetting the static field keeps this item out of later tests in the same process.
		InterstitialHelperBase.pendingAudioItem = null;
	}

	@Test
	public void glideFindsTheConfigurationWhichPrefersArgb8888() {
		// ManifestParser finds the Glide modules declared in the merged manifest; exactly one is
		// expected.
		List<GlideModule> modules = new ManifestParser(ctx).parse();
		assertEquals(1, modules.size());
		assertTrue(modules.get(0) instanceof GlideConfiguration);
		final DecodeFormat[] set = new DecodeFormat[1];
		// The overriding builder only records the format it is given, then defers to Glide.
		modules.get(0).applyOptions(ctx, new GlideBuilder(ctx) {
			@Override
			public GlideBuilder setDecodeFormat(DecodeFormat format) {
				set[0] = format;
				return super.setDecodeFormat(format);
			}
		});
		assertEquals(DecodeFormat.PREFER_ARGB_8888, set[0]);
	}

	@Test
	public void preferencesFragmentShowsNoPreferencesInTheAppTheme() {
		AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		MivorioPreferencesFragment f = new MivorioPreferencesFragment();
		// commitNow attaches the fragment synchronously, so its list view exists when the asserts
		// run.
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		assertNotNull(f.getListView());
		// No preference screen is set, so the list gets no adapter.
		assertNull(f.getPreferenceScreen());
		assertNull(f.getListView().getAdapter());
	}
}
