/*
 * Starts an email whose address, subject and body come from string resources, handing them to
 * IntentUtils.sendEmail.
 */
package com.mivorio.dev717587.app765520;

import android.content.Context;
import android.content.res.Resources;

public class Email26597 {
    public void runIntent(Context context) {
        // Strings are read through the application context's resources.
        Context appContext = context.getApplicationContext();
        Resources res = appContext.getResources();

        IntentUtils.sendEmail(context,
                res.getString(R.string.Email26597_address),
                res.getString(R.string.Email26597_subject),
                res.getString(R.string.Email26597_text));
    }
}
