/*
 * Groups yesterday's encounters, a single new friend and a list of users met, with an entry icon
 * string, parsed by Gson and passed as a Parcelable. Nested users are written with
 * UserBean.writeToParcel and read back with UserBean.CREATOR. This format therefore depends on
 * UserBean keeping its own writes and reads in step.
 */
package cn.lannenia.peanut.module.message.braridex.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 *  曾经遇上你
 */
@Keep
data class UserSideBean(
    @SerializedName("min_entry_icon")
    // 会话顶部icon
    val minEntryIcon: String? = null,
    @SerializedName("yesterday_new_friend")
    // 昨日新朋友
    val yesterdayNewFriend: UserBean? = null,
    // 昨日遇到的人
    @SerializedName("yesterday_users")
    val yesterdayUsers: List<UserBean>? = null
) : Parcelable {

    /**
     * An empty yesterdayUsers list counts as no content, so a bean with no new friend and no users
     * gives false.
     */
    val hasPopupContent: Boolean
        get() = yesterdayNewFriend != null || !yesterdayUsers.isNullOrEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(minEntryIcon)
        val yesterdayNewFriend = this.yesterdayNewFriend
        if (yesterdayNewFriend == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            yesterdayNewFriend.writeToParcel(dest, flags)
        }
        val yesterdayUsers = this.yesterdayUsers
        // A null list writes flag 0 and returns early, so any field appended later must also be
        // written on this path.
        if (yesterdayUsers == null) {
            dest.writeInt(0)
            return
        }
        // presence flag, size, then each user
        dest.writeInt(1)
        dest.writeInt(yesterdayUsers.size)
        for (user in yesterdayUsers) {
            user.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserSideBean> {
        override fun createFromParcel(parcel: Parcel): UserSideBean {
            val minEntryIcon = parcel.readString()
            val yesterdayNewFriend = if (parcel.readInt() == 0) null else UserBean.CREATOR.createFromParcel(parcel)
            var yesterdayUsers: ArrayList<UserBean>? = null
            // Flag 0 leaves the list null, while flag 1 with size 0 builds an empty list, so null
            // and empty stay distinct. With two users, the reads are flag 1, size 2, then both
            // UserBean blocks in order.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                yesterdayUsers = ArrayList(size)
                var i = 0
                while (i != size) {
                    yesterdayUsers.add(UserBean.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return UserSideBean(
                minEntryIcon = minEntryIcon,
                yesterdayNewFriend = yesterdayNewFriend,
                yesterdayUsers = yesterdayUsers
            )
        }

        override fun newArray(size: Int): Array<UserSideBean?> {
            return arrayOfNulls(size)
        }
    }
}
