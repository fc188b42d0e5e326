package com.mivorio.dev717587.app765520;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.squareup.a.a;

/**
 * Installs multidex first, then in onCreate caches the application's resources and context in
 * statics for code that has no Context. It then eagerly creates shared singletons, configures
 * analytics and initializes ad banners. The static getters return null until onCreate has run.
 */
public class MivorioApplication extends AirBopApplication {

  private static Context appContext;
  private static Resources appResources;
  private a adClient;

  public static Resources getAppResources() {
    return appResources;
  }

  public static Context getAppContext() {
    return appContext;
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Installed in attachBaseContext, so classes in secondary dex files can be loaded before
    // onCreate.
    android.support.multidex.MultiDex.install(this);
  }

  @Override 
  public void onCreate() {
    super.onCreate();
    adClient = a.a;
    appResources = getResources();
    appContext = getApplicationContext();

    // Touch the shared instance so it is created at startup
    AppServices services = AppServices.Holder.INSTANCE;

    // Flurry
    FlurryAgent.setVersionName("5.0.12");
    // Analytics logging is off, and the listener receives session callbacks.
    new FlurryAgent.Builder()
        .withLogEnabled(false)
        .withLogLevel(Log.VERBOSE)
        .withListener(new FlurrySessionListener())
        .build(this, "YOUR_FLURRY_API_KEY");

    AdBannerLoader.initialize();

    // Reading the holder's instance creates the server at startup.
    WebServer webServer = WebServer.Holder.INSTANCE;
  }
}
