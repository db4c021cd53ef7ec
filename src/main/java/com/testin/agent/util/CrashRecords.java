package com.testin.agent.util;

import android.content.Context;

import com.testin.agent.data.CrashRecord;
import com.testin.agent.data.ReportStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds crash records and turns them into request content. create stamps a record with
 * CommonUtils.getTime, save queues the record's full JSON in ReportStore, and
 * buildExceptionContent keeps only the message under et.
 */
public class CrashRecords {

    public static CrashRecord create(Context context, int type, int category, String tag, String message,
            String extra) {
        return new CrashRecord(type, category, tag, message, extra, CommonUtils.getTime());
    }

    // Kept on the device until a request carries it.
    public static void save(Context context, CrashRecord record) {
        new ReportStore(context).add(buildSubmitContent(record));
    }

    public static JSONObject buildSubmitContent(CrashRecord record) {
        // Returns the record's own JSONObject, so the queued content and the record share one
        // object until ReportStore writes it out as text.
        return record.toJson();
    }

    public static JSONObject buildExceptionContent(CrashRecord record) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("et", record.getMessage());
        } catch (JSONException e) {
        }
        return jo;
    }
}
