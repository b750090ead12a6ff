/*
 * Holds the pet-egg banner data (animation URLs, bubble image, click URL, progress and an optional
 * red-dot value) and flattens it to a Parcel and back. createFromParcel must read fields in
 * exactly the order writeToParcel writes them.
 */
package cn.lannenia.peanut.module.lantaren.active

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelIntegerWriter

data class LantaRenPetEggBannerItem(
    val animationUrls: List<String>,
    val bubbleImageUrl: String?,
    val clickUrl: String?,
    val progress: Int,            // Progress.
    var redDot: Int?
) : Parcelable {

    /**
     * progress >= 100
     */
    val isFinished: Boolean
        get() = progress >= 100

    /**
     * whether to show red dot
     */
    val isRedDotVisible: Boolean
        get() = isFinished && redDot == 1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(animationUrls)
        dest.writeString(bubbleImageUrl)
        dest.writeString(clickUrl)
        dest.writeInt(progress)
        // A leading 0 marks a null redDot, and createFromParcel then reads no further int for it.
        if (redDot == null) {
            dest.writeInt(0)
        } else {
            // The non-null case passes 1 and the value to ParcelIntegerWriter; the reader expects
            // a nonzero flag int followed by the value int.
            ParcelIntegerWriter.writeInteger(dest, 1, redDot!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LantaRenPetEggBannerItem> =
            object : Parcelable.Creator<LantaRenPetEggBannerItem> {
                override fun createFromParcel(parcel: Parcel): LantaRenPetEggBannerItem {
                    return LantaRenPetEggBannerItem(
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<LantaRenPetEggBannerItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
