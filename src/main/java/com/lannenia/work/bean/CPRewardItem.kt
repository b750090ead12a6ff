/*
 * Holds one ranked entry of a CP reward list (uid, avatar, pendant, index, relation name,
 * nickname) and parcels it field by field. writeToParcel and CREATOR.createFromParcel share one
 * fixed order: long, string, string, int, string, string. CPReward embeds items by calling these
 * methods directly, with no per-item length, so changing this order also shifts every field
 * CPReward reads after the list.
 */
package com.lannenia.work.bean

import android.os.Parcel
import android.os.Parcelable

data class CPRewardItem(
    val uid: Long,//	主播uid
    val avatar: String? = null,//	头像
    val avatar_dress: String? = null,//主播头像挂件
    val index: Int,//		排行
    val limit_relation_name: String? = null,// 最高绑定关系名字,与上级接口对应，个人头像用
    val nick: String? = null,	//主播昵称
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CPRewardItem> =
            object : Parcelable.Creator<CPRewardItem> {
                // Kotlin evaluates the arguments left to right, so each read matches the write at
                // the same position, and null strings come back as null.
                override fun createFromParcel(source: Parcel): CPRewardItem =
                    CPRewardItem(
                        source.readLong(),
                        source.readString(),
                        source.readString(),
                        source.readInt(),
                        source.readString(),
                        source.readString(),
                    )

                override fun newArray(size: Int): Array<CPRewardItem?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeString(avatar)
        dest.writeString(avatar_dress)
        dest.writeInt(index)
        dest.writeString(limit_relation_name)
        dest.writeString(nick)
    }
}
