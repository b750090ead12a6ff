/*
 * Carries the icon, name and scheme strings for one function guide. It flattens them into a Parcel
 * in a fixed order that its CREATOR reads back, and CommGroupDetailBean embeds lists of these
 * through that pair.
 */
package cn.lannenia.peanut.module.union.chat.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class FunctionGuideBean(
    val function_icon: String? = "",
    val function_name: String? = "",
    val function_scheme: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(function_icon)
        parcel.writeString(function_name)
        parcel.writeString(function_scheme)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Joins the three fields into text such as icon:a,name:b,scheme:c, where a null field prints
     * as null.
     */
    fun showDesc(): String {
        return "icon:$function_icon,name:$function_name,scheme:$function_scheme"
    }

    companion object CREATOR : Parcelable.Creator<FunctionGuideBean> {
        /**
         * All three values are strings, so swapping two reads here would silently swap fields
         * instead of failing.
         */
        override fun createFromParcel(parcel: Parcel): FunctionGuideBean {
            return FunctionGuideBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<FunctionGuideBean?> {
            return arrayOfNulls(size)
        }
    }

}
