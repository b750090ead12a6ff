/*
 * Payload for saving recorded clips of a room's video, which Gson serializes under snake_case
 * keys.
 */
package cn.lannenia.peanut.bean.highlight

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HighlightSaveRequest(
    @SerializedName("game_id")
    var gameId: Long?,
    @SerializedName("live_record_id")
    var liveRecordId: Long?, //视频ID
    @SerializedName("records")
    var recordList: MutableList<HighlightRecordBean>?, //录制的片段集合
    @SerializedName("room_id")
    var roomId: Long?, //房间ID
    @SerializedName("lyric_content")
    var lyricContent: String? //视频字幕内容
)
