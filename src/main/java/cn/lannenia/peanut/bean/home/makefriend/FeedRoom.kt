/*
 * Describes one room in a feed, keyed by a required voice_room_id, with optional tag, bottom
 * image, text, icon, game and room-type strings.
 */
package cn.lannenia.peanut.bean.home.makefriend

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedRoom(
    val tag_url: String? = null,
    val type: String,
    val voice_room_id: Long,
    val bottom_bg_img: String? = null,
    val bottom_content: String? = null,
    val bottom_icon: String? = null,
    val game_type: String? = null,
    val room_type: String? = null
) :  Parcelable {

    /**
     * The type field is meant to hold one of these values, but nothing here enforces it.
     */
    companion object {
        const val TYPE_NORMAL = "NORMAL" //普通房间
        const val TYPE_SONG = "SONG" //点唱房
        const val TYPE_GAME = "GAME" //游戏房
    }
}
