/*
 * Holds a family list tab's type and name and packs them into a Parcel, with CREATOR rebuilding
 * the bean from one.
 */
package cn.lannenia.peanut.module.family.bean.list

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class FamilyListTabBean(val tab_type: String? = "",
                        val tab_name: String? = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tab_type)
        dest.writeString(tab_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class FamilyListTabCreator : Parcelable.Creator<FamilyListTabBean> {
        override fun createFromParcel(parcel: Parcel): FamilyListTabBean {
            // Reads must follow the write order in writeToParcel, tab_type then tab_name, or the
            // two values swap.
            return FamilyListTabBean(parcel.readString(), parcel.readString())
        }
        override fun newArray(size: Int): Array<FamilyListTabBean?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyListTabBean> = FamilyListTabCreator()
    }
}
