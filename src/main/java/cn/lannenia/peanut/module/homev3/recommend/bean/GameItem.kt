/*
 * Holds one game entry (title, icon, game type and scheme), filled from JSON with game_type mapped
 * to gameType. It parcels itself as four nullable strings in declaration order, and CREATOR reads
 * them back in the same order.
 */
package cn.lannenia.peanut.module.homev3.recommend.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GameItem(
    val title: String? = null,
    val icon: String? = null,
    @SerializedName("game_type")
    val gameType: String? = null,
    val scheme: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(gameType)
        parcel.writeString(scheme)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameItem> {
        override fun createFromParcel(parcel: Parcel): GameItem {
            // Kotlin evaluates arguments left to right, so these four reads line up with the
            // writes; reordering either side would swap the values.
            return GameItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GameItem?> {
            return arrayOfNulls(size)
        }
    }
}
