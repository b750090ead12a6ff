/*
 * Holds one post's detail as public fields mapped from JSON, with getters for type, author and
 * content and two checks on type. It goes into a Parcel as a single JSON string: writeToParcel
 * serializes the whole object with the shared Gson instance, and CREATOR parses that string back
 * into a new object, so there is no per-field parcel code.
 */
package cn.lannenia.peanut.bean.trend;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.json.JsonUtils;

/**
 * 动态详情：作者（author）、内容（content）和点赞后挂上的快评（fast_comment）。
 * type 是动态的类型，如 POST、POST_VIDEO、SEAT、MBTI。写进 Parcel 的是整个对象的 JSON。
 */
public class TrendDetailBean implements Parcelable {
    public String type;
    public AuthorBean author;
    public ContentBean content;
    public FastCommentInfoBean fast_comment;
    /**
     * 审核中的动态
     */
    public boolean verifying;
    @SerializedName("music_tag")
    public String musicTag;
    @SerializedName("music_timbre")
    public MusicTimbre musicTimbre;
    @SerializedName("music_cover")
    public MusicCover musicCover;
    /**
     * The author's greeting animation setting: showHi() tells whether the list plays it.
     */
    public HiConfigBean hi;
    /**
     * The praise that came with a fast comment; present when the post was praised that way.
     */
    public PraiseBean praise;

    public TrendDetailBean() {
    }

    public String getType() {
        return type;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public ContentBean getContent() {
        return content;
    }

    public boolean isMBTI() {
        // Comparing from the literal side returns false instead of throwing when type is null.
        return "MBTI".equals(type);
    }

    public boolean isSEAT() {
        return "SEAT".equals(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field needs no change here, but a field Gson skips, such as a transient one, is
        // lost on the round trip.
        dest.writeString(JsonUtils.getGson().toJson(this));
    }

    public static final Creator<TrendDetailBean> CREATOR = new Creator<TrendDetailBean>() {
        @Override
        public TrendDetailBean createFromParcel(Parcel source) {
            return JsonUtils.getGson().fromJson(source.readString(), TrendDetailBean.class);
        }

        @Override
        public TrendDetailBean[] newArray(int size) {
            return new TrendDetailBean[size];
        }
    };
}
