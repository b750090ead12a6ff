// Stand-in for Umeng push's message (com.umeng.message.entity): the JSON it came as and its custom
// field.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    public String custom;

    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        this.custom = raw.optString("custom", null);
    }

    public JSONObject getRaw() {
        return raw;
    }
}
