/*
 * Pairs an attribute value with a display value and renders both as a JSON object string in
 * toString.
 */
package com.lanlatix.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行bean
 */

public class BankModel {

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
        // A fresh JSONObject is built on each call. With attrValue "1" and dispValue "X", the
        // returned text holds attrValue:"1" and dispValue:"X". A null field is left out, because
        // JSONObject.put with a null value removes that key.
        JSONObject json = new JSONObject();
        try {
            json.put("attrValue", attrValue);
            json.put("dispValue", dispValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
}
