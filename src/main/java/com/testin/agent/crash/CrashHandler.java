/*
 * Reports crashes and caught exceptions to the "/cpi/crash" endpoint, saving each record locally
 * when it cannot be sent. On an uncaught exception, reportSync starts a ReportThread and polls the
 * shared volatile reported flag until that thread finishes. The thread either calls submit or only
 * saves the record. submit sets the flag both on its offline path and, through finally, after any
 * upload attempt. Control then passes to the static handler after a two-second pause, or else to
 * the default handler that was installed before this instance was created.
 */
package com.testin.agent.crash;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.testin.agent.TestinUncaughtExceptionHandler;
import com.testin.agent.data.CrashRecord;
import com.testin.agent.data.ReportStore;
import com.testin.agent.report.ReportBody;
import com.testin.agent.util.ContextUtils;
import com.testin.agent.util.CommonUtils;
import com.testin.agent.util.CrashRecords;
import com.testin.agent.util.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created on the first getInstance call, so the context passed in later calls is ignored.
     */
    private static CrashHandler instance;
    Context context;
    /**
     * When set, this replaces defaultHandler as the step taken after a crash has been reported.
     */
    public static TestinUncaughtExceptionHandler handler;

    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Volatile because the report thread writes it while reportSync polls it on another thread;
     * nothing shown here resets it, so once true it stays true.
     */
    volatile boolean reported = false;
    /**
     * Only reportAsync reads this; it does not block synchronous reports.
     */
    boolean suspended = false;

    private CrashHandler(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler(context);
        }
        return instance;
    }

    void submit(CrashRecord record) {
        ReportBody rb = new ReportBody();
        ReportStore rs = new ReportStore(context);
        ReportBody storedReport = rs.getStoredReport();

        // Saves the record without sending when there is no network, or when the settings allow
        // Wi-Fi only and Wi-Fi is off.
        if (!NetworkUtils.isNetworkAvailable(context)
                || (!CommonUtils.isWifiConnected() && AgentConfig.settings.isReportOnlyWifi())) {

            CrashRecords.save(context, record);
            reported = true;
        } else {
            switch (record.getCategory()) {
                case 10:// submit
                    rb.setAction("submit");
                    rb.setContent(CrashRecords.buildSubmitContent(record));
                    break;
                case 11:// exception
                    rb.setAction("exception");
                    rb.setContent(CrashRecords.buildExceptionContent(record));
                    break;
            }
            JSONArray msg = new JSONArray();
            msg.put(rb.toJson());
            // Any previously stored report is sent in the same request, after the new one.
            if (storedReport != null) {
                msg.put(storedReport.toJson());
            }

            try {
                CommonUtils.updateTime(null);
                int netType = ContextUtils.getNetworkType(context);

                String res = Http.post(NetworkUtils.buildUrl("/cpi/crash"), msg.toString(),
                        "submore", netType);

                // The early return still runs the finally block, so reportSync stops waiting.
                if (TextUtils.isEmpty(res)) {
                    CrashRecords.save(context, record);
                    return;
                }
                JSONObject jo = new JSONObject(res);
                // An "en" of 0 counts as accepted, and the record is not saved; any other value
                // saves it for a later attempt.
                switch (jo.getInt("en")) {
                    case 0:
                        if (storedReport != null) {
                            rs.markSubmitted(-1);
                        }
                        break;
                    default:
                        CrashRecords.save(context, record);
                        if (storedReport != null) {
                            rs.markFailed(-1);
                        }
                        break;
                }
            } catch (Exception e) {
                // Also reached when the response is not JSON or has no "en" key, because
                // JSONObject and getInt throw in those cases.
                CrashRecords.save(context, record);
                reportException(e);
            } finally {
                reported = true;
            }
        }
    }

    /**
     * Best-effort side channel that posts only the stack trace and swallows its own failures, so
     * an error here never escapes into crash handling.
     */
    public static void reportException(Exception e) {
        try {
            if (CommonUtils.isWifiConnected() || !AgentConfig.settings.isReportOnlyWifi()) {
                JSONObject jo = new JSONObject();
                jo.put("et", CommonUtils.getStackTraceString(e));
                String msg = jo.toString();
                if (NetworkUtils.isNetworkAvailable(AgentConfig.appContext))
                    Http.post(NetworkUtils.buildUrl("/cpi/crash"), msg,
                            "sdkcatch", 30000);
            }
        } catch (Exception e1) {
        }
    }

    public void reportSync(int type, String reason, String extra) {
        if (context == null) {
            // Returns before a thread is started, so the wait loop below is never entered.
            reportException(new Exception("mContext is null"));
            return;
        }
        CommonUtils.updateTime(null);
        // The wait loop relies on the thread setting owner.reported; it polls every millisecond.
        new ReportThread(this, type, reason, extra).start();
        // Wait until the report thread has finished.
        while (!reported) {
            try {
                Thread.sleep(1L);
            } catch (Exception e) {
                reportException(e);
            }
        }
    }

    public void reportAsync(int type, String reason, String extra) {
        if (context == null || suspended) {
            return;
        }
        CommonUtils.updateTime(null);
        new AsyncReportThread(this, type, reason, extra).start();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // After a report has completed, a further uncaught exception ends the process at once
        // instead of reporting again.
        if (reported) {
            Process.killProcess(Process.myPid());
        } else
            reportSync(0, CommonUtils.getStackTraceString(e), "");
        if (handler != null) {

            try {
                // Pauses two seconds before handing over to handler.
                Thread.sleep(2000L);
            } catch (Exception e1) {
                reportException(e1);
            }
            handler.testinUncaughtException();
        } else if (defaultHandler != null) {
            // Passes the exception to the handler that was the default at construction.
            defaultHandler.uncaughtException(thread, e);
        }
    }

}
