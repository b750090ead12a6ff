/*
 * Carries two int checks for joining a game, real_auth and time_limit, through a Parcel as two
 * plain ints with no presence flags.
 */
package cn.lannenia.peanut.bean.game

import android.os.Parcel
import android.os.Parcelable

/**
 * 加入游戏环节检测bean类
 */
data class GameJoinCheckResp(
    var real_auth: Int = 0,
    var time_limit: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(real_auth)
        parcel.writeInt(time_limit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameJoinCheckResp> = object : Parcelable.Creator<GameJoinCheckResp> {
            override fun createFromParcel(parcel: Parcel): GameJoinCheckResp {
                // Kotlin evaluates arguments left to right, so the first int read becomes
                // real_auth and the second becomes time_limit, which matches the write order.
                return GameJoinCheckResp(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<GameJoinCheckResp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
