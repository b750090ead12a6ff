/*
 * Payload for the pet egg unlock popup, which Gson fills from snake_case keys and which can also
 * travel in a Parcel. writeToParcel writes imageUrl, the string list and url in that order, and
 * the nested Creator reads them back in the same order. CREATOR exposes a single Creator instance
 * as the static field that Android looks up.
 */
package cn.lannenia.im.custom.safe

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.im.custom.IAttachmentBean
import com.google.gson.annotations.SerializedName

/**
 * 宠物蛋解锁弹窗
 */
@Keep
data class PetEggUnlockPopupAttachment(
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("pop_position_list")
    val popPositionList: List<String>? = null,
    @SerializedName("url")
    val url: String? = null
) : IAttachmentBean, Parcelable {
    override fun getType(): Int = 0

    override fun getMsgType(): String = "PET_EGG_UNLOCK_POPUP"

    override fun getDesc(abbreviated: Boolean): CharSequence = ""

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(imageUrl)
        parcel.writeStringList(popPositionList)
        parcel.writeString(url)
    }

    class Creator : Parcelable.Creator<PetEggUnlockPopupAttachment> {
        /**
         * createStringArrayList returns null when a null list was written, so popPositionList
         * stays null after the round trip.
         */
        override fun createFromParcel(parcel: Parcel) = PetEggUnlockPopupAttachment(
            imageUrl = parcel.readString(),
            popPositionList = parcel.createStringArrayList(),
            url = parcel.readString()
        )

        override fun newArray(size: Int): Array<PetEggUnlockPopupAttachment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PetEggUnlockPopupAttachment> = Creator()
    }
}
