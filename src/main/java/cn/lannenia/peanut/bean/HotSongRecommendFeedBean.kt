/*
 * Wraps a feed entry holding rooms, a link, online users and a post, and moves it through a
 * Parcel. writeToParcel and the private Parcel constructor must stay in step field by field.
 * CREATOR calls that constructor, and getItem exposes post as the entry's item.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import kotlinx.parcelize.parcelableCreator

/**
 *
 * @description 房间推荐 Feed对象
 */
open class HotSongRecommendFeedBean(
    val recommend_room_list: List<LantaRenListBean>? = null,
    val recommend_room_link: String? = null,
    val online_user_list: List<LantaRenLiveUserBean>? = null,
    val post: TrendDetailBean? = null
) : TrendListInfoBean(), Parcelable {
    // Each list is written as a presence flag, then its size and items; the post as a presence flag and its body
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
            // Room items are rebuilt through LantaRenListBean.CREATOR, which matches
            // room.writeToParcel below. Each item is written without a type header, so the reader
            // must know the concrete type.
            LantaRenListBean.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
            // Users are read with the parcelize-generated creator, so the writeToParcel called on
            // each user below has to produce the layout that creator expects.
            parcelableCreator<LantaRenLiveUserBean>().createFromParcel(parcel)
        },
        if (parcel.readInt() != 0) TrendDetailBean.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun getItem(): TrendDetailBean? {
        return post
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val roomList = recommend_room_list
        // A null list writes only 0. An empty list writes 1 then 0. This keeps null and empty
        // distinct after the round trip.
        if (roomList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(roomList.size)
            for (room in roomList) {
                room.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(recommend_room_link)
        val userList = online_user_list
        if (userList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userList.size)
            for (user in userList) {
                user.writeToParcel(parcel, flags)
            }
        }
        val detail = post
        if (detail == null) {
            parcel.writeInt(0)
            // Returning keeps the post body out of the parcel, which matches the reader skipping
            // TrendDetailBean.CREATOR when it sees a 0 flag.
            return
        }
        parcel.writeInt(1)
        detail.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotSongRecommendFeedBean> {
        override fun createFromParcel(parcel: Parcel): HotSongRecommendFeedBean {
            return HotSongRecommendFeedBean(parcel)
        }

        override fun newArray(size: Int): Array<HotSongRecommendFeedBean?> {
            return arrayOfNulls(size)
        }
    }
}
