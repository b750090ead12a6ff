/*
 * Carries a game's display data (names, images, status text, start time, audience and player
 * counts, room id) as a data class with nullable fields that can be filled from JSON and passed
 * through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back by position into the constructor. Both sides must keep
 * the same order and matching read and write types. Nullable numbers are sent with a presence
 * flag, while strings and the avatar list rely on Parcel's own null handling.
 */
package cn.lannenia.peanut.module.homev3.recommend.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GameInfoV3Bean(
    val game_background: String? = "",// 背景图
    val game_name: String? = "",// 游戏名
    val game_icon: String? = "",
    val game_record_id: String? = "",//游戏id
    val game_status: String? = "",//游戏状态
    val game_status_desc: String? = "",//游戏状态展示文字
    val match_record_id: String? = "",// 游戏唯一id
    val match_record_start_time: Long? = 0L,// 游戏开始时间戳
    val match_record_start_time_desc: String? = "",// 游戏开始倒计时文字
    val game_ready_status_desc: String? = "",//游戏未开始的描述文字
    val mike_user_count: Long?= 0L,// 开麦人数
    val room_user_count: Long?= 0L,// 房间人数
    val player_avatars: ArrayList<String>? = null,//游戏玩家头像集合
    val player_count: Int? = 0,// 游戏人数
    val player_limit: Int? = 0,// 要求人数
    val voice_room_id: Long? = 0L,//语音房id
    @SerializedName("switch_source")
    var switchSource:String? ="",
) : Parcelable {

    /**
     * This is an exact, case-sensitive match, so a null status or any other value, such as
     * "playing", gives false.
     */
    fun isGamePlaying(): Boolean {//是否在游戏中
        return "PLAYING" == game_status
    }

    /**
     * The order of writes here defines the parcel layout. For example, if mike_user_count is null
     * and room_user_count is 5, this writes 0, then 1 and 5L; the reader takes the 0, skips the
     * long for mike, then reads 1 and 5L.
     */
    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeString(game_background)
        dest.writeString(game_name)
        dest.writeString(game_icon)
        dest.writeString(game_record_id)
        dest.writeString(game_status)
        dest.writeString(game_status_desc)
        dest.writeString(match_record_id)
        // nullable numbers are written as a presence flag followed by the value
        if (match_record_start_time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(match_record_start_time)
        }
        dest.writeString(match_record_start_time_desc)
        dest.writeString(game_ready_status_desc)
        if (mike_user_count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(mike_user_count)
        }
        if (room_user_count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(room_user_count)
        }
        // A null list is written so that createStringArrayList gives back null, not an empty list.
        dest.writeStringList(player_avatars)
        if (player_count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(player_count)
        }
        if (player_limit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(player_limit)
        }
        if (voice_room_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(voice_room_id)
        }
        // This is the last value written, so any new field appended here needs a matching read at
        // the end of createFromParcel.
        dest.writeString(switchSource)
    }

    /**
     * Returning 0 means the parcel contains no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameInfoV3Bean> = object : Parcelable.Creator<GameInfoV3Bean> {
            override fun createFromParcel(parcel: Parcel): GameInfoV3Bean {
                // Kotlin evaluates the arguments left to right, so each flag readInt runs before
                // its value is read. Reordering the constructor parameters would assign values to
                // the wrong fields.
                return GameInfoV3Bean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString())
            }

            // Returns an array of the requested size filled with nulls, for Parcel to populate.
            override fun newArray(i: Int): Array<GameInfoV3Bean?> {
                return arrayOfNulls(i)
            }
        }
    }
}
