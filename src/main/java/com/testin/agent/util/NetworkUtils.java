package com.testin.agent.util;

import android.content.Context;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return ContextUtils.getNetworkType(context) != -1;
    }

    // The base URL is the setting crashserver.url.
    public static String buildUrl(String path) {
        return System.getProperty("crashserver.url", "https://crashreport.example") + path;
    }
}
