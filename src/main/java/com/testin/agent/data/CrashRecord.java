/*
 * Holds one crash as a category kept on its own plus a JSON object with the keys type, tag, et,
 * extra and time.
 */
package com.testin.agent.data;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashRecord {

    private final int category;
    private final JSONObject content = new JSONObject();

    public CrashRecord(int type, int category, String tag, String message, String extra, long time) {
        this.category = category;
        try {
            // org.json drops a key whose value is null, so a null message leaves et out, and
            // getMessage then returns the empty string.
            content.put("type", type).put("tag", tag).put("et", message).put("extra", extra).put("time", time);
        } catch (JSONException e) {
        }
    }

    public int getCategory() {
        return category;
    }

    public String getMessage() {
        return content.optString("et");
    }

    public JSONObject toJson() {
        return content;
    }
}
