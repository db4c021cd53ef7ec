/*
 * Keeps pending crash reports as one JSON array text under the key reports in the testin_reports
 * preferences. add appends and commits, getStoredReport wraps the first entry in a submit request,
 * and markSubmitted then deletes it. markFailed changes nothing, so a failed report is offered
 * again.
 */
package com.testin.agent.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.testin.agent.report.ReportBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports kept on the device until a request carries them; the oldest one goes out first.
 */
public class ReportStore {

    private final SharedPreferences prefs;

    public ReportStore(Context context) {
        prefs = context.getSharedPreferences("testin_reports", Context.MODE_PRIVATE);
    }

    private JSONArray reports() {
        try {
            return new JSONArray(prefs.getString("reports", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public void add(JSONObject content) {
        JSONArray reports = reports();
        reports.put(content);
        prefs.edit().putString("reports", reports.toString()).commit();
    }

    public ReportBody getStoredReport() {
        JSONArray reports = reports();
        if (reports.length() == 0) {
            // Callers get null rather than an empty body when nothing is stored.
            return null;
        }
        ReportBody rb = new ReportBody();
        rb.setAction("submit");
        rb.setContent(reports.optJSONObject(0));
        return rb;
    }

    // -1 is the report that getStoredReport gave.
    public void markSubmitted(int index) {
        JSONArray reports = reports();
        // Android's JSONArray.remove ignores an index that is out of range, so marking on an empty
        // store only rewrites the same array.
        reports.remove(index == -1 ? 0 : index);
        prefs.edit().putString("reports", reports.toString()).commit();
    }

    public void markFailed(int index) {
        // It stays for the next request.
    }
}
