/*
 * Holds one side of the surprise-match popup and moves it through a Parcel as one long and two
 * strings. showTag lets the view decide whether to draw the MBTI tag.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 缘分惊喜弹窗的一方用户：头像与 MBTI 结果
 */
data class SurpriseUserInfo(
    val uid: Long,
    val avatar: String?,
    @SerializedName("mbti_result")
    val mbtiResult: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the three reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(uid)
        parcel.writeString(avatar)
        parcel.writeString(mbtiResult)
    }

    /**
     * The MBTI tag shows only for a non-empty result.
     */
    fun showTag(): Boolean {
        return !mbtiResult.isNullOrEmpty()
    }

    companion object CREATOR : Parcelable.Creator<SurpriseUserInfo> {
        override fun createFromParcel(parcel: Parcel): SurpriseUserInfo {
            // Reads uid, avatar and mbtiResult in write order; null strings survive the trip,
            // since writeString and readString keep null.
            return SurpriseUserInfo(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SurpriseUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
