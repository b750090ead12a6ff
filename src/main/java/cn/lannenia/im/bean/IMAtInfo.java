package cn.lannenia.im.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Whom a text message mentions with @: the mentioned users' uids and their chat accounts. It
 * travels in the message's remote extension under "atInfo", and the receivers read uids to tell
 * whether they are mentioned.
 */
public class IMAtInfo {
    public List<Long> uids;
    public List<String> uid;

    public IMAtInfo() {
    }

    public IMAtInfo(List<Long> uids, List<String> uid) {
        this.uids = uids;
        this.uid = uid;
    }

    /**
     * The form that goes into the remote extension; a null list is left out.
     */
    public JSONObject format2JSONObject() {
        JSONObject object = new JSONObject();
        try {
            if (uids != null) {
                object.put("uids", new JSONArray(uids));
            }
            if (uid != null) {
                object.put("uid", new JSONArray(uid));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
