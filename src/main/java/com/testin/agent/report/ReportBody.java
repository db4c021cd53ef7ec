/*
 * Pairs an action name with a content object and renders them as one JSON object with the keys
 * action and content. A field left null is absent from the output, because org.json put removes
 * the key for a null value.
 */
package com.testin.agent.report;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportBody {

    private String action;
    private JSONObject content;

    public void setAction(String action) {
        this.action = action;
    }

    public void setContent(JSONObject content) {
        this.content = content;
    }

    public JSONObject toJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("action", action);
            jo.put("content", content);
        } catch (JSONException e) {
        }
        return jo;
    }
}
