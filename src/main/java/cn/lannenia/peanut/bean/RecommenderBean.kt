/*
 * Carries a recommender's avatar, nickname, uid and icon, and moves them through a Parcel. The uid
 * is nullable, so it is written as a presence flag followed by the value. createFromParcel reads
 * the fields back in exactly the write order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 推荐人
 */
data class RecommenderBean(
    val avatar: String?,
    val nick_name: String?,
    val uid: Long?,
    @SerializedName("icon")
    val icon: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RecommenderBean> {
        override fun createFromParcel(parcel: Parcel): RecommenderBean {
            // The uid is read as a flag int and then a long only when the flag is non-zero, so a
            // null uid survives the round trip.
            return RecommenderBean(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()

            )
        }

        override fun newArray(size: Int): Array<RecommenderBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(nick_name)
        // 先写入是否存在的标记，再写入值
        if (uid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(uid)
        }
        // icon is written after the uid block, so the reader must consume that block first.
        parcel.writeString(icon)
    }
}
