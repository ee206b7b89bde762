package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for Google's ads SDK: the banner view the layouts hold. No ad is ever served here, so
 * it stays empty.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Only logs; the SDK's loadAd fetches and shows a banner.
        Log.i("AdView", "no ad served here");
    }
}
