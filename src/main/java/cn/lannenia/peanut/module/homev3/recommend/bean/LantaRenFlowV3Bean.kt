/*
 * Carries one entry of the home recommend flow, which may hold a banner list, a list of online
 * users, a room, and three strings, and copies it through an Android Parcel by hand. writeToParcel
 * puts each nullable list and the room behind an int presence flag, writes a list's size before
 * its elements, and writes the three strings last. LantaRenFlowV3BeanCreator reads the same fields
 * in the same order. A field added, removed or reordered on one side must be matched on the other,
 * or every later read is misaligned.
 */
package cn.lannenia.peanut.module.homev3.recommend.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.bean.LantaRenLiveUserBean
import kotlinx.parcelize.parcelableCreator

@Keep
data class LantaRenFlowV3Bean(
    val banners: ArrayList<BannerItemV3Bean>? = null, //轮播图名单
    val online_user_list: ArrayList<LantaRenLiveUserBean>? = null, //在线用户
    val room: LantaRenListBean? = null, //房间信息
    val type: String? = null, //type 数据类型
    var category_name: String? = "",//分类名字
    var type_name: String? = "" //类别名字
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is banners, online_user_list, room, type, category_name, type_name, and
     * createFromParcel below depends on exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val banners = banners
        // A null list writes just 0, while an empty list writes 1 then 0, so the reader can tell
        // null from empty and restores each as it was.
        if (banners == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(banners.size)
            val bannerIterator = banners.iterator()
            while (bannerIterator.hasNext()) {
                val banner = bannerIterator.next()
                banner.writeToParcel(dest, flags)
            }
        }
        val online_user_list = online_user_list
        if (online_user_list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(online_user_list.size)
            val userIterator = online_user_list.iterator()
            while (userIterator.hasNext()) {
                val user = userIterator.next()
                user.writeToParcel(dest, flags)
            }
        }
        val room = room
        if (room == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Room data follows only when the flag is 1, so the reader calls
            // LantaRenListBean.CREATOR only after a nonzero flag.
            room.writeToParcel(dest, flags)
        }
        // The strings need no flag because writeString and readString carry null themselves.
        val type = type
        dest.writeString(type)
        val category_name = category_name
        dest.writeString(category_name)
        val type_name = type_name
        dest.writeString(type_name)
    }

    private class LantaRenFlowV3BeanCreator : Parcelable.Creator<LantaRenFlowV3Bean> {
        override fun createFromParcel(parcel: Parcel): LantaRenFlowV3Bean {
            var banners: ArrayList<BannerItemV3Bean>? = null
            var online_user_list: ArrayList<LantaRenLiveUserBean>? = null
            var room: LantaRenListBean? = null
            var type: String? = null
            // These defaults are always overwritten by the reads below, so a string written as
            // null comes back null rather than "".
            var category_name: String? = ""
            var type_name: String? = ""
            if (parcel.readInt() != 0) {
                var bannerIndex = 0
                val bannerCount = parcel.readInt()
                banners = ArrayList<BannerItemV3Bean>(bannerCount)
                // Each pass consumes exactly the bytes one element's writeToParcel wrote, so a
                // count of 2 reads two banners before the user-list flag is read.
                while (bannerIndex != bannerCount) {
                    val banner = BannerItemV3Bean.CREATOR.createFromParcel(parcel)
                    banners.add(banner)
                    ++bannerIndex
                }
            }
            if (parcel.readInt() != 0) {
                var userIndex = 0
                val userCount = parcel.readInt()
                online_user_list = ArrayList<LantaRenLiveUserBean>(userCount)
                while (userIndex != userCount) {
                    val user = parcelableCreator<LantaRenLiveUserBean>().createFromParcel(parcel)
                    online_user_list.add(user)
                    ++userIndex
                }
            }
            if (parcel.readInt() != 0) {
                room = LantaRenListBean.CREATOR.createFromParcel(parcel)
            }
            type = parcel.readString()
            category_name = parcel.readString()
            type_name = parcel.readString()
            return LantaRenFlowV3Bean(banners, online_user_list, room, type, category_name, type_name)
        }

        override fun newArray(size: Int): Array<LantaRenFlowV3Bean?> {
            return arrayOfNulls<LantaRenFlowV3Bean>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LantaRenFlowV3Bean> = LantaRenFlowV3BeanCreator()
    }
}
