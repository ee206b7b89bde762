package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google's ads SDK: a full-screen ad. This is an ad service that serves no ad here:
 * no request is ever filled, so a() answers false and b() has nothing to show.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.i("InterstitialAd", "no fill for " + adUnitId);
    }

    /** Whether an ad is loaded and can be shown. */
    public boolean a() {
        // Always false here, so b() shows nothing; the SDK's answers true once an ad has loaded.
        return false;
    }

    /** Shows the loaded ad; its listener's a() is called when it closes. */
    public void b() {
        if (a()) {
            adListener.a();
        }
    }
}
