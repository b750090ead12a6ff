/*
 * Has the same shape as GameScreenMsg plus a leading game_id. It is parcelled as five strings in
 * declaration order and is also Java-serializable.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class GameScreenMsgV2(
    val game_id: String? = null,// 游戏id
    var content: String? = null,
    val scheme: String? = null,
    val btn_img: String? = null,
    val bg_img: String? = null,
) : Parcelable, Serializable {

    /**
     * game_id is read first because writeToParcel writes it first. The other four follow as
     * content, scheme, btn_img, then bg_img.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(game_id)
        parcel.writeString(content)
        parcel.writeString(scheme)
        parcel.writeString(btn_img)
        parcel.writeString(bg_img)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameScreenMsgV2> {
        override fun createFromParcel(parcel: Parcel): GameScreenMsgV2 {
            return GameScreenMsgV2(parcel)
        }

        /**
         * Returns an all-null array of the requested size for Parcel to fill.
         */
        override fun newArray(size: Int): Array<GameScreenMsgV2?> {
            return arrayOfNulls(size)
        }
    }
}
