/*
 * Bundles an optional CP guide and room guide as nested Parcelables, written and read with
 * cp_guide first.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.im.bean.keep.CPGuideBean
import cn.lannenia.peanut.bean.room.guide.RoomGuideBean

class TelriNexGuideBean(
    val cp_guide: CPGuideBean?,
    val room_guide: RoomGuideBean?
) : Parcelable {
    /**
     * The class loader of this class is used to resolve the nested Parcelable classes named in the
     * stream.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(TelriNexGuideBean::class.java.classLoader),
        parcel.readParcelable(TelriNexGuideBean::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable accepts null and records it, so a missing guide reads back as null.
        dest.writeParcelable(cp_guide, flags)
        dest.writeParcelable(room_guide, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TelriNexGuideBean> {
        override fun createFromParcel(parcel: Parcel): TelriNexGuideBean {
            return TelriNexGuideBean(parcel)
        }

        override fun newArray(size: Int): Array<TelriNexGuideBean?> {
            return arrayOfNulls(size)
        }
    }
}
