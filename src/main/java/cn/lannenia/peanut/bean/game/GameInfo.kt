/*
 * Parcels a game info bundle made of an optional entrance, an optional list of entrances and an
 * optional notice message. writeToParcel writes each one in turn behind an int presence flag, and
 * CREATOR reads them back in the same order. Each item is handed to its own writeToParcel and
 * CREATOR.
 */
package cn.lannenia.peanut.bean.game

import android.os.Parcel
import android.os.Parcelable

/**
 * 游戏信息
 */
data class GameInfo(
    val cultivation_entrance: GameEntrance? = null,
    val interact_game_entrances: List<GameEntrance>? = null,
    val notice_msg: GameNoticeMsg? = null
) : Parcelable {


    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 每个可空字段先写入标记：0 为空，1 后跟内容
        val entrance = cultivation_entrance
        if (entrance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            entrance.writeToParcel(dest, flags)
        }
        val entrances = interact_game_entrances
        if (entrances == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count goes before the items so the reader knows how many to read; an empty list
            // writes flag 1 and count 0, and it reads back as an empty list, not null.
            dest.writeInt(entrances.size)
            for (item in entrances) {
                item.writeToParcel(dest, flags)
            }
        }
        val msg = notice_msg
        if (msg == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        msg.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameInfo> = object : Parcelable.Creator<GameInfo> {
            override fun createFromParcel(parcel: Parcel): GameInfo {
                val entrance = if (parcel.readInt() == 0) null else GameEntrance.CREATOR.createFromParcel(parcel)
                val list: ArrayList<GameEntrance>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    var i = 0
                    // Reads exactly size entrances: with size 2 the loop runs for i = 0 and 1,
                    // which leaves the parcel positioned at the notice-message flag.
                    while (i != size) {
                        list.add(GameEntrance.CREATOR.createFromParcel(parcel))
                        i++
                    }
                }
                val msg = if (parcel.readInt() != 0) GameNoticeMsg.CREATOR.createFromParcel(parcel) else null
                return GameInfo(entrance, list, msg)
            }

            override fun newArray(size: Int): Array<GameInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
