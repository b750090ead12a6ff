/*
 * Holds one mall entrance entry, made of five nullable strings that Gson fills from the JSON keys
 * in the annotations. It is passed between Android components as a Parcelable. The parcel
 * constructor and writeToParcel must handle the fields in the same order. CREATOR builds each
 * instance through that constructor.
 */
package cn.lannenia.peanut.module.user.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 商城入口
 */
@Keep
data class MyPackageMallEntranceBean(@SerializedName("scheme") val scheme: String?,
                                     @SerializedName("icon") val icon: String?,
                                     @SerializedName("name") val name: String?,
                                     @SerializedName("badge") val badge: String?,
                                     @SerializedName("type") val type: String?) : Parcelable {
    /**
     * The strings are read in declaration order, matching writeToParcel. Reordering only one side
     * would shift every value into the wrong property.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    /**
     * Each field may be null, and writeString keeps the null so readString gives it back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scheme)
        parcel.writeString(icon)
        parcel.writeString(name)
        parcel.writeString(badge)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyPackageMallEntranceBean> {
            override fun createFromParcel(parcel: Parcel): MyPackageMallEntranceBean {
                return MyPackageMallEntranceBean(parcel)
            }

            override fun newArray(size: Int): Array<MyPackageMallEntranceBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
