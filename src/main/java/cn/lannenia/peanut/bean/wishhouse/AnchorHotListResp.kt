/*
 * Carries an optional list of RecordBean through a Parcel. It writes a presence flag, then the
 * list size, then each record through RecordBean's own writeToParcel. The creator reads these back
 * in the same order through RecordBean.CREATOR.
 */
package cn.lannenia.peanut.bean.wishhouse

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class AnchorHotListResp(val hot_list: List<RecordBean>? = null) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (null != hot_list) {
            out.writeInt(1)
            // The size tells createFromParcel how many records follow. Two records write 1, 2 and
            // then both records, while an empty list writes 1, 0.
            out.writeInt(hot_list.size)
            for (it in hot_list.iterator()) {
                it.writeToParcel(out, flags)
            }
        } else {
            out.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<AnchorHotListResp> = object : Creator<AnchorHotListResp> {
            override fun createFromParcel(parcel: Parcel): AnchorHotListResp {
                return AnchorHotListResp(
                    hot_list = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        // The list is presized to the count, and records are read back in the
                        // order they were written.
                        val list = ArrayList<RecordBean>(size)
                        for (i in 0 until size) {
                            list.add(RecordBean.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                )
            }

            override fun newArray(size: Int): Array<AnchorHotListResp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
