/*
 * Hosts a map page loaded from app assets in a WebView and feeds it the device position through a
 * JavaScript bridge registered as "andromomap". Each finished page load starts over with a coarse
 * one-shot fix: onPageFinished checks or requests the location permissions, startLocationUpdates
 * registers this activity as the listener, and onLocationChanged stores the position and
 * unregisters. Later refreshes asked for by the page use fine accuracy and answer by calling
 * refreshCurrentLocationMarker in the page, or hideMyLocation when permission is refused.
 * lastLocation, needsInitialFix and locationEnabled are shared by the bridge methods, the listener
 * callbacks and the lifecycle methods.
 */
package com.mivorio.dev717587.app765520;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Map35434
extends MivorioActivity
implements android.location.LocationListener
{
	/**
	 * Both permissions are requested together under request code 1, the code
	 * onRequestPermissionsResult matches.
	 */
	static String[] locationPermissions = {
		android.Manifest.permission.ACCESS_FINE_LOCATION,
		android.Manifest.permission.ACCESS_COARSE_LOCATION
	};

	/**
	 * Methods reachable from the page's scripts as andromomap; WebView calls them on its own
	 * background thread rather than the UI thread, and they read the activity's location fields
	 * directly.
	 */
	public class JavaScriptInterface
	{
		@JavascriptInterface
		public double getLatitude()
		{
			// Returns 0.0 when there is no fix, so the page must test isLocationAvailable first
			// and not treat 0.0 as a position.
			return (locationEnabled && lastLocation != null) ? lastLocation.getLatitude() : 0.0;
		}

		@JavascriptInterface
		public double getLongitude()
		{
			return (locationEnabled && lastLocation != null) ? lastLocation.getLongitude() : 0.0;
		}

		@JavascriptInterface
		public void refreshCurrentLocation()
		{
			if(locationEnabled)
			{
				// Clearing the flag first makes startLocationUpdates pick fine accuracy and makes
				// onLocationChanged push the result to the page marker instead of only storing it.
				needsInitialFix = false;
				checkLocationPermissionAndStart();
			}
		}

		@JavascriptInterface
		public void stopLocationRequest()
		{
			if(locationEnabled)
				stopLocationUpdates();
		}

		@JavascriptInterface
		public boolean isLocationAvailable()
		{
			return locationEnabled && (lastLocation != null);
		}

		@JavascriptInterface
		public boolean isNavigationAppAvailable(double destinationLatitude, double destinationLongitude)
		{
			// Stays null when location is disabled, so the method returns false without querying
			// the package manager.
			java.util.List<android.content.pm.ResolveInfo> activitiesList = null;
			if(locationEnabled)
				activitiesList = getPackageManager().queryIntentActivities
					(
						new android.content.Intent
						(
							android.content.Intent.ACTION_VIEW,
							android.net.Uri.parse("google.navigation:q=" + destinationLatitude + "," + destinationLongitude)
						),
						android.content.pm.PackageManager.MATCH_DEFAULT_ONLY
					);

			// True only if at least one installed activity can open the navigation URI, so the
			// page can hide its navigation control when nothing handles it.
			return (activitiesList != null) && (activitiesList.size() > 0);
		}

		@JavascriptInterface
		public void navigateToLocation(double destinationLatitude, double destinationLongitude)
		{
			if(locationEnabled)
			{
				android.content.Intent intent = new android.content.Intent
				(
					android.content.Intent.ACTION_VIEW,
					android.net.Uri.parse("google.navigation:q=" + destinationLatitude + "," + destinationLongitude)
				);
				// Uses the same URI as isNavigationAppAvailable; call that first, because
				// startActivity throws ActivityNotFoundException when no activity matches.
				startActivity(intent);
			}
		}
	}

	/**
	 * -1 means not yet resolved; onCreate resolves it once.
	 */
	int activityId = -1;
	private int pendingIndex = -1;

	WebView webView = null;

	/**
	 * Latest accepted fix, written by startLocationUpdates and onLocationChanged and read by the
	 * bridge getters.
	 */
	private Location lastLocation = null;
	private android.location.LocationManager locationManager = null;
	boolean locationEnabled = true;
	/**
	 * True: the next fix uses coarse accuracy, is stored without telling the page, and ends
	 * updates. False: fine accuracy, and every fix refreshes the page marker.
	 */
	boolean needsInitialFix = true;

	MenuItem refreshMenuItem;

	/**
	 * Lets onCreateOptionsMenu, which can run after onPageStarted, show the indicator for a load
	 * already under way.
	 */
	boolean pageLoading = false;

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.map_options_menu, menu);
		refreshMenuItem = menu.findItem(R.id.refresh);
		if(pageLoading)
			startRefreshIndicator();

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.refresh:
				// Reloading runs onPageStarted and onPageFinished again, so location also restarts
				// with a coarse initial fix.
				webView.reload();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if(webView != null)
		{
			runOnUiThread
			(
				new Runnable()
				{
					@Override
					public final void run()
					{
						// Closes any open info window in the page when the configuration changes
						// while the activity stays alive.
						webView.loadUrl("javascript:closeActiveInfoWindow()");
					}
				}
			);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if(activityId == -1)
			activityId = ActivityIdResolver.resolve(this);

		setToolbarTitle(R.string.Map35434_activity_title);

		webView = (WebView)findViewById(R.id.webViewMap);
		if(webView != null)
		{
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			// Name under which the page scripts reach JavaScriptInterface; the page must use the
			// same name.
			webView.addJavascriptInterface(new JavaScriptInterface(), "andromomap");

			webView.setWebViewClient
			(
				new WebViewClient()
				{
					@Override
					public void onPageFinished(WebView view, String url)
					{
						// Every load, including menu reloads, resets to a coarse one-shot fix
						// before the page issues its own refreshes.
						needsInitialFix = true;
						pageLoading = false;
						checkLocationPermissionAndStart();
						if(refreshMenuItem != null)
							android.support.v4.view.MenuItemCompat.collapseActionView(refreshMenuItem);
					}

					@Override
					public void onPageStarted(WebView view, String url, Bitmap favicon)
					{
						pageLoading = true;
						startRefreshIndicator();
					}
				}
			);

			// This asset must define closeActiveInfoWindow, hideMyLocation and
			// refreshCurrentLocationMarker, which the activity calls by name.
			webView.loadUrl("file:///android_asset/Map35434/map.html");
		}

		// Link ad layout
		android.widget.LinearLayout adLayout = (android.widget.LinearLayout)findViewById(R.id.contentAdLayout);
		AdBannerLoader.load(this, adLayout);
	}

	// Starts location updates if permitted, otherwise asks for the location permissions
	private void checkLocationPermissionAndStart()
	{
		if(locationEnabled)
		{
			// Both permissions must be granted; with only one, the code takes the request path.
			if
			(
				android.support.v4.content.ContextCompat.checkSelfPermission
				(
					this,
					android.Manifest.permission.ACCESS_FINE_LOCATION
				)
				==
				android.content.pm.PackageManager.PERMISSION_GRANTED
				&&
				android.support.v4.content.ContextCompat.checkSelfPermission
				(
				this,
					android.Manifest.permission.ACCESS_COARSE_LOCATION
				)
				==
				android.content.pm.PackageManager.PERMISSION_GRANTED
			)
				startLocationUpdates();
			else
			{
				// When a rationale is due, a dialog explains the request; OK requests again, while
				// Cancel or dismissing it tells the page to hide its location marker.
				if
				(
					android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale
                    (
                    	this,
                    	android.Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    ||
					android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale
                    (
                    	this,
                    	android.Manifest.permission.ACCESS_COARSE_LOCATION
                    )
				)
				{
					DialogInterface.OnClickListener alertDialogClickListener = new DialogInterface.OnClickListener()
					{
						@Override
						public final void onClick(DialogInterface dialog, int which)
						{
							switch (which)
							{
								case DialogInterface.BUTTON_POSITIVE:
									android.support.v4.app.ActivityCompat.requestPermissions
									(
										Map35434.this,
										locationPermissions,
										1
									);
									break;

								case DialogInterface.BUTTON_NEGATIVE:
									runOnUiThread
									(
										new Runnable()
										{
											@Override
											public final void run()
											{
												webView.loadUrl("javascript:hideMyLocation()");
											}
										}
									);
									break;
							}
						}
					};

					DialogInterface.OnCancelListener alertDialogCancelListener = new DialogInterface.OnCancelListener()
					{
						@Override
						public final void onCancel(DialogInterface dialog)
						{
							runOnUiThread
							(
								new Runnable()
								{
									@Override
									public final void run()
									{
										webView.loadUrl("javascript:hideMyLocation()");
									}
								}
							);
						}
					};

					android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(this);
					alertBuilder.setMessage(getString(R.string.location_permission_request)).setPositiveButton(android.R.string.ok, alertDialogClickListener).setNegativeButton(android.R.string.cancel, alertDialogClickListener);
					// Dismissing the dialog also hides the marker.
					alertBuilder.setOnCancelListener(alertDialogCancelListener);
					alertBuilder.create().show();
				}
				else
				{
					// No rationale due, so permissions are requested straight away; the answer
					// arrives in onRequestPermissionsResult under code 1.
					android.support.v4.app.ActivityCompat.requestPermissions(this, locationPermissions, 1);
				}
			}
		}
	}

	/**
	 * Does nothing until the menu exists; onCreateOptionsMenu calls it again if a load is already
	 * running.
	 */
	protected final void startRefreshIndicator()
	{
		if(refreshMenuItem != null)
			android.support.v4.view.MenuItemCompat.expandActionView(refreshMenuItem);
	}

	final void startLocationUpdates()
	{
		if(locationEnabled)
		{
			locationManager =
				(android.location.LocationManager)getSystemService(Context.LOCATION_SERVICE);
			if(locationManager != null)
			{
				android.location.Criteria criteria = new android.location.Criteria();
				// Coarse for the first fix after a page load, fine for refreshes asked for by the
				// page.
				if(needsInitialFix)
					criteria.setAccuracy(android.location.Criteria.ACCURACY_COARSE);
				else
					criteria.setAccuracy(android.location.Criteria.ACCURACY_FINE);

				// Only enabled providers are considered; if none qualifies, nothing is requested
				// and lastLocation keeps its value.
				String provider = locationManager.getBestProvider(criteria, true);
				if(provider!= null)
				{
					// Zero minimum time and distance deliver the next fix at once;
					// onLocationChanged unregisters after handling one.
					locationManager.requestLocationUpdates(provider, 0, 0, this);
					// Seeds lastLocation with the provider's cached fix, possibly null, so the
					// bridge has a value before the first callback.
					lastLocation = locationManager.getLastKnownLocation(provider);
				}
			}
		}
	}

	private void stopLocationUpdates()
	{
		// The locationManager check covers calls before startLocationUpdates has ever run, such as
		// an early onPause.
		if(locationEnabled && (locationManager != null))
			locationManager.removeUpdates(this);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		// Parent navigation is offered only when the theme generation is "material".
		return themeHelper.usesThemeGeneration(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray()
	{
	    return getResources().getStringArray(R.array.activity_000_classes);
	}

	private static MivorioActivity.ThemeHelper themeHelper = new MivorioActivity.ThemeHelper();

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	/**
	 * Calls a public no-argument WebView method by name through reflection; lookup or invocation
	 * failures are ignored, so a method the platform lacks becomes a no-op.
	 */
	private void invokeWebViewMethod(String methodName)
	{
		if(webView != null)
		{
			try
        	{
				java.lang.reflect.Method method = WebView.class.getMethod(methodName);
				if(method != null)
					method.invoke(webView);
			}
			catch(NoSuchMethodException e) { }
			catch(IllegalAccessException e) { }
			catch (java.lang.reflect.InvocationTargetException e) { }
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		invokeWebViewMethod("onPause");
		// Updates stop on pause and onResume does not restart them; the next page load or bridge
		// refresh does.
		stopLocationUpdates();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		invokeWebViewMethod("onResume");
	}

	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Map";
	}

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Map35434_activity_title);
	}

	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	@Override
	protected void setContentView()
	{
		setContentView(R.layout.map_main);
	}
	
	@Override
	public void onLocationChanged(Location location)
	{
		if(locationEnabled && (location != null))
		{
			// First fix after a load is stored for the getters and updates end; the page is not
			// called and reads the value itself.
			if(needsInitialFix)
			{
				lastLocation = location;
				stopLocationUpdates();
				needsInitialFix = false;
			}
			else if(webView != null)
			{
				if(lastLocation == null)
				{
					lastLocation = location;
					runOnUiThread
					(
						new Runnable()
						{
							@Override
							public final void run()
							{
								webView.loadUrl("javascript:refreshCurrentLocationMarker(true)");
							}
						}
					);
				}
				else
				{
					// When both fixes report accuracy, the smaller radius wins, with the
					// difference truncated to int: new 12.5 against old 20.0 gives -7 and replaces
					// the fix, while 19.6 against 20.0 gives 0 and keeps the old one.
					if(location.hasAccuracy() && lastLocation.hasAccuracy())
					{
						int accuracyDifference = (int)(location.getAccuracy() - lastLocation.getAccuracy());
						if(accuracyDifference < 0)
						{
							lastLocation = location;
							runOnUiThread
							(
								new Runnable()
								{
									@Override
									public final void run()
									{
										webView.loadUrl("javascript:refreshCurrentLocationMarker(true)");
									}
								}
							);
						}
						else
						{
							runOnUiThread
							(
								new Runnable()
								{
									@Override
									public final void run()
									{
										// false tells the page the stored fix did not change.
										webView.loadUrl("javascript:refreshCurrentLocationMarker(false)");
									}
								}
							);
						}
					}
					else
					{
						// Without accuracy on both fixes, the newer fix always replaces the stored
						// one.
						lastLocation = location;
						runOnUiThread
						(
							new Runnable()
							{
								@Override
								public final void run()
								{
									webView.loadUrl("javascript:refreshCurrentLocationMarker(true)");
								}
							}
						);
					}
				}
				// One fix per request, so each refresh from the page is a single-shot update.
				stopLocationUpdates();
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {	}

	@Override
	public void onProviderEnabled(String provider) { }

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) { }

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		switch(requestCode)
		{
			case 1:
			{
				boolean hasPermission = false;
				// An empty result, as when the request is interrupted, counts as refused.
				if(grantResults.length > 0)
				{
					hasPermission = true;
					for (int grantResult : grantResults)
					{
						// Every entry must be granted for the result to be true.
						hasPermission = hasPermission && (grantResult == android.content.pm.PackageManager.PERMISSION_GRANTED);
					}
				}
				if (hasPermission)
				{
					startLocationUpdates();
				}
				else
				{
					// Refusal hides the page marker, the same as cancelling the rationale dialog.
					runOnUiThread
					(
						new Runnable()
						{
							@Override
							public final void run()
							{
								webView.loadUrl("javascript:hideMyLocation()");
							}
						}
					);
				}
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
