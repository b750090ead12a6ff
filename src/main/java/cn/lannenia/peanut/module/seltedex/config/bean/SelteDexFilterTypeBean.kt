/*
 * Carries a filter type's id and title, which Gson fills from JSON and which travel between
 * Android components as a Parcelable.
 */
package cn.lannenia.peanut.module.seltedex.config.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelteDexFilterTypeBean(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelteDexFilterTypeBean> {
        override fun createFromParcel(parcel: Parcel): SelteDexFilterTypeBean {
            // writeToParcel writes id then title, and they are read back in that order here;
            // swapping either side would silently swap the two values.
            return SelteDexFilterTypeBean(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SelteDexFilterTypeBean?> {
            return arrayOfNulls(size)
        }
    }
}
