/*
 * Describes one selectable duration option that Gson fills from JSON and that travels between
 * Android components as a Parcelable. writeToParcel and CREATOR share one field order.
 */
package cn.lannenia.peanut.module.seltedex.config.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelteDexDurationBean(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("sub_title")
    val subTitle: String? = null,
    @SerializedName("select")
    val select: Int? = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(subTitle)
        // A leading 0/1 marks whether the nullable value follows
        if (select == null) {
            dest.writeInt(0)
            // Returning here skips the value write, so the reader sees flag 0 and never reads a
            // second int.
            return
        }
        dest.writeInt(1)
        dest.writeInt(select)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelteDexDurationBean> {
        override fun createFromParcel(parcel: Parcel): SelteDexDurationBean {
            // Fields are read in write order: flag 1 followed by 2 yields select 2, while flag 0
            // yields null rather than the constructor default 0.
            return SelteDexDurationBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SelteDexDurationBean?> {
            return arrayOfNulls(size)
        }
    }
}
