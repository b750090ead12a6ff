/*
 * Holds a user's fan-club membership state and badge, and passes it between Android components as
 * a Parcelable. writeToParcel writes four ints, a tag presence flag with the nested tag, and then
 * the name. The private top-level FansClub(parcel) function reads them back in exactly that order,
 * so the two must always change together.
 */
package cn.lannenia.peanut.bean.room.fans

import android.os.Parcel
import android.os.Parcelable

data class FansClub(
    // 用户粉丝团激活状态（0未激活、1激活）
    val activate_status: Int = 0,
    // 降级天数（即用户有可能被降）
    val lose_days: Int,
    // 用户等级
    val level: Int,
    // 用户是否加入(0否 1是)
    val join_status: Int = 0,
    // 徽章
    val tag: FansClubTag? = null,
    // 粉丝团名字
    val name: String?
) : Parcelable {
    fun getFansLevel(): Int {
        // Gives the level only when the user has both joined and activated. For example,
        // join_status 1 with activate_status 0 returns -1.
        if (join_status == 1 && activate_status == 1) return level
        return -1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(activate_status)
            writeInt(lose_days)
            writeInt(level)
            writeInt(join_status)
            // A leading 0 or 1 tells the reader whether FansClubTag fields follow.
            if (tag == null) {
                writeInt(0)
            } else {
                writeInt(1)
                tag.writeToParcel(parcel, flags)
            }
            writeString(name)
        }
    }

    companion object CREATOR : Parcelable.Creator<FansClub> {
        override fun createFromParcel(parcel: Parcel): FansClub {
            return FansClub(parcel)
        }

        override fun newArray(size: Int): Array<FansClub?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Arguments are positional, matching the constructor's parameter order and the write order.
 */
private fun FansClub(parcel: Parcel): FansClub {
    return FansClub(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else FansClubTag.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )
}
