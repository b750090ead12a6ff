/*
 * Carries an anchor-side reminder: a tag text, a title, an optional new friend and an optional
 * list of users, parsed by Gson and passed as a Parcelable. The parcel layout is two strings, then
 * a 0/1 flag before the friend, then a flag, a count and each user for the list.
 */
package cn.lannenia.peanut.module.message.braridex.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnchorSideBean(
        @SerializedName("tag_text")
        val tagText: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("yesterday_new_friend")
        val yesterdayNewFriend: UserBean? = null,
        @SerializedName("yesterday_users")
        val yesterdayUsers: List<UserBean>? = null
) : Parcelable {
    /**
     * This is false when both are null, and also when only an empty list is present.
     */
    val hasPopupContent: Boolean
        get() {
            // 新认识
            return yesterdayNewFriend != null ||
                    (yesterdayUsers != null && yesterdayUsers.isNotEmpty()) // 昨日认识
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.tagText)
        parcel.writeString(this.title)
        // The flag lets createFromParcel learn whether a friend follows before it calls UserBean's
        // creator.
        if (this.yesterdayNewFriend == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.yesterdayNewFriend.writeToParcel(parcel, flags)
        }
        if (this.yesterdayUsers == null) {
            parcel.writeInt(0)
        } else {
            // 非空标记、长度，然后逐个写入
            parcel.writeInt(1)
            // The count tells the reader how many UserBean records to read. An empty list writes 1
            // then 0 and comes back as an empty list, not null.
            parcel.writeInt(this.yesterdayUsers.size)
            for (user in this.yesterdayUsers) {
                user.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnchorSideBean> = object : Parcelable.Creator<AnchorSideBean> {
            override fun createFromParcel(source: Parcel): AnchorSideBean { // 从序列化后的对象中创建原始对象
                return AnchorSideBean(source.readString() // tagText
                        , source.readString() // title
                        , run {
                    var yesterdayNewFriend: UserBean? = null
                    if (source.readInt() != 0) {
                        // 不为null
                        yesterdayNewFriend = UserBean.CREATOR.createFromParcel(source)
                    }
                    yesterdayNewFriend
                } // yesterdayNewFriend
                        , if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val users = ArrayList<UserBean>(size)
                    for (index in 0 until size) {
                        users.add(UserBean.CREATOR.createFromParcel(source))
                    }
                    users
                }
                ) // yesterdayUsers
            }

            override fun newArray(size: Int): Array<AnchorSideBean?> { // 创建指定长度的原始对象数组
                return arrayOfNulls(size)
            }
        }
    }
}
