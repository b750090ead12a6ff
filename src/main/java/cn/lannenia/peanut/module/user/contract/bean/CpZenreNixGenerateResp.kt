/*
 * Holds a generated title and content pair that Gson fills from JSON, and parcels it as two
 * strings in fixed order.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CpZenreNixGenerateResp(
    @SerializedName("title")
    val title: String, // 标题
    @SerializedName("content")
    val content: String // 内容
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CpZenreNixGenerateResp> = object : Parcelable.Creator<CpZenreNixGenerateResp> {
            override fun createFromParcel(parcel: Parcel): CpZenreNixGenerateResp {
                // Both strings are read back in write order, title first. The !! throws on a null
                // read, which values written from these non-null properties cannot produce.
                return CpZenreNixGenerateResp(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CpZenreNixGenerateResp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
