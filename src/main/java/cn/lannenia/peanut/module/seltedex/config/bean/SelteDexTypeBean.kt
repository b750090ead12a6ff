/*
 * Keeps one publish type as parsed by Gson and makes it Parcelable by hand. writeToParcel and
 * CREATOR must write and read the same fields in the same order: id, tag, then a presence flag,
 * then select only when the flag is 1.
 */
package cn.lannenia.peanut.module.seltedex.config.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A publish type of the hall: its id, its tag image, and select == 1 for the preselected one.
 */
@Keep
data class SelteDexTypeBean(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("select")
    val select: Int? = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(tag)
        // A null select is written as a lone 0 flag with no value, so the reader can tell null
        // apart from a select of 0.
        if (select == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(select)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelteDexTypeBean> {
        override fun createFromParcel(parcel: Parcel): SelteDexTypeBean {
            // Reads fields in write order. The second readInt runs only when the flag is 1; for
            // example, select 1 was written as 1, 1 and comes back as 1.
            return SelteDexTypeBean(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SelteDexTypeBean?> = arrayOfNulls(size)
    }
}
