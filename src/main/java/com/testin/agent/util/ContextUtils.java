package com.testin.agent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.testin.agent.crash.AgentConfig;

/**
 * Reads the active network type and the configured report mode.
 */
public class ContextUtils {

    public static int getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // A missing network and a disconnected one both map to -1, which NetworkUtils treats as
        // offline.
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    public static int getReportMode(Context context) {
        // The context is not consulted; the value comes from the static settings.
        return AgentConfig.settings.reportMode;
    }
}
