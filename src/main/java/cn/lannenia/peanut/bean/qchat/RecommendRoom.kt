/*
 * Carries a recommended-room list, a title and a scheme URL through an Android Parcel. The writer
 * and CREATOR must keep the same field order: a presence flag for items, then its size and each
 * RoomBean, then title, then scheme_url.
 */
package cn.lannenia.peanut.bean.qchat

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.peanut.bean.home.makefriend.RoomBean

/**
 * 推荐房间列表
 */
data class RecommendRoom(
    val items: List<RoomBean>?,
    val title: String?,
    val scheme_url: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendRoom> {
            override fun createFromParcel(parcel: Parcel) = RecommendRoom(
                parcel.run {
                    // A flag of 0 means items was null. Any other value means a count follows,
                    // then that many RoomBean entries: flag 1 and size 2 read two beans.
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        ArrayList<RoomBean>(size).apply {
                            for (index in 0 until size) {
                                // Each element uses RoomBean's creator, so it must consume exactly
                                // what roomBean.writeToParcel writes below.
                                add(RoomBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<RecommendRoom?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        items.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                // An empty list writes flag 1 and size 0, so it reads back as an empty list, not
                // null.
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (roomBean in it) {
                    roomBean.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(title)
        parcel.writeString(scheme_url)
    }
}
