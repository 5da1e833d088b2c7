/*
 * Stand-in for the ad service's manager (an ad service is not rebuilt here). It shows no ad: asking
 * for an interstitial only writes a log line.
 */
package com.developer.bible.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppAdsManager {

    private static final String TAG = "AppAdsManager";

    public AppAdsManager(Context context) {
    }

    public void loadInterstitialAd(Activity activity) {
        Log.i(TAG, "interstitial asked by " + activity.getClass().getSimpleName() + ": no ad shown");
    }
}
