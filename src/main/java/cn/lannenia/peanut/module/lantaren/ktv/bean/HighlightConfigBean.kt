/*
 * Holds a highlight-recording config that Gson fills from JSON by the serialized names, and passes
 * it between Android components as a Parcelable. The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them, so adding or reordering a field means changing both. Each
 * nullable Int is stored as a presence flag, 0 for null and 1 for present, followed by the value
 * only when it is present.
 */
package cn.lannenia.peanut.module.lantaren.ktv.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HighlightConfigBean(
    @SerializedName("amount")
    var amount: Int?,
    @SerializedName("auto_desc")
    var autoDesc: String?,
    @SerializedName("manual_desc")
    var manualDesc: String?,
    @SerializedName("popup_desc")
    var popupDesc: ArrayList<String>?,
    @SerializedName("score")
    var score: Int?,
    @SerializedName("status")
    var status: Int?,
    @SerializedName("manual_min_second_limit")
    var manualMinSecondLimit: Int?
) : Parcelable {

    /**
     * 是否开启精彩录制
     */
    fun isOpenRecording(): Boolean {
        // Only a status of exactly 1 counts as on, so null, 0 or 2 all give false.
        return status?.let { it == 1 } ?: false
    }

    /**
     * Each Int field reads a flag and then a value only when the flag is not zero; for example, a
     * score of 80 arrives as 1 then 80, while a null score is a lone 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag lets the reader tell null apart from a real 0, which a single writeInt could
        // not do.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(amount!!)
        }
        parcel.writeString(autoDesc)
        parcel.writeString(manualDesc)
        // This pairs with createStringArrayList in the constructor, so a null list comes back as
        // null.
        parcel.writeStringList(popupDesc)
        if (score == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(score!!)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        if (manualMinSecondLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(manualMinSecondLimit!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HighlightConfigBean> {
        override fun createFromParcel(parcel: Parcel): HighlightConfigBean {
            return HighlightConfigBean(parcel)
        }

        override fun newArray(size: Int): Array<HighlightConfigBean?> {
            return arrayOfNulls(size)
        }
    }

}
