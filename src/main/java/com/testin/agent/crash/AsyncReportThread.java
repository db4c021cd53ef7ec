package com.testin.agent.crash;

/**
 * Does ReportThread's work; reportAsync starts it and does not wait for it.
 */
class AsyncReportThread extends ReportThread {

    AsyncReportThread(CrashHandler owner, int kind, String message, String extra) {
        super(owner, kind, message, extra);
    }
}
