/*
 * Describes one chat participant entry with four strings and an optional select value. It is read
 * from JSON and sent through a Parcel field by field, in constructor order.
 */
package cn.lannenia.peanut.module.seltedex.config.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SelteDexChatPeopleBean(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("sub_title")
    val subTitle: String? = null,
    @SerializedName("desc")
    val desc: String? = "",
    @SerializedName("select")
    val select: Int? = 0,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelteDexChatPeopleBean> {
            override fun createFromParcel(parcel: Parcel): SelteDexChatPeopleBean {
                // Parcel.readString returns null for a null written by writeString. The arguments
                // must stay in the same order as the writes in writeToParcel.
                return SelteDexChatPeopleBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SelteDexChatPeopleBean?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(desc)
        // select is preceded by a presence flag. For example, select = 2 writes 1 then 2, while
        // null writes only 0, which createFromParcel turns back into null rather than the default
        // 0.
        if (select == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(select)
        }
    }
}
