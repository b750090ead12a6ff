/*
 * Holds the button text, icon, sub description and title of a popup, which Gson fills from JSON
 * keys. All four nullable strings are passed through a Parcel in one fixed order.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CallTaskPopupConfig(
    @SerializedName("button_text")
    val buttonText: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("sub_desc")
    val subDesc: String?,
    @SerializedName("title")
    val title: String?,
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(buttonText)
        dest.writeString(icon)
        dest.writeString(subDesc)
        dest.writeString(title)
    }

    companion object CREATOR:Parcelable.Creator<CallTaskPopupConfig>{
        override fun createFromParcel(parcel: Parcel): CallTaskPopupConfig {
            // The argument order must match the write order in writeToParcel: button text, icon,
            // sub desc, title. If either side changes alone, values land in the wrong fields with
            // no error.
            return CallTaskPopupConfig(parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<CallTaskPopupConfig?> {
            return arrayOfNulls(size)
        }
    }
}
