/*
 * Gives the API server's base URL from a string resource; callers join paths such as api.php
 * straight onto it.
 */
package com.barnough.config;

import android.content.Context;

import football.tv.yallashoot.R;

/**
 * Where the app's API server is: the base URL, ending in "/", from the app's resources.
 */
public class ServerConfig {

    public static String getBaseUrl(Context ctx) {
        return ctx.getString(R.string.server_base_url);
    }
}
