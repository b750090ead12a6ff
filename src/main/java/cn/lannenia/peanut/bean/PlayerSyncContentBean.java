/*
 * Maps a player sync payload's regions array to a list, each entry pairing a user id with an int
 * volume.
 */
package cn.lannenia.peanut.bean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 音频播放器同步数据
 */
public class PlayerSyncContentBean {

    @SerializedName("regions")
    public List<Regions> regions;

    public static class Regions {
        @SerializedName("volume")
        public int volume;
        @SerializedName("uid")
        public Long uid;
    }
}
