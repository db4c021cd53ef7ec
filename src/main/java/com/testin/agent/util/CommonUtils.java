/*
 * Static helpers for the crash agent: a shared timestamp for new records, a Wi-Fi check and
 * stack-trace text.
 */
package com.testin.agent.util;

import android.net.ConnectivityManager;
import android.util.Log;

import com.testin.agent.crash.AgentConfig;

public class CommonUtils {

    /**
     * Zero until updateTime first runs, so records made before that carry time 0.
     */
    private static long time;

    // The time that the next record takes; null means now.
    public static void updateTime(Long now) {
        time = now == null ? System.currentTimeMillis() : now;
    }

    public static long getTime() {
        return time;
    }

    public static boolean isWifiConnected() {
        // getNetworkType gives -1 when offline, which is not TYPE_WIFI, so having no connection
        // reads as false.
        return ContextUtils.getNetworkType(AgentConfig.appContext) == ConnectivityManager.TYPE_WIFI;
    }

    public static String getStackTraceString(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
