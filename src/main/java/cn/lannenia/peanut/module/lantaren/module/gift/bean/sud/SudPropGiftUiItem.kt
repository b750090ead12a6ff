/*
 * Describes one gift item that a UI can show, with its icon, name, description, price and banner
 * fields, read from JSON through Gson's serialized names. It is also Parcelable, so it can be
 * flattened into a Parcel and rebuilt from one. writeToParcel and ParcelCreator.createFromParcel
 * must handle the fields in the same order.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.bean.sud

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SudPropGiftUiItem(
    @SerializedName("icon") val icon: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("gift_id") val giftId: Long = 0L,
    @SerializedName("gift_desc") val giftDesc: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("game_type") val gameType: String = "",
    @SerializedName("bg_img") val bgImg: String = "",
    @SerializedName("diamond_icon") val diamondIcon: String = "",
    @SerializedName("price") val price: Int = 0,
    @SerializedName("banner_type") val bannerType: String = "",
    @SerializedName("banner_img") val bannerImg: String = "",
    @SerializedName("banner_url") val bannerUrl: String = ""
) : Parcelable {

    /**
     * Fields are written in declaration order, and createFromParcel reads them back purely by
     * position, so adding or reordering a property means changing both methods in step.
     */
    override fun writeToParcel(mParcel: Parcel, flags: Int) {
        mParcel.writeString(icon)
        mParcel.writeString(name)
        mParcel.writeLong(giftId)
        mParcel.writeString(giftDesc)
        mParcel.writeString(type)
        mParcel.writeString(gameType)
        mParcel.writeString(bgImg)
        mParcel.writeString(diamondIcon)
        mParcel.writeInt(price)
        mParcel.writeString(bannerType)
        mParcel.writeString(bannerImg)
        mParcel.writeString(bannerUrl)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SudPropGiftUiItem> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SudPropGiftUiItem> {
        override fun createFromParcel(parcel: Parcel): SudPropGiftUiItem {
            // The arguments are positional and follow the write order exactly: the Long comes
            // third and the Int ninth.
            return SudPropGiftUiItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        /**
         * Android uses this to allocate typed arrays when unparcelling lists of items.
         */
        override fun newArray(size: Int): Array<SudPropGiftUiItem?> {
            return arrayOfNulls(size)
        }
    }
}
