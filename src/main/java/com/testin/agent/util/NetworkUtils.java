/*
 * Offline checks and server URLs for the crash agent. buildUrl appends the path to the
 * crashserver.url system property or, when that is unset, to a built-in base.
 */
package com.testin.agent.util;

import android.content.Context;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return ContextUtils.getNetworkType(context) != -1;
    }

    public static String buildUrl(String path) {
        return System.getProperty("crashserver.url", "https://crashreport.example") + path;
    }
}
