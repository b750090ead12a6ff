/*
 * Builds the request body for reporting a user. It holds the reported uid, a report type, a
 * reason, screenshot and audio lists, and optional target ids kept in a lazily created Addition.
 * checkParams decides whether the body is complete, and merge folds a second body for the same uid
 * into this one. Each id setter creates Addition on first use, and each id getter returns 0 or an
 * empty string while Addition is still null.
 */
package cn.lannenia.peanut.bean;

import android.text.TextUtils;

import app.json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReportBody {

    public long group_id;

    public int group_type;
    public String session_id;

    private String reported_uid;
    private long report_type;
    private String reason;
    private List<String> snapshot;
    private List<String> audio;

    private List<Long> reported_uids;


    private Addition addition;
    /**
     * Set only through the constructor; when true, checkParams also requires a screenshot list.
     */
    private boolean must_shot;



    public void setShots(List<String> shot){
        this.snapshot = shot;
    }


    /**
     * Arrays.asList gives a fixed-size list backed by the array, so later code must not add to it
     * or remove from it.
     */
    public void setShots(String... shot) {
        this.snapshot = Arrays.asList(shot);
    }

    /**
     * Example: uid "7", type 3, must_shot true and no snapshot give false. An empty snapshot list
     * passes, since only null is rejected.
     */
    public boolean checkParams() {
        return !TextUtils.isEmpty(reported_uid)
                && report_type != 0 && (!must_shot || snapshot != null);
    }

    public ReportBody(String anti_uid, boolean must_shot) {
        this.reported_uid = anti_uid;
        this.must_shot = must_shot;
    }

    public String getAnti_uid() {
        return reported_uid;
    }

    public List<String> getAudio() {
        return audio;
    }

    public String getFeedbackType() {
        if (addition == null) return "";
        return addition.feedback_type;
    }

    public long getLiveRecodeId() {
        if (addition == null) return 0;
        return addition.live_record_id;
    }

    public String getReason() {
        return reason;
    }

    public List<String> getShots() {
        return snapshot;
    }

    public long getTrendId() {
        if (addition == null) return 0;
        return addition.trend_id;
    }

    public long getType() {
        return report_type;
    }

    public long getLantaRenId() {
        if (addition == null) return 0;
        return addition.voice_room_id;
    }

    /**
     * Copies only values that are set on other: non-empty strings, a non-zero type and positive
     * ids. It does nothing when other is null or has a different reported uid. audio,
     * reported_uids, tree_hole_id and chat_msg are not carried over.
     */
    public void merge(ReportBody other) {
        if (other == null) return;
        if (!TextUtils.equals(other.getAnti_uid(), getAnti_uid())) return;

        if (!TextUtils.isEmpty(other.getReason())) {
            setReason(other.getReason());
        }
        if (other.getType() != 0) {
            setType(other.getType());
        }
        if (!TextUtils.isEmpty(other.getFeedbackType())) {
            setFeedbackType(other.getFeedbackType());
        }

        if (other.getTrendId() > 0) {
            setTrendId(other.getTrendId());
        }

        if (other.getLiveRecodeId() > 0) {
            setLiveRecodeId(other.getLiveRecodeId());
        }

        if (other.getLantaRenId() > 0) {
            setLantaRenId(other.getLantaRenId());
        }

        // Both lists are sorted in place, including other's, so the JSON comparison below ignores
        // order.
        List<String> newShot = other.getShots();

        if (newShot != null) {
            Collections.sort(newShot);
        }
        if (getShots() != null) {
            Collections.sort(getShots());
        }

        // Example: own shots [b, a] and other's [c] sort to [a, b] and [c]; their JSON differs, so
        // the result is [c, a, b]. Equal lists leave this body unchanged. When only other has
        // shots, its list object is adopted as it is.
        if (newShot != null && getShots() != null) {
            if (!TextUtils.equals(JsonUtils.toJson(newShot), JsonUtils.toJson(getShots()))) {
                // a fixed-size list (from setShots(String...)) cannot grow, so merge into a copy
                List<String> merged = new ArrayList<>(newShot);
                merged.addAll(getShots());
                setShots(merged);
            }
        } else if (newShot != null) {
            setShots(newShot);
        }

    }


    /**
     * The private constructor confines creation to ReportBody, whose setters create one on first
     * use.
     */
    public class Addition {
        public String feedback_type; // 反馈类型
        public String chat_msg;  //  关联的IM消息
        public long trend_id; //  动态ID
        public long live_record_id; // 直播间录制ID
        public long voice_room_id; //  语音房房间ID
        public long tree_hole_id; // 树洞ID

        private Addition() {
        }
    }

    public void setAntiUid(String reported_uid) {
        this.reported_uid = reported_uid;
    }

    public void setAudio(List<String> audio) {
        this.audio = audio;
    }

    public void setFeedbackType(String feedbackType) {
        if (addition == null) {
            addition = new Addition();
        }
        addition.feedback_type = feedbackType;
    }

    public void setLiveRecodeId(long liveRecodeId) {
        if (addition == null) {
            addition = new Addition();
        }
        addition.live_record_id = liveRecodeId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }


    public void setReportedUIDs(List<Long> uids) {
        this.reported_uids = uids;
    }

    public void setDraveNoID(long draveNoID) {
        if (addition == null) {
            addition = new Addition();
        }
        addition.tree_hole_id = draveNoID;
    }

    public void setTrendId(long trendId) {
        if (addition == null) {
            addition = new Addition();
        }
        addition.trend_id = trendId;
    }

    public void setType(long type) {
        this.report_type = type;
    }

    public void setLantaRenId(long roomId) {
        if (addition == null) {
            addition = new Addition();
        }
        addition.voice_room_id = roomId;
    }

}
