/*
 * Describes one game entry with name, icon, battle_game_type and scheme. It is parcelled as four
 * strings in that order.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

/**
 * 游戏列表bean类
 *
 */
class GamesBean constructor(
    var name: String = "",
    var game_icon: String = "",
    var battle_game_type: String = "",
    val scheme: String? = ""
): Parcelable {

    /**
     * The first three reads use !! because those fields are non-null, so a null read there throws.
     * scheme is nullable, so a null read passes through.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(game_icon)
        parcel.writeString(battle_game_type)
        parcel.writeString(scheme)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GamesBean> {
        override fun createFromParcel(parcel: Parcel): GamesBean {
            return GamesBean(parcel)
        }

        override fun newArray(size: Int): Array<GamesBean?> {
            return arrayOfNulls(size)
        }
    }
}
