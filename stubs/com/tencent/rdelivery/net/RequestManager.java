// Part of the stand-in for the RDelivery config SDK (com.tencent.rdelivery), whose own files in the app read it: reads a stored config item ({"key", "value"}).
package com.tencent.rdelivery.net;

import com.tencent.rdelivery.data.RDeliveryData;
import com.tencent.rdelivery.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestManager {

    private RequestManager() {
    }

    public static RDeliveryData parseData(JSONObject json, String extraTagStr, Logger logger, boolean enableDetailLog)
            throws JSONException {
        RDeliveryData data = new RDeliveryData(json.getString("key"));
        data.setConfigValue(json.optString("value", null));
        return data;
    }
}
