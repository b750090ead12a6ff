/*
 * Carries six nullable image strings for an auction theme, named for JSON through Gson and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel mirror
 * each other by position: the writer emits the strings in constructor order and the reader feeds
 * six readString results straight back into the constructor, so both must change together.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class AuctionThemeData(@SerializedName("bg_img") val backgroundImage: String? = null,
                            @SerializedName("glass_img") val glassImage: String? = null,
                            @SerializedName("info_bg_img") val infoBackgroundImage: String? = null,
                            @SerializedName("top_one_img") val topOneImage: String? = null,
                            @SerializedName("top_two_img") val topTwoImage: String? = null,
                            @SerializedName("top_three_img") val topThreeImage: String? = null) : Parcelable, Serializable {
    /**
     * writeString accepts null, so a missing image is restored as null rather than an empty
     * string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundImage)
        parcel.writeString(glassImage)
        parcel.writeString(infoBackgroundImage)
        parcel.writeString(topOneImage)
        parcel.writeString(topTwoImage)
        parcel.writeString(topThreeImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static field that the Parcelable machinery looks
     * up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<AuctionThemeData> {
        override fun createFromParcel(parcel: Parcel): AuctionThemeData {
            return AuctionThemeData(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AuctionThemeData?> {
            return arrayOfNulls(size)
        }
    }
}
