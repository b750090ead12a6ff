/*
 * Holds one decoration as parsed from JSON by Gson: its name, preview, purchase and use status,
 * expiry and purchase gears. It can also be passed between Android components as a Parcelable.
 * toUiDisplayState folds the two status codes into one of three display states used by the cabin
 * list adapter. writeToParcel and CREATOR must handle fields in the same order, including the
 * flag-then-size encoding of the gear list, and each gear goes through its own parcel code.
 */
package cn.lannenia.peanut.module.decoration.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DecorationHutBean(
    @SerializedName("decoration_id")
    val decorationId: Long = 0L,
    @SerializedName("decoration_name")
    val decorationName: String? = null,
    @SerializedName("preview_url")
    val previewUrl: String? = null,
    @SerializedName("purchase_status")
    val purchaseStatus: Int = 0,
    @SerializedName("use_status")
    val useStatus: Int = 0,
    @SerializedName("expiration_time")
    val expirationTime: Long = 0L,
    @SerializedName("purchase_gears")
    val purchaseGears: List<DecorationPurchaseGearBean>? = null,
) : Parcelable {

    /**
     * Not owned takes priority over any use status. Otherwise only USE_IN_USE maps to in use, so
     * idle, 0 or any other code counts as available. For example, purchaseStatus 3 with useStatus
     * 2 gives UI_IN_USE, and a default bean with both fields 0 gives UI_AVAILABLE.
     */
    fun toUiDisplayState(): Int {
        if (purchaseStatus == PURCHASE_NOT_OWNED) {
            return UI_NOT_OWNED
        }
        return when (useStatus) {
            USE_IN_USE -> UI_IN_USE
            else -> UI_AVAILABLE
        }
    }

    /**
     * USE_ values are compared with useStatus and PURCHASE_ values with purchaseStatus, while UI_
     * values are what toUiDisplayState returns. PURCHASE_ACTIVE, PURCHASE_EXPIRED and USE_IDLE are
     * not checked there.
     */
    companion object {
        const val USE_IDLE = 1
        const val USE_IN_USE = 2
        const val PURCHASE_NOT_OWNED = 1
        const val PURCHASE_ACTIVE = 2
        const val PURCHASE_EXPIRED = 3
        const val UI_NOT_OWNED = 0
        const val UI_IN_USE = 1
        const val UI_AVAILABLE = 2

        @JvmField
        val CREATOR: Parcelable.Creator<DecorationHutBean> =
            object : Parcelable.Creator<DecorationHutBean> {
                // Reads fields in exactly the order writeToParcel writes them. A mismatch would
                // shift every later read.
                override fun createFromParcel(parcel: Parcel): DecorationHutBean {
                    return DecorationHutBean(
                        decorationId = parcel.readLong(),
                        decorationName = parcel.readString(),
                        previewUrl = parcel.readString(),
                        purchaseStatus = parcel.readInt(),
                        useStatus = parcel.readInt(),
                        expirationTime = parcel.readLong(),
                        // A leading 0 marks a null list; otherwise the size and the items follow
                        purchaseGears = if (parcel.readInt() == 0) {
                            null
                        } else {
                            val size = parcel.readInt()
                            val list = ArrayList<DecorationPurchaseGearBean>(size)
                            repeat(size) {
                                // Each gear is read with that type's own CREATOR, matching the
                                // per-gear writeToParcel calls on the writing side.
                                list.add(DecorationPurchaseGearBean.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                    )
                }

                override fun newArray(size: Int): Array<DecorationHutBean?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(decorationId)
        dest.writeString(decorationName)
        dest.writeString(previewUrl)
        dest.writeInt(purchaseStatus)
        dest.writeInt(useStatus)
        dest.writeLong(expirationTime)
        val gears = purchaseGears
        if (gears == null) {
            // A null list writes only this 0 with no size. An empty list writes 1 then 0 and is
            // read back as an empty list, not null.
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(gears.size)
        for (gear in gears) {
            // Gears are written back to back with no flag of their own, so the reader depends on
            // the size written just before.
            gear.writeToParcel(dest, flags)
        }
    }
}
