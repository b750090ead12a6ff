/*
 * Describes a selectable timbre critique entry, made up of an int icon, its text, a praise line
 * and a selection flag, and copies these fields through a Parcel in that fixed order.
 */
package cn.lannenia.peanut.module.ai.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class TimbreCritiqueBean(var icon: Int,
                         var text: String,
                         var praise: String,
                         var isSelect: Boolean = false) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(icon)
        dest.writeString(text)
        dest.writeString(praise)
        dest.writeInt(if (isSelect) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TimbreCritiqueBean> {
        override fun createFromParcel(parcel: Parcel): TimbreCritiqueBean {
            // text and praise are non-null, so writeToParcel always writes real strings; the !!
            // would throw only on a parcel built some other way.
            return TimbreCritiqueBean(parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TimbreCritiqueBean?> {
            return arrayOfNulls(size)
        }


    }
}
