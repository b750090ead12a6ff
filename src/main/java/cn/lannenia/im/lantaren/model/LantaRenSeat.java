package cn.lannenia.im.lantaren.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One mic seat of a voice room, as the chat room queue holds it: its index, its status (0 normal,
 * 3 closed), whether its mic is on, and the user sitting on it, if any. Index 0 is the host's
 * seat, 10000 the boss seat.
 */
public class LantaRenSeat implements Serializable, Parcelable {

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_CLOSE = 3;

    private int index;
    private int status;
    private boolean on;
    private boolean select;
    private boolean muteLocal;
    @Nullable
    private LantaRenUser user;

    /** Muted by the host or a manager. */
    public boolean isMute;
    /** Muted by the user on the seat. */
    public boolean isMuteBySelf;
    public boolean isSinger;
    public String reason;
    public String mic_name;
    public String limitMikeIcon;
    public String hatUrl;
    public int ktvState;
    /** The speaking volume last reported for the seat, 0 when silent. */
    public int volume;
    public long update_time;
    public long live_record_id;
    /** The user keeps the seat while away from the room (the queue's "off_line_mode"). */
    private boolean offLineMode;

    /** An empty seat, for when a lookup finds none: index 0, no user. */
    public LantaRenSeat() {
    }

    public LantaRenSeat(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public boolean offLineMode() {
        return offLineMode;
    }

    public boolean isCLose() {
        return status == STATUS_CLOSE;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** The same as getSelect(), under the name the seat pickers read. */
    public boolean isSelect() {
        return select;
    }

    public boolean isMuteLocal() {
        return muteLocal;
    }

    public void setMuteLocal(boolean muteLocal) {
        this.muteLocal = muteLocal;
    }

    @Nullable
    public LantaRenUser getUser() {
        return user;
    }

    public void setUser(@Nullable LantaRenUser user) {
        this.user = user;
    }

    public boolean isUserEmptySeat() {
        return user == null;
    }

    @Nullable
    public String getAccount() {
        return user == null ? null : user.accid;
    }

    /** True when the seat's user is the one with this IM account. */
    public boolean isSameAccount(@Nullable String accid) {
        return user != null && user.accid != null && user.accid.equals(accid);
    }

    /** The key of this seat in the chat room queue. */
    public String getKey() {
        return "mic_" + index;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("index", index);
            json.put("status", status);
            json.put("on", on);
            json.put("mute", isMute);
            json.put("mute_self", isMuteBySelf);
            json.put("mute_local", muteLocal);
            json.put("singer", isSinger);
            json.putOpt("reason", reason);
            json.putOpt("mic_name", mic_name);
            json.putOpt("limit_mike_icon", limitMikeIcon);
            json.putOpt("hat_url", hatUrl);
            json.put("ktv_state", ktvState);
            json.put("update_time", update_time);
            json.put("live_record_id", live_record_id);
            json.put("off_line_mode", offLineMode);
            if (user != null) {
                json.put("user", user.toJson());
            }
        } catch (JSONException ignored) {
            // Only finite numbers and strings are put.
        }
        return json;
    }

    public String toJsonString() {
        return toJson().toString();
    }

    /** Null for text that is no seat object. */
    @Nullable
    public static LantaRenSeat fromJson(@Nullable String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            LantaRenSeat seat = new LantaRenSeat(json.optInt("index"));
            seat.status = json.optInt("status");
            seat.on = json.optBoolean("on");
            seat.isMute = json.optBoolean("mute");
            seat.isMuteBySelf = json.optBoolean("mute_self");
            seat.muteLocal = json.optBoolean("mute_local");
            seat.isSinger = json.optBoolean("singer");
            seat.reason = json.optString("reason", null);
            seat.mic_name = json.optString("mic_name", null);
            seat.limitMikeIcon = json.optString("limit_mike_icon", null);
            seat.hatUrl = json.optString("hat_url", null);
            seat.ktvState = json.optInt("ktv_state");
            seat.update_time = json.optLong("update_time");
            seat.live_record_id = json.optLong("live_record_id");
            seat.offLineMode = json.optBoolean("off_line_mode");
            JSONObject user = json.optJSONObject("user");
            if (user != null) {
                seat.user = new LantaRenUser(user);
            }
            return seat;
        } catch (JSONException e) {
            return null;
        }
    }

    /** A seat parcels as its serialized form, so it rides in a Bundle as either. */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<LantaRenSeat> CREATOR = new Creator<LantaRenSeat>() {
        @Override
        public LantaRenSeat createFromParcel(Parcel in) {
            return (LantaRenSeat) in.readSerializable();
        }

        @Override
        public LantaRenSeat[] newArray(int size) {
            return new LantaRenSeat[size];
        }
    };
}
