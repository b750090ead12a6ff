/*
 * Describes a tab with a select value, tab key and title, which Gson fills through the serialized
 * names and which can be passed through an Android Parcel.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CommonTabItem(
    @SerializedName("select") var select: Int?,
    @SerializedName("tab") var tab: String?,
    @SerializedName("title") var title: String?
) : Parcelable {
    /**
     * select is read after a presence int, where 0 means null, and the two strings follow in the
     * order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(select == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The !! is needed because select is a mutable property, so the null check above does
            // not smart-cast it.
            parcel.writeInt(select!!)
        }
        parcel.writeString(tab)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonTabItem> {
        override fun createFromParcel(parcel: Parcel): CommonTabItem {
            return CommonTabItem(parcel)
        }

        override fun newArray(size: Int): Array<CommonTabItem?> {
            return arrayOfNulls(size)
        }
    }


}
