/*
 * Gson-mapped payload that carries a nullable list of per-user volume entries, each pairing a
 * numeric uid with an integer volume.
 */
package cn.dorlalin.rtc.ne;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 玩家同步数据(玩家volume)
 */
@Keep
public class PlayerSyncContentBean {
    @SerializedName("regions")
    @Nullable
    public List<Region2> regions;

    public static class Region2 {
        @SerializedName("uid")
        public long uid;
        @SerializedName("volume")
        public int volume;
    }
}
