package cn.lannenia.peanut.module.lantaren.podcast

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PodcastBean(
    /**
     * 单集ID
     */
    @SerializedName("id")
    var id: Long,
    /**
     * 父专辑id
     */
    @SerializedName("parent_id")
    var parentSetId: Long,
    /**
     * 索引数
     */
    @SerializedName("index")
    var index: Int,
    /**
     * 标题
     */
    @SerializedName("title")
    var title: String?,
    /**
     * 封面
     */
    @SerializedName("cover")
    var cover: String?,
    /**
     * 音频地址
     */
    @SerializedName("audio_url")
    var audioUrl: String?,
    /**
     * 播放时间
     */
    @SerializedName("playback_time")
    var playbackTime: Long,
    /**
     * 总时间
     */
    @SerializedName("total_duration")
    var totalDuration: Long,
    /**
     * 进度时间间隔
     */
    @SerializedName("heart_beat_time_interval")
    var heartBeatTimeInterval: Int,
) : Parcelable {
    /** The names the player and its playlist read the episode's id, index, title and position under. */
    val beanId: Long get() = id

    val beanIndex: Int get() = index

    val beanTitle: String? get() = title

    val playbackPosition: Long get() = playbackTime
}
