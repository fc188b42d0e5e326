/*
 * Each method builds one implicit intent and starts it from the given context. None of them catch
 * ActivityNotFoundException, so callers must handle a missing app.
 */
package com.mivorio.dev717587.app765520;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands phone numbers, email addresses, links and places to the apps that handle them.
 */
public final class IntentUtils {
	private IntentUtils() {}

	public static void dialPhone(Context context, String number) {
		// The number is percent-encoded before it is joined to the tel scheme, so characters such
		// as a space or a plus survive the parse.
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number))));
	}

	/** Opens a new email to the address; the user picks the email app. */
	public static void sendEmail(Context context, String address, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(address)));
		// The address goes both into the mailto data and into EXTRA_EMAIL as a one-element array.
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, null));
	}

	/** Throws ActivityNotFoundException when no app takes the URL. */
	public static void openUrl(Context context, String url) throws ActivityNotFoundException {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** coordinates is "latitude,longitude"; the label names the pin. */
	public static void showMapAtCoordinates(Context context, String coordinates, String label) {
		// The coordinates are inserted unencoded, so they must already be URI-safe; only the label
		// is encoded. Coordinates 1.5,2.5 with label A B give geo:1.5,2.5?q=1.5,2.5(A%20B).
		showMap(context, "geo:" + coordinates + "?q=" + coordinates + "(" + Uri.encode(label) + ")");
	}

	/** Searches the map for the address; a search result takes the map app's own label. */
	public static void showMapForAddress(Context context, String address, String label) {
		showMap(context, "geo:0,0?q=" + Uri.encode(address));
	}

	private static void showMap(Context context, String geoUri) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri)));
	}
}
