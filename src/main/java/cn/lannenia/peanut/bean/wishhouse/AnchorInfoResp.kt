/*
 * Wraps an optional AnchorInfoBean for Parcel transport. A 1 or 0 flag marks whether the bean
 * follows, and the bean's own writer and CREATOR handle its fields.
 */
package cn.lannenia.peanut.bean.wishhouse

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class AnchorInfoResp(val anchor_info: AnchorInfoBean? = null):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (null != anchor_info) {
            out.writeInt(1)
            anchor_info.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<AnchorInfoResp> = object : Creator<AnchorInfoResp> {
            override fun createFromParcel(parcel: Parcel): AnchorInfoResp {
                // A zero flag gives null anchor_info and reads nothing further. Otherwise the
                // bean's fields are read directly after the flag.
                return AnchorInfoResp(anchor_info = if (parcel.readInt() == 0) null else AnchorInfoBean.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<AnchorInfoResp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
