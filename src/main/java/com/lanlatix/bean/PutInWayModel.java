/*
 * Pairs an attribute value with its display text and renders both as a JSON object in toString.
 */
package com.lanlatix.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class PutInWayModel {
    /**
     * attrValue : normal
     * dispValue : 正常模式
     */
    String attrValue;
    String dispValue;
    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public String getDispValue() {
        return dispValue;
    }

    public void setDispValue(String dispValue) {
        this.dispValue = dispValue;
    }
    @Override
    public String toString() {
        // A null field is left out, since org.json removes a key put with null; with both fields
        // unset the result is {}.
        JSONObject jo = new JSONObject();
        try {
            jo.put("attrValue",attrValue);
            jo.put("dispValue",dispValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }
}
