/*
 * Carries four auction animation strings that Gson fills from JSON and that can be passed between
 * Android components as a Parcelable. The parcel holds the fields in one fixed order.
 */
package cn.lannenia.peanut.module.lantaren.auction.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuctionAnimationData(
        @SerializedName("auction_start")
        val start: String? = null,
        @SerializedName(value = "auction_settlement", alternate = ["settling_animation"])
        val settlement: String? = null,
        @SerializedName("auction_end")
        val end: String? = null,
        @SerializedName("auction_success")
        val success: String? = null
) : Parcelable {
    /**
     * The write order must match the argument order in createFromParcel, or values end up in the
     * wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(start)
        dest.writeString(settlement)
        dest.writeString(end)
        dest.writeString(success)
    }

    override fun describeContents(): Int = 0

    class AnimationDataCreator : Parcelable.Creator<AuctionAnimationData> {
        override fun createFromParcel(parcel: Parcel): AuctionAnimationData =
                AuctionAnimationData(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )

        override fun newArray(size: Int): Array<AuctionAnimationData?> =
                arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuctionAnimationData> = AnimationDataCreator()
    }
}
