/*
 * Holds a match result whose JSON keys are mapped through Gson serialized names, and passes it
 * between Android components as a Parcelable. writeToParcel writes the four strings in declaration
 * order, and CREATOR reads them back in that same order, so the two must stay aligned.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 缘分匹配信息
 */
data class FateMatchInfo(
    @SerializedName("match_score")
    val matchScore: String?,
    @SerializedName("match_text")
    val matchText: String?,
    val scheme: String?,
    @SerializedName("common_point")
    var commonPoint: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(matchScore)
        parcel.writeString(matchText)
        parcel.writeString(scheme)
        parcel.writeString(commonPoint)
    }

    /**
     * Returns false for both null and empty text, so commonPoint = "" gives false.
     */
    fun showCommon(): Boolean {
        return !commonPoint.isNullOrEmpty()
    }

    companion object CREATOR : Parcelable.Creator<FateMatchInfo> {
        override fun createFromParcel(parcel: Parcel): FateMatchInfo {
            return FateMatchInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FateMatchInfo?> {
            return arrayOfNulls(size)
        }
    }
}
