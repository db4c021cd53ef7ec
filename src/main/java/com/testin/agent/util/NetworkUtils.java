package com.testin.agent.util;

import android.content.Context;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return ContextUtils.getNetworkType(context) != -1;
    }

    /**
     * The path on the crash-report server, whose base URL the setting crashserver.url gives.
     */
    public static String buildUrl(String path) {
        return System.getProperty("crashserver.url", "https://crashreport.example") + path;
    }
}
