/*
 * Describes a call task's display text, icon and size, which Gson maps from JSON keys, with @Keep
 * stopping code shrinking from removing the class. It is made Parcelable with a hand-written
 * layout: four nullable strings, then width and height, each as a flag int followed by its value
 * only when one is present.
 */
package cn.lannenia.im.bean.syvavik

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CallTaskInfo(
    @SerializedName("title")
    val title: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("sub_desc")
    val subDesc: String?,
    @SerializedName("button_text")
    val buttonTxt: String?,
    @SerializedName("width")
    val width: Int?,
    @SerializedName("height")
    val height: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(icon)
        dest.writeString(subDesc)
        dest.writeString(buttonTxt)
        // Nullable ints are written as a presence flag followed by the value
        if (width == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(width)
        }
        if (height == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(height)
        }
    }

    companion object CREATOR : Parcelable.Creator<CallTaskInfo> {
        /**
         * Each nullable int takes one int in the parcel when null and two when present; for
         * example, width 120 with a null height writes 1, 120, 0.
         */
        override fun createFromParcel(parcel: Parcel): CallTaskInfo {
            // Each conditional reads its flag before its value. The width test checks == 0 and the
            // height test checks != 0, but both pick the same cases.
            return CallTaskInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<CallTaskInfo?> {
            return arrayOfNulls(size)
        }
    }
}
