package cn.lannenia.peanut.bean.room.guide

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A room that a new user is guided into: its host (id, nickname, avatar, sex 1 for a man, age and
 * voice greeting), the room's id and the text of the join button.
 */
@Parcelize
data class RoomGuideBean(
    var voice_room_id: Long = 0,
    var user_id: Long = 0,
    var nick_name: String = "",
    var avatar: String = "",
    var sex: Int = 0,
    var age: Int = 0,
    var voice_url: String? = null,
    var button: String? = null,
) : Parcelable
