/*
 * Holds one post's content for the feed and detail screens. It passes between components by
 * turning the whole object into JSON with the app's Gson and parsing it back. Which media field is
 * set depends on the kind of post, and the nested classes carry each media's data. The local play
 * fields are not transient, so with default Gson settings the JSON parcel carries them along with
 * the rest.
 */
package cn.lannenia.peanut.bean.trend;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.json.JsonUtils;

/**
 * 动态的内容：文字、图片、视频、语音、音乐、AI 歌曲（song_ai）或 K 歌高光（highlight_ktv），
 * 话题和标签，以及评论数、点赞数和点赞状态。source 说明内容的来源（SONG_AI、HIGHLIGHT_KTV 等）。
 * playStatus、musicPlayStatus、progress、hideProgress 是列表播放时的本地状态，服务端不下发。
 */
public class ContentBean implements Parcelable {
    public long post_id;
    public String content;
    public List<ImagesInfoBean> images;
    public VideoInfoBean video;
    @SerializedName("post_video")
    public PostVideo postVideo;
    public Voice voice;
    public TrendMusicBean music;
    public SongInfo song_ai;
    public SongInfo highlight_ktv;
    public List<TopicInfoBean> topics;
    public List<TrendTagInfo> tags;
    public int comments_count;
    public int praise_count;
    /**
     * 1 已点赞
     */
    public int praise_status;
    public long create_time;
    public String source;
    /**
     * source_id and the other boxed numbers stay null when the server omits them, unlike the
     * primitive counts, which read as 0.
     */
    public Long source_id;
    @SerializedName("use_style")
    public TrendUseStyleBean useStyle;
    @SerializedName("hl_text")
    public String hlText;
    @SerializedName("share_web_content")
    public ShareWebContent shareWebContent;
    @SerializedName("video_duration")
    public Long videoDuration;
    @SerializedName("video_cover")
    public String videoCover;
    @SerializedName("title_trends")
    public TitleTrends titleTrends;
    /** 音乐动态的角标图（详情页歌名旁）的地址 */
    @SerializedName("music_tag")
    public String musicTag;
    @SerializedName("music_timbre")
    public MusicTimbre musicTimbre;
    @SerializedName("music_cover")
    public MusicCover musicCover;
    /** How the post was published; the comment report sends it as the push type. */
    @SerializedName("publish_source")
    public String publishSource;

    /**
     * 0 未播放，1 播放中，2 暂停
     */
    public int playStatus;
    public int musicPlayStatus;
    public int progress;
    public boolean hideProgress;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 写进 Parcel 的是整个对象的 JSON。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds a single JSON string, so every field, nested classes included, goes
        // through Gson. The SerializedName keys are used here too, so the parcel uses the same key
        // names as the server.
        dest.writeString(JsonUtils.getGson().toJson(this));
    }

    public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
        @Override
        public ContentBean createFromParcel(Parcel source) {
            // Parses the string into a new object. Fields absent from the JSON keep Java defaults
            // (0, false, null), and a null string gives a null ContentBean.
            return JsonUtils.getGson().fromJson(source.readString(), ContentBean.class);
        }

        @Override
        public ContentBean[] newArray(int size) {
            return new ContentBean[size];
        }
    };

    public long getPost_id() {
        return post_id;
    }

    public String getPublishSource() {
        return publishSource;
    }

    public List<ImagesInfoBean> getImages() {
        return images;
    }

    public int getComments_count() {
        return comments_count;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public int getPraise_status() {
        return praise_status;
    }

    /**
     * Only the status changes here; praise_count is left as it is, so a caller that toggles the
     * like must update the count separately.
     */
    public void setPraise_status(int praise_status) {
        this.praise_status = praise_status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public TrendUseStyleBean getUseStyle() {
        return useStyle;
    }

    public boolean isHideProgress() {
        return hideProgress;
    }

    public void setHideProgress(boolean hideProgress) {
        this.hideProgress = hideProgress;
    }

    /**
     * 短视频动态的视频
     */
    public static class PostVideo {
        public String video_url;
        public String video_cover_url;
        /**
         * Boxed, so a missing duration is null rather than 0. The top-level videoDuration is a
         * separate field.
         */
        public Long video_duration;
    }

    /**
     * 语音动态
     */
    public static class Voice {
        public String voice_url;
        public Long voice_duration;
        public String content_md5;
        public Long content_size;
    }

    /**
     * AI 歌曲和 K 歌高光共用的歌曲信息。cover 为空时用 songCover。
     */
    public static class SongInfo {
        public Long id;
        public Long recordId;
        public String songId;
        public String songName;
        public String songCover;
        public String cover;
        public Long coverId;
        public String singerNickName;
        public String contentUrl;
        public Long contentDuration;
        public String lyricUrl;
        /**
         * hasLyric is a boxed Integer, so it is null when absent, and unboxing it without a check
         * would throw.
         */
        public Integer hasLyric;
        public Long lyricStartMs;
        public Long lyricEndMs;
        public Long firstLyricStartMs;
        public String praiseIcon;
        public String stripSongAiBackground;

        /**
         * An empty cover counts as missing, just like null, so it falls back to songCover, which
         * may itself be null.
         */
        public String getCoverOrSongCover() {
            return cover == null || cover.isEmpty() ? songCover : cover;
        }
    }

    /**
     * 匹配类动态顶部的标题栏
     */
    public static class TitleTrends {
        public String bgImage;
        public String smallIcon;
        public String title;
        public String desc;
        public String descColor;
    }
}
