/*
 * Carries one selectable entry, an ID and a display value. It is Serializable, and toString
 * renders it as a JSON object.
 */
package com.lanlatix.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQuickOrder implements Serializable{
    String dispValue;
    /**
     * Public as well as having accessors, so other code may read or assign it directly.
     */
    public String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDispValue() {
        return dispValue;
    }

    public void setDispValue(String dispValue) {
        this.dispValue = dispValue;
    }

    @Override
    public String toString() {
        // org.json drops a key put with a null value, so unset fields are left out; with both
        // unset the result is {}.
        JSONObject jo = new JSONObject();
        try {
            jo.put("ID",ID);
            jo.put("dispValue",dispValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }
}
