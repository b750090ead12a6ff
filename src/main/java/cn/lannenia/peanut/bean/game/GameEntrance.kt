/*
 * Lets a game entrance (id, icon, scheme) travel in a Parcel: writeToParcel writes its three
 * strings, and CREATOR reads them back in the same order.
 */
package cn.lannenia.peanut.bean.game

import android.os.Parcel
import android.os.Parcelable

/**
 * 开黑entrance
 */
data class GameEntrance(
    val game_id: String? = null,
    val icon: String? = "",
    val scheme: String? = ""
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(game_id)
            writeString(icon)
            writeString(scheme)
        }

    }

    override fun describeContents() = 0


    companion object {


        @JvmField
        val CREATOR: Parcelable.Creator<GameEntrance> = object : Parcelable.Creator<GameEntrance> {
            override fun createFromParcel(parcel: Parcel): GameEntrance {
                return parcel.run {
                    // Arguments map by position, so the reads must follow game_id, icon, scheme; a
                    // null that was written reads back as null, not as the "" default.
                    GameEntrance(readString(), readString(), readString())
                }
            }

            override fun newArray(size: Int): Array<GameEntrance?> {
                return arrayOfNulls(size)
            }
        }

    }
}
