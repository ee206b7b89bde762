package com.google.android.gms.ads;

/**
 * Stand-in for Google's ads SDK: told of an interstitial's events.
 */
public class AdListener {

    /** Called when a shown ad is closed. */
    public void a() {
    }
}
