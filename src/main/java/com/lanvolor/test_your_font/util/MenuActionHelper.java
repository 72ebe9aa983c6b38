/*
 * Stateless static helpers: each builds an implicit intent from the calling activity's app name or
 * package and hands it straight to startActivity.
 */
package com.lanvolor.test_your_font.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanvolor.test_your_font.R;

/**
 * The options menu actions that leave the app: feedback by e-mail and the app's store page.
 */
public class MenuActionHelper {

    public static void sendFeedback(Activity activity) {
        // A bare mailto: URI with ACTION_SENDTO directs the request to e-mail apps and leaves the
        // recipient for the user to fill in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback on " + activity.getString(R.string.app_name));
        activity.startActivity(intent);
    }

    public static void rateApp(Activity activity) {
        // The market scheme plus this app's package name opens its own store listing.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
