package com.mivorio.dev717587.app765520;

import android.app.Application;

/**
 * Stand-in for the AirBop push service's application base class. The push service itself is not
 * rebuilt: this base registers nothing and leaves the application's own start as it is.
 */
public class AirBopApplication extends Application {
}
