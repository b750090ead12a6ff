/*
 * Holds one song entry with its room and record ids, mapped from JSON by Gson.
 */
package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

data class QuickSong(
    val song_id: String,
    val song_name: String?,
    val singer_name: String?,
    val song_describe: String?,
    val album_img: String?,
    val segment_begin: Long,
    val avatar_list: MutableList<String>?,
    val voice_room_type: String,
    val live_record_id: Long,
    val room_id: Long,
    @SerializedName("switch_source")
    var switchSource: String? = ""
)
