/*
 * Carries one optional Boolean through an Android Parcel. A presence flag goes before the value,
 * so a null survives the round trip.
 */
package cn.lannenia.peanut.bean.wishhouse

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class AnchorBasicInfoResp(val is_anchor: Boolean? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A non-null value writes flag 1 and then 1 or 0, so true becomes 1,1 and false becomes
        // 1,0. A null writes only flag 0.
        if (null != is_anchor) {
            out.writeInt(1)
            out.writeInt(if (is_anchor) 1 else 0)
        } else {
            out.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<AnchorBasicInfoResp> = object : Creator<AnchorBasicInfoResp> {
            override fun createFromParcel(parcel: Parcel): AnchorBasicInfoResp {
                // The creator reads the flag first. A zero flag gives null without reading a
                // second int, which keeps the read order matched to writeToParcel.
                return AnchorBasicInfoResp(
                    is_anchor = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AnchorBasicInfoResp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
