/*
 * Bundles a list of BlindPublishBean pairs with one MaxHeartUserBean by delegating to each nested
 * bean's own writeToParcel and CREATOR. No class names are written, so the nested layouts sit
 * inline: the list goes first, then the max-heart user.
 */
package cn.lannenia.im.bean.blind

import android.os.Parcel
import android.os.Parcelable

data class PublishBlindResultBean(val pair_vo_list: ArrayList<BlindPublishBean>, val max_heart_user: MaxHeartUserBean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Count first, then each item without a null marker
        dest.writeInt(pair_vo_list.size)
        for (item in pair_vo_list) {
            item.writeToParcel(dest, flags)
        }
        max_heart_user.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<PublishBlindResultBean> {
        override fun createFromParcel(parcel: Parcel): PublishBlindResultBean {
            // For two pairs, the parcel holds 2, then two four-field pair records, then the two
            // avatar strings; a count of 0 yields an empty list and skips the loop.
            val count = parcel.readInt()
            val list = ArrayList<BlindPublishBean>(count)
            var i = 0
            while (i != count) {
                list.add(BlindPublishBean.CREATOR.createFromParcel(parcel))
                i++
            }
            return PublishBlindResultBean(
                list, MaxHeartUserBean.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PublishBlindResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
