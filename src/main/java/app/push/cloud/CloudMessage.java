/*
 * Holds a pushed message's type, raw parameter string, parsed JSON parameters and command id, and
 * renders them as one line of text.
 */
package app.push.cloud;

import org.json.JSONObject;

import strings.StringBuilderFinisher;

public class CloudMessage {
    public String mParams;
    public String mType;
    public String command_id;
    public JSONObject params_json;

    public CloudMessage() {
    }

    @Override
    public String toString() {
        // params_json is left out of the text and send_time is always printed as 0. mParams and
        // command_id are quoted but mType is not.
        return StringBuilderFinisher.finish(new StringBuilder("CloudMessage{mParams='").append(mParams).append("', mType=").append(mType)
                .append(", send_time=0, command_id='"), command_id, "'}");
    }

    public CloudMessage(int i) {
    }
}
