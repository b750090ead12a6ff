/*
 * Wraps the single alliance_guide integer from the server and parcels it as one int, which
 * createFromParcel reads straight back into the constructor.
 */
package cn.lannenia.peanut.module.union.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** 是否需要家族引导 */
@Keep
class AllianceGuideStatusBean(
    @SerializedName("alliance_guide")
    val allianceGuide: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(allianceGuide)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AllianceGuideStatusBean> {
        override fun createFromParcel(parcel: Parcel) = AllianceGuideStatusBean(parcel.readInt())
        override fun newArray(size: Int) = arrayOfNulls<AllianceGuideStatusBean>(size)
    }
}
