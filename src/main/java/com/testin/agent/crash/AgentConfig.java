/*
 * Process-wide crash-report settings held in static fields: the application context used for
 * network checks and a single Settings object.
 */
package com.testin.agent.crash;

import android.content.Context;

public class AgentConfig {

    /**
     * Must be set before CommonUtils.isWifiConnected runs, because that method reads it.
     */
    public static Context appContext;
    public static Settings settings = new Settings();

    public static class Settings {
        public boolean reportOnlyWifi;
        // 0 uploads a report at once, 1 only stores it.
        public int reportMode;

        public boolean isReportOnlyWifi() {
            return reportOnlyWifi;
        }
    }
}
