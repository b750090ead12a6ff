/*
 * Holds one user enter-or-leave payload for a room: Gson fills the nullable properties from JSON,
 * with SerializedName mapping two snake_case keys, and Parcelize lets the object travel in a
 * Bundle or Intent.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads the primary-constructor properties, so adding one here also changes
 * the parcel layout.
 */
@Parcelize
data class LantaRenUserEnterOrLeaveBean(
    var voice_room_dynamic_data: LantaRenDynamicData?,
    val dun_info: DunInfo?,
    val game_screen_msg: GameScreenMsg?,
    val game_screen_msg_list: List<GameScreenMsgV2>? = null,
    val enter_room_config: EnterRoomConfig? = null,
    @SerializedName("welcome_config")
    val welcomeConfig: EnterRoomConfig? = null,
    @SerializedName("style_type")
    val styleType: Int? = null
) : Parcelable {

    override fun toString(): String {
        // Concatenation prints a null property as "null" and nested beans through their own
        // toString.
        return "LantaRenUserEnterOrLeaveBean(voice_room_dynamic_data=" + voice_room_dynamic_data + "" + dun_info +
            ", game_screen_msg=" + game_screen_msg + ", game_screen_msg_list=" + game_screen_msg_list +
            ", enter_room_config=" + enter_room_config + ", welcomeConfig=" + welcomeConfig +
            ", styleType=" + styleType + ""
    }
}
