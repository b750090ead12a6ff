/*
 * Describes a video card's playback data, filled by Gson through the SerializedName keys and
 * Serializable so it can be passed as a whole; every field is nullable and defaults to null, so a
 * missing key leaves its field null.
 */
package cn.lannenia.im.bean.room

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isLoopPlay is worked out from playMode on each access and is true only for the exact,
 * case-sensitive value LOOP; a null or any other mode means no loop.
 */
@Keep
@Suppress("unused")
open class LantaRenVideoCardBean(
    /**
     * 封面地址
     */
    @SerializedName("cover")
    val cover: String? = null,
    /**
     * 时长
     */
    @SerializedName("duration")
    val duration: Int? = null,
    /**
     * 异常时间
     */
    @SerializedName("error_time")
    val errorTime: Int? = null,
    /**
     * 视频ID
     */
    @SerializedName("id")
    val id: Int? = null,
    /**
     * 播放模式
     */
    @SerializedName("play_mode")
    val playMode: String? = null,
    /**
     * 播放时间
     */
    @SerializedName("play_time")
    val playTime: Int? = null,
    /**
     * 记录ID
     */
    @SerializedName("record_id")
    val recordId: Int? = null,
    /**
     * 同步播放时间
     */
    @SerializedName("sync_time")
    val syncTime: Int? = null,
    /**
     * 标题
     */
    @SerializedName("title")
    val title: String? = null,
    /**
     * 视频地址
     */
    @SerializedName("video_url")
    val videoUrl: String? = null,
) : Serializable {
    /**
     * 是否循环播放
     */
    val isLoopPlay: Boolean
        get() = playMode == "LOOP"
}
