/*
 * Carries three gradient colour strings and parcels them as three nullable strings. The companion
 * CREATOR reads them back in the same order.
 */
package cn.lannenia.peanut.module.effect.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 特效模板底部按钮的渐变背景色（#RRGGBB / #AARRGGBB），无法解析时用默认色
 */
@Keep
data class EffectButtonBgColor(
    @SerializedName(value = "start_color")
    val startColor: String? = null,
    @SerializedName(value = "center_color")
    val centerColor: String? = null,
    @SerializedName(value = "end_color")
    val endColor: String? = null,
) : Parcelable {

    /**
     * The write order start, centre, end must match the read order in createFromParcel, because
     * the parcel carries no names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startColor)
        parcel.writeString(centerColor)
        parcel.writeString(endColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<EffectButtonBgColor> {
        override fun createFromParcel(parcel: Parcel): EffectButtonBgColor {
            return EffectButtonBgColor(
                startColor = parcel.readString(),
                centerColor = parcel.readString(),
                endColor = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EffectButtonBgColor?> {
            return arrayOfNulls(size)
        }
    }
}
