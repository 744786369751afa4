/*
 * Holds one item's ID and display text; toString puts both into a JSON object under the keys "ID"
 * and "dispValue", printing any JSONException and still returning that object.
 */
package com.evmetro.activity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQuickOrder {
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String ID;
    String dispValue;

    public String getDispValue() {
        return dispValue;
    }

    public void setDispValue(String dispValue) {
        this.dispValue = dispValue;
    }


    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ID", ID);
            jsonObject.put("dispValue", dispValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
