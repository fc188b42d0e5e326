package com.mivorio.dev717587.app765520;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

	private static ActivityController<Gallery134723_Content> open(int index) {
		return Robolectric.buildActivity(Gallery134723_Content.class,
				new Intent().putExtra("index_position", index)).setup();
	}

	private static View page(Gallery134723_Content viewer, int position) {
		return ((Fragment) viewer.pagerAdapter.instantiateItem(viewer.viewPager, position)).getView();
	}

	private static int panel(Gallery134723_Content viewer, int position) {
		return page(viewer, position).findViewById(R.id.textHolder).getVisibility();
	}

	private static void menu(Gallery134723_Content viewer, int id) {
		((Toolbar) viewer.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
	}

	@Test
	public void opensAtTheIndexWithItsPhotoTitleAndCaption() throws Exception {
		Gallery134723_Content viewer = open(2).get();
		assertEquals(2, viewer.viewPager.getCurrentItem());
		assertEquals(3, viewer.pagerAdapter.getCount());
		View page = page(viewer, 2);
		assertEquals("Blue", ((TextView) page.findViewById(R.id.title)).getText().toString());
		assertEquals("A blue sample.", ((TextView) page.findViewById(R.id.caption)).getText().toString());
		assertEquals(View.VISIBLE, panel(viewer, 2));
		ImageView photo = (ImageView) page.findViewById(R.id.photo);
		GalleryGridTest.loaded(photo);
		assertNotNull(photo.getDrawable());
	}

	@Test
	public void captionsToggleHidesAndShowsThePanelAndSurvivesRecreation() {
		ActivityController<Gallery134723_Content> controller = open(1);
		Gallery134723_Content viewer = controller.get();
		menu(viewer, R.id.captions);
		// The page showing slides out; the pages beside it hide at once.
		assertEquals(View.VISIBLE, panel(viewer, 1));
		assertEquals(View.GONE, panel(viewer, 0));
		assertEquals(View.GONE, panel(viewer, 2));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, panel(viewer, 1));

		viewer = controller.recreate().get();
		assertEquals(View.GONE, panel(viewer, 1));
		assertEquals(View.GONE, panel(viewer, 2));
		menu(viewer, R.id.captions);
		assertEquals(View.VISIBLE, panel(viewer, 1));
		assertEquals(View.VISIBLE, panel(viewer, 0));
	}

	@Test
	public void shareFromToolbarAndLongPressSendsTheCurrentPhoto() {
		Gallery134723_Content viewer = open(1).get();
		Uri photo2 = Uri.parse("content://com.mivorio.dev717587.app765520.provider.FileAssetProvider/"
				+ GalleryGridTest.DIR + "photo2.jpg");
		menu(viewer, R.id.share);
		Intent send = GalleryGridTest.chosen(viewer, Intent.ACTION_SEND);
		assertEquals("image/jpeg", send.getType());
		assertEquals(photo2, send.getParcelableExtra(Intent.EXTRA_STREAM));

		GalleryGridTest.pick(page(viewer, 1).findViewById(R.id.photo), R.string.photo_context_menu_share);
		assertEquals(photo2, GalleryGridTest.chosen(viewer, Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void setAsWallpaperAsksThenExportsTheCurrentPhoto() throws Exception {
		GalleryGridTest.media(GalleryGridTest.exported("wallpaper.jpg").getAbsolutePath());
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE);
		Gallery134723_Content viewer = open(0).get();
		viewer.viewPager.setCurrentItem(2, false);
		menu(viewer, R.id.set_as_wallpaper);
		assertFalse(GalleryGridTest.exported("wallpaper.jpg").exists());
		shadowOf(viewer).getNextStartedActivity(); // the system's permission dialog
		GalleryGridTest.answer(viewer, PackageManager.PERMISSION_GRANTED);
		// The store knows the file already: the chooser gets its row, nothing is inserted.
		GalleryGridTest.assertOffered(viewer, "photo3.jpg", GalleryGridTest.exported("wallpaper.jpg"), "5");

		// Once granted, the context menu entry exports at once.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
		GalleryGridTest.pick(page(viewer, 2).findViewById(R.id.photo), R.string.photo_context_menu_wallpaper);
		assertTrue(GalleryGridTest.exported("wallpaper1.jpg").exists());
	}
}
