/*
 * Carries a trend author's profile from JSON and passes it between Android components as a
 * Parcelable. writeToParcel writes the fields in declaration order, and the Parcel constructor
 * reads them back in that same order, so the two must change together. The relation, the room id
 * and both tag lists are each preceded by a 0 or 1 flag, and the lists also carry their size. The
 * helper methods derive follow, room, online and label state from the stored fields.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.peanut.bean.makefriend.UserTagsBean
import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.MakeFriendsTagBean
import com.lannenia.work.bean.UserColorfulNickNameInfoBean

class AuthorBean(
    val avatar: String? = "",
    val avatar_dress: String? = "",
    val nick_name: String? = "",
    val relation: RelationInfoBean? = null,
    val sex: Int,
    /**
     * 在线状态
     */
    val status: String? = "",
    val uid: Long = 0,
    /**
     * 房间id
     */
    val voice_room_id: Long? = 0,
    /**
     * 用户标签
     */
    val user_tags: List<UserTagsBean>? = null,
    /**
     * 两个用户交集的多标签
     */
    @SerializedName("mutual_tags")
    val mutualTagList: List<UserTagsBean>? = null,
    /**
     * 炫彩昵称
     */
    val colorful_nick: UserColorfulNickNameInfoBean? = null,
    val official_tag: MakeFriendsTagBean? = null,
    @SerializedName("switch_source")
    var switchSource: String? = "",
    var isPlayHi: Boolean = false,
) : Parcelable {

     /**
      * A read taken out of writeToParcel's order would shift every later field.
      */
     constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else RelationInfoBean.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        // A flag int marks a present list, followed by its size and its items
        if (parcel.readInt() == 0) null else {
            // The stored size also presizes the list; a size of 0 yields an empty list, not null.
            val size = parcel.readInt()
            val list = ArrayList<UserTagsBean>(size)
            var index = 0
            while (index != size) {
                list.add(UserTagsBean.CREATOR.createFromParcel(parcel))
                index++
            }
            list
        },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<UserTagsBean>(size)
            var index = 0
            while (index != size) {
                list.add(UserTagsBean.CREATOR.createFromParcel(parcel))
                index++
            }
            list
        },
        parcel.readParcelable(AuthorBean::class.java.classLoader),
        parcel.readParcelable(AuthorBean::class.java.classLoader),
        parcel.readString(),
        parcel.readInt() != 0
    )

    fun isAttention(): Boolean {
        // A null relation counts as false.
        return relation != null && relation.attention == 1
    }

    fun isInRoom(): Boolean {
        // A null room id is treated as 0, so only a positive id, such as 12, gives true.
        return (voice_room_id ?: 0L) > 0L
    }

    fun isOnLine(): Boolean {
        // A null status or any other text gives false.
        return "ONLINE" == status
    }

    fun getRelationLabel(): String? {
        // This is null when the list is null or empty.
        return mutualTagList?.firstOrNull()?.ext
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(avatar_dress)
        parcel.writeString(nick_name)
        // The relation is written inline after a 1 flag and is read back through
        // RelationInfoBean.CREATOR.
        if (relation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            relation.writeToParcel(parcel, flags)
        }
        parcel.writeInt(sex)
        parcel.writeString(status)
        parcel.writeLong(uid)
        // With the flag, a null room id comes back as null rather than 0.
        if (voice_room_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(voice_room_id)
        }
        if (user_tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(user_tags.size)
            for (tag in user_tags) {
                tag.writeToParcel(parcel, flags)
            }
        }
        if (mutualTagList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mutualTagList.size)
            for (tag in mutualTagList) {
                tag.writeToParcel(parcel, flags)
            }
        }
        // writeParcelable records each object's class so that readParcelable can rebuild it.
        parcel.writeParcelable(colorful_nick, flags)
        parcel.writeParcelable(official_tag, flags)
        parcel.writeString(switchSource)
        // The reader treats any non-zero int as true.
        parcel.writeInt(if (isPlayHi) 1 else 0)
    }

    /**
     * Android locates the factory through this CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<AuthorBean> {
        override fun createFromParcel(parcel: Parcel): AuthorBean {
            return AuthorBean(parcel)
        }

        /**
         * Gives a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<AuthorBean?> {
            return arrayOfNulls(size)
        }
    }
}
