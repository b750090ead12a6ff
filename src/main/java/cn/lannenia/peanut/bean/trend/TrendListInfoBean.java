/*
 * Wraps one entry of a post list in private fields mapped from JSON. Each ITrendDetailData and
 * IScrollPlay accessor walks from item to item.content to a nested media object and returns null,
 * 0 or 0L as soon as a link is missing, so an entry without a post gives empty values instead of
 * an exception. The praise setters write into the ContentBean the entry holds, so anything that
 * holds the same object sees the change. For a Parcel, the whole entry becomes one Gson JSON
 * string, and CREATOR parses it back into a new object.
 */
package cn.lannenia.peanut.bean.trend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.json.JsonUtils;
import cn.lannenia.peanut.bean.BannerBean;
import cn.lannenia.peanut.bean.LantaRenListBean;

/**
 * 动态列表的一项。type 说明这一项是什么：动态（item）、房间（ROOM，room）、广告（BANNER，banners）、
 * 热榜（HOT_RANK，rank）、问答（QUESTION，question）、MV 生成中（MV_CREATE，mv_create），
 * 以及 SEAT、MBTI 等卡片。详情页用的 {@link ITrendDetailData} 都从 item 和它的 content 里取。
 * 写进 Parcel 的是整项的 JSON，读回时按同一个类解析。
 */
public class TrendListInfoBean implements ITrendDetailData, IScrollPlay, Parcelable {
    /**
     * This is the raw entry type; getItemType prefers item.type whenever item is present.
     */
    private String type;
    private TrendDetailBean item;
    private LantaRenListBean room;
    private List<BannerBean> banners;
    private TrendRankBean rank;
    private TrendListQuestion question;
    private GenerateContentBean mv_create;
    private PraiseFastCommentInfoBean praiseInfo;
    private Long score;

    public TrendListInfoBean() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TrendDetailBean getItem() {
        return item;
    }

    public void setItem(TrendDetailBean item) {
        this.item = item;
    }

    public LantaRenListBean getRoom() {
        return room;
    }

    public void setRoom(LantaRenListBean room) {
        this.room = room;
    }

    public List<BannerBean> getBanners() {
        return banners;
    }

    public TrendRankBean getRank() {
        return rank;
    }

    public TrendListQuestion getQuestion() {
        return question;
    }

    public void setQuestion(TrendListQuestion question) {
        this.question = question;
    }

    public GenerateContentBean getMv_create() {
        return mv_create;
    }

    /**
     * 点赞后服务端回的快评和动画配置，只在内存里挂在这一项上。
     */
    public PraiseFastCommentInfoBean getPraiseInfo() {
        return praiseInfo;
    }

    public void setPraiseInfo(PraiseFastCommentInfoBean praiseInfo) {
        this.praiseInfo = praiseInfo;
    }

    public boolean isRoomType() {
        return "ROOM".equals(type);
    }

    @Override
    public String getCoverUrl() {
        // The cover is chosen by priority: the video cover, then the AI song's cover, then the
        // highlight's cover, then content.videoCover. For example, a post with song_ai and
        // highlight_ktv and no video returns the song_ai cover, and a video with a null cover
        // falls through to the song checks.
        ContentBean content = getContent();
        if (content == null) {
            return null;
        }
        if (content.video != null && content.video.getVideo_cover() != null) {
            return content.video.getVideo_cover();
        }
        if (content.song_ai != null) {
            return content.song_ai.getCoverOrSongCover();
        }
        if (content.highlight_ktv != null) {
            return content.highlight_ktv.getCoverOrSongCover();
        }
        // This is reached only with no video cover, no song_ai and no highlight_ktv, and it may be
        // null itself.
        return content.videoCover;
    }

    /**
     * What the list plays for this item: the song's or highlight's audio, else the voice.
     */
    @Override
    public String getUrl() {
        ContentBean content = getContent();
        if (content == null) {
            return null;
        }
        // content.video is never checked here, so a post with only a video and no voice returns
        // null.
        if (content.song_ai != null) {
            return content.song_ai.contentUrl;
        }
        if (content.highlight_ktv != null) {
            return content.highlight_ktv.contentUrl;
        }
        return content.voice == null ? null : content.voice.voice_url;
    }

    @Override
    public Boolean isVerify() {
        // Returns a boxed Boolean that is never null; it is false both without item and when the
        // post is not under review.
        return item != null && item.verifying;
    }

    @Override
    public String getSongTitle() {
        ContentBean content = getContent();
        if (content == null) {
            return null;
        }
        if (content.song_ai != null) {
            return content.song_ai.songName;
        }
        // Uses the same song_ai-first order as getUrl.
        return content.highlight_ktv == null ? null : content.highlight_ktv.songName;
    }

    @Override
    public int getPraiseStatus() {
        ContentBean content = getContent();
        // Returns 0 when there is no content; otherwise it returns the raw praise_status.
        return content == null ? 0 : content.praise_status;
    }

    @Override
    public ContentBean getContent() {
        TrendDetailBean detail = getItem();
        return detail == null ? null : detail.content;
    }

    @Override
    public VideoInfoBean getVideoInfo() {
        ContentBean content = getContent();
        return content == null ? null : content.video;
    }

    @Override
    public TrendDetailBean getTrendDetailInfo() {
        return getItem();
    }

    @Override
    public AuthorBean getAuthor() {
        TrendDetailBean detail = getItem();
        return detail == null ? null : detail.author;
    }

    @Override
    public int getPraiseCount() {
        ContentBean content = getContent();
        return content == null ? 0 : content.praise_count;
    }

    @Override
    public void setPraiseStatus(int status) {
        // Does nothing when the entry has no content, for example when item is null, so the new
        // status is dropped without an error.
        ContentBean content = getContent();
        if (content != null) {
            content.praise_status = status;
        }
    }

    @Override
    public void setPraiseCount(int count) {
        // Like setPraiseStatus, this drops the count when there is no content.
        ContentBean content = getContent();
        if (content != null) {
            content.praise_count = count;
        }
    }

    @Override
    public String getPraiseIcon() {
        ContentBean content = getContent();
        // Only a highlight_ktv post has a praise icon; every other entry gets null.
        return content == null || content.highlight_ktv == null ? null : content.highlight_ktv.praiseIcon;
    }

    @Override
    public MusicTimbre getMusicTimbre() {
        TrendDetailBean detail = getItem();
        // Timbre and music cover come from the detail, not from content.
        return detail == null ? null : detail.musicTimbre;
    }

    @Override
    public MusicCover getMusicCover() {
        TrendDetailBean detail = getItem();
        return detail == null ? null : detail.musicCover;
    }

    @Override
    public String getVideoUrl() {
        VideoInfoBean video = getVideoInfo();
        return video == null ? null : video.getVideo_url();
    }

    @Override
    public String getItemType() {
        TrendDetailBean detail = getItem();
        // Returns the detail's own type, such as POST or SEAT, and falls back to the entry's type
        // only when item is null.
        return detail == null ? type : detail.type;
    }

    @Override
    public Long getVideoDuration() {
        ContentBean content = getContent();
        if (content == null) {
            return null;
        }
        // The video's own duration wins; a video with a null duration, or no video at all, falls
        // back to content.videoDuration.
        if (content.video != null && content.video.getVideo_duration() != null) {
            return content.video.getVideo_duration();
        }
        return content.videoDuration;
    }

    @Override
    public long getPostId() {
        ContentBean content = getContent();
        // Returns 0L as the post id when there is no content.
        return content == null ? 0L : content.post_id;
    }

    @Override
    public Long getScore() {
        return score;
    }

    @Override
    public Long getRecordId() {
        ContentBean content = getContent();
        // Only an AI song post carries a record id; every other entry gets null.
        return content == null || content.song_ai == null ? null : content.song_ai.recordId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested item and praiseInfo are part of the JSON; the copy read back is a separate
        // object, so changes to it do not reach this one.
        dest.writeString(JsonUtils.getGson().toJson(this));
    }

    public static final Creator<TrendListInfoBean> CREATOR = new Creator<TrendListInfoBean>() {
        @Override
        public TrendListInfoBean createFromParcel(Parcel source) {
            return JsonUtils.getGson().fromJson(source.readString(), TrendListInfoBean.class);
        }

        @Override
        public TrendListInfoBean[] newArray(int size) {
            return new TrendListInfoBean[size];
        }
    };
}
