/*
 * Carries an unread count and an optional page of crystal items across Android parcels.
 * writeToParcel writes the count, then a 0/1 presence flag, then the page's own fields. CREATOR
 * reads them back in exactly that order, so the two sides must change together.
 */
package cn.lannenia.peanut.bean.wishhouse

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * @description: About request wishing crystals
 */
@Keep
data class ObligingCrystalBean(val unread: Int = 0, val page_info: ObligingCrystalPageBean? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObligingCrystalBean> {
            override fun createFromParcel(parcel: Parcel): ObligingCrystalBean {
                return ObligingCrystalBean(
                    parcel.readInt(),
                    // A zero flag marks a missing page
                    if (parcel.readInt() == 0) null else ObligingCrystalPageBean.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<ObligingCrystalBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(unread)
            if (page_info == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The page writes straight into this same parcel with no length prefix, so its
                // fields follow the flag directly and must be read right after it.
                page_info.writeToParcel(this, flags)
            }
        }
    }
}
