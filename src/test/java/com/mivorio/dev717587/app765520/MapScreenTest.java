package com.mivorio.dev717587.app765520;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

	static final String PAGE = "file:///android_asset/Map35434/map.html";
	static final String[] PERMS = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};

	Application app = RuntimeEnvironment.getApplication();
	ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(LocationManager.class));
	ActivityController<Map35434> controller;
	Map35434 map;
	WebView web;

	private void open(boolean granted) {
		if (granted)
			shadowOf(app).grantPermissions(PERMS);
		controller = Robolectric.buildActivity(Map35434.class).setup();
		map = controller.get();
		web = (WebView) map.findViewById(R.id.webViewMap);
		shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
	}

	private String lastJs() {
		return shadowOf(web).getLastLoadedUrl();
	}

	private Location fix(double lat, float accuracy) {
		Location l = new Location(GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(2);
		if (accuracy > 0)
			l.setAccuracy(accuracy);
		locations.simulateLocation(l);
		shadowOf(Looper.getMainLooper()).idle();
		return l;
	}

	@Test
	public void loadsTheBundledPageWithTheInterface() throws Exception {
		open(true);
		assertEquals(PAGE, lastJs());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertTrue(shadowOf(web).getJavascriptInterface("andromomap") instanceof Map35434.JavaScriptInterface);

		InputStream in = app.getAssets().open("Map35434/map.html");
		String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		for (String f : new String[] {"function closeActiveInfoWindow()", "function hideMyLocation()",
				"function refreshCurrentLocationMarker(", "andromomap.isLocationAvailable()",
				"andromomap.refreshCurrentLocation()", "andromomap.navigateToLocation("})
			assertTrue(f, html.contains(f));
		assertFalse(html.contains("://"));
	}

	@Test
	public void firstFixIsSilentAndLaterFixesReportWhetherTheyReplacedIt() {
		locations.setProviderEnabled(GPS_PROVIDER, true);
		Location seed = new Location(GPS_PROVIDER);
		seed.setLatitude(5);
		locations.setLastKnownLocation(GPS_PROVIDER, seed);
		open(true);
		Map35434.JavaScriptInterface js = (Map35434.JavaScriptInterface) shadowOf(web).getJavascriptInterface("andromomap");
		assertTrue(js.isLocationAvailable());
		assertEquals(5, js.getLatitude(), 0);
		assertEquals(1, locations.getRequestLocationUpdateListeners().size());

		fix(10, 20);
		assertEquals(10, js.getLatitude(), 0);
		assertEquals(PAGE, lastJs());
		assertTrue(locations.getRequestLocationUpdateListeners().isEmpty());

		js.refreshCurrentLocation();
		fix(11, 5);
		assertEquals("javascript:refreshCurrentLocationMarker(true)", lastJs());
		assertEquals(11, js.getLatitude(), 0);
		assertTrue(locations.getRequestLocationUpdateListeners().isEmpty());

		js.refreshCurrentLocation();
		fix(12, 50);
		assertEquals("javascript:refreshCurrentLocationMarker(false)", lastJs());
		assertEquals(11, js.getLatitude(), 0);

		js.refreshCurrentLocation();
		fix(13, 0);
		assertEquals("javascript:refreshCurrentLocationMarker(true)", lastJs());
		assertEquals(13, js.getLatitude(), 0);

		js.refreshCurrentLocation();
		assertEquals(1, locations.getRequestLocationUpdateListeners().size());
		controller.pause();
		assertTrue(locations.getRequestLocationUpdateListeners().isEmpty());
	}

	@Test
	public void refusedPermissionHidesMyLocationAndGrantStartsUpdates() {
		locations.setProviderEnabled(GPS_PROVIDER, true);
		open(false);
		assertEquals(1, shadowOf(map).getLastRequestedPermission().requestCode);
		map.onRequestPermissionsResult(1, PERMS, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
		assertEquals("javascript:hideMyLocation()", lastJs());

		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
		for (int i = 0; i < 2; i++) {
			web.loadUrl(PAGE);
			shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			if (i == 0) {
				assertEquals(app.getString(android.R.string.ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
				assertEquals(app.getString(android.R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			} else
				dialog.cancel();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("javascript:hideMyLocation()", lastJs());
		}

		Object asked = shadowOf(map).getLastRequestedPermission();
		shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(asked, shadowOf(map).getLastRequestedPermission());
		shadowOf(app).grantPermissions(PERMS);
		map.onRequestPermissionsResult(1, PERMS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		assertEquals(1, locations.getRequestLocationUpdateListeners().size());
	}

	@Test
	public void refreshItemReloadsAndShowsTheIndicatorWhileLoading() {
		open(true);
		Toolbar toolbar = (Toolbar) map.findViewById(R.id.toolbar);
		MenuItem refresh = toolbar.getMenu().findItem(R.id.refresh);
		assertTrue(toolbar.getMenu().performIdentifierAction(R.id.refresh, 0));
		assertEquals(1, shadowOf(web).getReloadInvocations());

		shadowOf(web).getWebViewClient().onPageStarted(web, PAGE, null);
		assertTrue(refresh.isActionViewExpanded());
		shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
		assertFalse(refresh.isActionViewExpanded());
	}
}
