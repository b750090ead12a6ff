/*
 * Holds the display fields of an impression gift, filled from JSON through the Gson field names
 * and passed between Android components as a Parcel. writeToParcel writes the id behind a 0 or 1
 * flag, then the three strings and markNum, and createFromParcel must read them in exactly that
 * order.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 印象礼物属性
 */
@Keep
data class GiftImpressionBean(

    @SerializedName("id") val id: Long? = 0,
    @SerializedName("bg_img_i") val bgImgI: String? = null,
    @SerializedName("bg_img_a") val bgImgA: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("mark_num") val markNum: Int = 0

) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag stands for a null id; without the flag readLong could not tell null from a real
        // value, so a null id would come back as 0.
        if (this.id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.id)
        }

        dest.writeString(bgImgI)
        dest.writeString(bgImgA)
        dest.writeString(name)
        dest.writeInt(markNum)
    }

    companion object CREATOR : Parcelable.Creator<GiftImpressionBean> {
        override fun createFromParcel(parcel: Parcel): GiftImpressionBean {
            return GiftImpressionBean(
                if (parcel.readInt() == 0) null
                else parcel.readLong(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GiftImpressionBean?> {
            return arrayOfNulls(size)
        }
    }
}
