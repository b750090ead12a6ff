/*
 * Maps the short JSON keys of a game record to readable fields: game, turtle and host ids, player
 * ids, clues, a status and three optional times.
 */
package cn.lannenia.peanut.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HGTGame {
    @SerializedName("gid")
    public long gameId;
    @SerializedName("tid")
    public long turtleId;
    @SerializedName("hid")
    public Long hostId;
    @SerializedName("ps")
    public List<Long> players;
    @SerializedName("c")
    @Nullable
    public List<Integer> clues;
    @SerializedName("s")
    public int status;
    /**
     * Boxed Long so an absent time stays null rather than 0.
     */
    @SerializedName("st")
    @Nullable
    public Long startTime;
    @SerializedName("et")
    @Nullable
    public Long endTime;
    @SerializedName("ut")
    @Nullable
    public Long updateTime;
}
