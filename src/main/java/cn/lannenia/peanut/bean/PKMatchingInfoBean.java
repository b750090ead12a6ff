/*
 * Holds one room PK match and parcels it by hand. Nullable numbers are boxed and travel through
 * writeValue and readValue, so null stays null. Nested objects go through writeParcelable and
 * readParcelable, and the score list through writeTypedList and createTypedArrayList. The
 * constructor and writeToParcel must list the twenty-one fields in the same order. End time,
 * scores, punish time, punish animation and killInfo are the only fields with setters.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import cn.lannenia.im.custom.roompk.LantaRenRtcHotSwitchInfo;

import com.lannenia.work.bean.PridaTecOverBean;

import java.util.List;

/**
 * PK 匹配信息：对方房间、PK 频道、结束与惩罚时间和双方得分（matching_infos）。
 * 进房信息里的 matching_info 与 PK 匹配接口返回的都是它。
 */
public class PKMatchingInfoBean implements Parcelable {
    private Long id;
    private Long chat_room_id;
    private String room_cover;
    private String room_name;
    private Long room_id;
    private Long end_time;
    private String channel_name;
    private String taunt_times;
    private String punish;
    private String cdn;
    private String media_type;
    private Integer boss_seat;
    private Integer roomPkVersion;
    /**
     * This is a primitive int, so a missing value reads as 0 and is parcelled with writeInt.
     */
    private int roomPkHidePush;
    private String prt;
    private LantaRenRtcHotSwitchInfo hs;
    private int rs;
    /**
     * 双方得分，每方一项
     */
    private List<PridaTecOverBean> matching_infos;
    /**
     * 惩罚结束时间，0 为无惩罚
     */
    private Long punish_time;
    private String punish_animation;
    private KillInfoBean killInfo;

    public PKMatchingInfoBean() {
    }

    /**
     * Each read mirrors a write at the same position in writeToParcel. The class loaders passed to
     * readValue and readParcelable let the Parcel find the boxed and nested classes.
     */
    protected PKMatchingInfoBean(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        chat_room_id = (Long) in.readValue(Long.class.getClassLoader());
        room_cover = in.readString();
        room_name = in.readString();
        room_id = (Long) in.readValue(Long.class.getClassLoader());
        end_time = (Long) in.readValue(Long.class.getClassLoader());
        channel_name = in.readString();
        taunt_times = in.readString();
        punish = in.readString();
        cdn = in.readString();
        media_type = in.readString();
        boss_seat = (Integer) in.readValue(Integer.class.getClassLoader());
        roomPkVersion = (Integer) in.readValue(Integer.class.getClassLoader());
        roomPkHidePush = in.readInt();
        prt = in.readString();
        // readParcelable returns null when writeParcelable was given null, so hs and killInfo may
        // be null after a round trip.
        hs = in.readParcelable(LantaRenRtcHotSwitchInfo.class.getClassLoader());
        rs = in.readInt();
        // createTypedArrayList builds each entry with PridaTecOverBean.CREATOR and returns null
        // when a null list was written, which matches writeTypedList's null marker.
        matching_infos = in.createTypedArrayList(PridaTecOverBean.CREATOR);
        punish_time = (Long) in.readValue(Long.class.getClassLoader());
        punish_animation = in.readString();
        killInfo = in.readParcelable(KillInfoBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(chat_room_id);
        dest.writeString(room_cover);
        dest.writeString(room_name);
        dest.writeValue(room_id);
        dest.writeValue(end_time);
        dest.writeString(channel_name);
        dest.writeString(taunt_times);
        dest.writeString(punish);
        dest.writeString(cdn);
        dest.writeString(media_type);
        dest.writeValue(boss_seat);
        dest.writeValue(roomPkVersion);
        dest.writeInt(roomPkHidePush);
        dest.writeString(prt);
        // The flags are passed on so nested Parcelables see the same write flags as this object.
        dest.writeParcelable(hs, flags);
        dest.writeInt(rs);
        // Written with writeTypedList, so the reader needs the element CREATOR rather than a class
        // loader.
        dest.writeTypedList(matching_infos);
        dest.writeValue(punish_time);
        dest.writeString(punish_animation);
        dest.writeParcelable(killInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static CREATOR by name, and newArray only allocates nulls.
     */
    public static final Creator<PKMatchingInfoBean> CREATOR = new Creator<PKMatchingInfoBean>() {
        @Override
        public PKMatchingInfoBean createFromParcel(Parcel in) {
            return new PKMatchingInfoBean(in);
        }

        @Override
        public PKMatchingInfoBean[] newArray(int size) {
            return new PKMatchingInfoBean[size];
        }
    };

    @Nullable
    public Long getId() {
        return id;
    }

    @Nullable
    public Long getChat_room_id() {
        return chat_room_id;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public String getRoom_name() {
        return room_name;
    }

    @Nullable
    public Long getRoom_id() {
        return room_id;
    }

    @Nullable
    public Long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getTaunt_times() {
        return taunt_times;
    }

    public String getPunish() {
        return punish;
    }

    public String getCdn() {
        return cdn;
    }

    public String getMedia_type() {
        return media_type;
    }

    @Nullable
    public Integer getBoss_seat() {
        return boss_seat;
    }

    @Nullable
    public Integer getRoomPkVersion() {
        return roomPkVersion;
    }

    public int getRoomPkHidePush() {
        return roomPkHidePush;
    }

    public String getPrt() {
        return prt;
    }

    @Nullable
    public LantaRenRtcHotSwitchInfo getHs() {
        return hs;
    }

    public int getRs() {
        return rs;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    @Nullable
    public List<PridaTecOverBean> getMatching_infos() {
        return matching_infos;
    }

    public void setMatching_infos(List<PridaTecOverBean> matching_infos) {
        this.matching_infos = matching_infos;
    }

    /**
     * Because the field is boxed, null and 0 are separate results here.
     */
    @Nullable
    public Long getPunish_time() {
        return punish_time;
    }

    public void setPunish_time(Long punish_time) {
        this.punish_time = punish_time;
    }

    public String getPunish_animation() {
        return punish_animation;
    }

    public void setPunish_animation(String punish_animation) {
        this.punish_animation = punish_animation;
    }

    @Nullable
    public KillInfoBean getKillInfo() {
        return killInfo;
    }

    public void setKillInfo(KillInfoBean killInfo) {
        this.killInfo = killInfo;
    }
}
