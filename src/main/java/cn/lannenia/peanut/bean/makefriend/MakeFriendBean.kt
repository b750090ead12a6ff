/*
 * Carries the home data of the make-friend screen and makes it Parcelable so it can pass between
 * Android components. The Parcel constructor and writeToParcel work as a pair: each value the
 * writer puts in must be read back by the constructor in the same order and form, or every later
 * field shifts. Other code and the platform rebuild instances through the companion CREATOR.
 */
package cn.lannenia.peanut.bean.makefriend

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.bean.home.makefriend.BannersBean
import cn.lannenia.peanut.bean.home.makefriend.FeedTypesBean
import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import kotlinx.parcelize.parcelableCreator

/**
 * 交友-首页数据
 */
data class MakeFriendBean @JvmOverloads constructor(
    var auto_join_info: LantaRenListBean?,
    var banners: List<BannersBean>?,
    var card_status: String?,
    var feed_types: List<FeedTypesBean>?,
    var feeds: ArrayList<FeedsBean>?,
    var modes: List<String>?
) : Parcelable {

    // Each nullable entry is preceded by an int flag; lists are written as size followed by the items
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) LantaRenListBean.CREATOR.createFromParcel(parcel) as LantaRenListBean else null,
        if (parcel.readInt() != 0) {
            // The size comes right after the presence flag. For example, a list of 2 banners reads
            // flag 1, then size 2, then two banner records.
            val size = parcel.readInt()
            val list = ArrayList<BannersBean>(size)
            // Each item is rebuilt through its class's parcelize creator, so it must consume
            // exactly the bytes that its own writeToParcel wrote.
            repeat(size) { list.add(parcelableCreator<BannersBean>().createFromParcel(parcel)) }
            list
        } else null,
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<FeedTypesBean>(size)
            repeat(size) { list.add(parcelableCreator<FeedTypesBean>().createFromParcel(parcel)) }
            list
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<FeedsBean>(size)
            repeat(size) { list.add(parcelableCreator<FeedsBean>().createFromParcel(parcel)) }
            list
        } else null,
        parcel.createStringArrayList()
    )
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the constructor's reading order, so reordering them here without the
     * same change there corrupts every field that follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The nullable var is copied to a local so it can be smart-cast and is read only once.
    val autoJoinInfo = auto_join_info
    if (autoJoinInfo != null) {
        parcel.writeInt(1)
        autoJoinInfo.writeToParcel(parcel, 0)
    } else {
        parcel.writeInt(0)
    }
    val bannerList = banners
    if (bannerList != null) {
        parcel.writeInt(1)
        parcel.writeInt(bannerList.size)
        for (bean in bannerList) {
            bean.writeToParcel(parcel, 0)
        }
    } else {
        parcel.writeInt(0)
    }
    // card_status and modes carry no presence flag because Parcel's string writers encode null
    // themselves.
    parcel.writeString(card_status)
    val feedTypeList = feed_types
    if (feedTypeList != null) {
        parcel.writeInt(1)
        parcel.writeInt(feedTypeList.size)
        for (bean in feedTypeList) {
            bean.writeToParcel(parcel, 0)
        }
    } else {
        parcel.writeInt(0)
    }
    val feedList = feeds
    if (feedList != null) {
        parcel.writeInt(1)
        parcel.writeInt(feedList.size)
        for (bean in feedList) {
            bean.writeToParcel(parcel, 0)
        }
    } else {
        parcel.writeInt(0)
    }
    parcel.writeStringList(modes)
}

    /**
     * The companion is named CREATOR so the platform finds the static creator field it needs to
     * unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<MakeFriendBean> {
        override fun createFromParcel(parcel: Parcel): MakeFriendBean {
            return MakeFriendBean(parcel)
        }

        override fun newArray(size: Int): Array<MakeFriendBean?> {
            return arrayOfNulls(size)
        }
    }
}
