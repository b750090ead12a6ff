/*
 * Carries the scheme string returned by a scan, which Gson maps from the JSON key "scheme". It is
 * made Parcelable by writing that single nullable string.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 扫一扫返回数据
 * @param scheme scheme
 */
data class UserScanResp(
    @SerializedName("scheme")
    val scheme: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scheme)
    }

    companion object CREATOR : Parcelable.Creator<cn.lannenia.peanut.bean.UserScanResp> {
        override fun createFromParcel(parcel: Parcel): cn.lannenia.peanut.bean.UserScanResp {
            // Reads back the one string that writeToParcel wrote, so a null scheme comes back as
            // null.
            return cn.lannenia.peanut.bean.UserScanResp(parcel.readString())
        }

        override fun newArray(size: Int): Array<cn.lannenia.peanut.bean.UserScanResp?> {
            return arrayOfNulls(size)
        }
    }
}
