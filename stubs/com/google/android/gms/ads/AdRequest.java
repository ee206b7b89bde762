package com.google.android.gms.ads;

/**
 * Stand-in for Google's ads SDK (not to be had here): a request for an ad. It carries nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            // Carries no settings, unlike the SDK's request.
            return new AdRequest();
        }
    }
}
