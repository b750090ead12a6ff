/*
 * Holds one interaction notice: who sent it, when, its content and, depending on its type, a
 * voice-timbre notice or a voice comment. isTimbreNotice compares the interactive_type string with
 * the single constant declared here. The nested classes give the shapes of the content, the timbre
 * notice and the voice comment, and SerializedName maps their snake_case keys to camelCase fields.
 */
package cn.lannenia.peanut.bean;

import android.text.TextUtils;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InteractiveBean {
    public String nick_name = "";
    public String avatar = "";
    public long create_time;
    public String desc = "";
    public String schema = "";
    public int sex;
    public long uid;
    public InteractiveContent content;
    @SerializedName("interactive_type")
    public String interactiveType;
    /**
     * 音色提醒类型
     */
    public static final String SONG_AI_TIMBRE_NOTICE = "SONG_AI_TIMBRE_NOTICE";

    @SerializedName("timbre_notice")
    public TimbreNoticeBean timbreNotice;

    /**
     * The comment's id, reported with its voice playback.
     */
    public Long id;

    /**
     * A voice comment's recording; null for every other notice.
     */
    @SerializedName("voice_comment")
    public VoiceCommentBean voiceCommentBean;

    /**
     * TextUtils.equals returns false against null here because the constant is never null, so a
     * missing type is not a timbre notice.
     */
    public boolean isTimbreNotice() {
        return TextUtils.equals(SONG_AI_TIMBRE_NOTICE, interactiveType);
    }

    /**
     * voice_duration starts at 0 and the strings start empty, while images and media stay null
     * until set.
     */
    public static class InteractiveContent {
        public long uid;
        public Long id;
        public Long voice_duration = 0L;
        public String title = "";
        public String voice_url = "";
        public int fee;
        public boolean paid;
        public List<String> images;
        public MediaBean media;
        public long trend_id;
    }

    public static class TimbreNoticeBean {
        @SerializedName("uid")
        public Long uid;
        @SerializedName("id")
        public Long id;
        @SerializedName("name")
        public String name;
        @SerializedName("detail_url")
        public String detailUrl;
        @SerializedName("avatar")
        public String avatar;
        public String cover;
    }

    /**
     * Both fields are boxed and stay null when their keys are absent.
     */
    public static class VoiceCommentBean {
        @SerializedName("voice_url")
        public String voiceUrl;
        @SerializedName("voice_duration")
        public Long voiceDuration;
    }
}
