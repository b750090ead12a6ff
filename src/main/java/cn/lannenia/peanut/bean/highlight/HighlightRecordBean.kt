/*
 * Describes one recorded song highlight, which Gson reads from JSON and which travels between
 * Android components as a Parcelable. Every constructor parameter has a default, so Kotlin emits a
 * no-arg constructor, and Gson keeps these defaults for keys missing from the JSON.
 */
package cn.lannenia.peanut.bean.highlight

import android.os.Parcelable

import androidx.annotation.Keep

import cn.dorlalin.record.KTVRecordBean

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class HighlightRecordBean(
    @SerializedName("content_duration")
    var contentDuration: Int? = 0,

    @SerializedName("content_url")
    var contentUrl: String? = "",

    @SerializedName("full_score")
    var fullScore: Int? = 0,

    var score: Int? = 0,

    @SerializedName("singer_nick_name")
    var singerNickName: String? = "",

    @SerializedName("song_id")
    var songId: String? = "",

    @SerializedName("song_name")
    var songName: String? = "",

    @SerializedName("song_cover")
    val songCover: String? = "",
    @SerializedName("end_ms")
    val endMs: Long? = 0L,
    @SerializedName("start_ms")
    val startMs: Long? = 0L,
    //片段本地音频位置
    @Transient
    var localAudioPath: String? = "",

    @SerializedName("auto")
    var autoRecording: Int = 0,

    var playStatus: Int? = 0,

    @Transient
    var isSelected: Boolean? = false,

    @Transient
    var progress: Int = 0, //进度

    @Transient
    var record: KTVRecordBean? = null,

    //是否有歌词
    @SerializedName("has_lyric")
    var hasLyric: Int = 0
) : Parcelable
