/*
 * Carries the three detection flags and the nested detail info through a Parcel. writeToParcel
 * stores each flag as an int, 1 or 0, and then lets the info write its own fields after them.
 * CREATOR reads everything back in exactly that order, so both sides must change together.
 */
package cn.lannenia.common.env.harmony.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 鸿蒙检测结果
 */
@Keep
data class HarmonyDetectResult(
    val isHarmony: Boolean = false,
    val isPureHarmony: Boolean = false,
    val isCompatLayer: Boolean = false,
    val info: HarmonyDetectInfo = HarmonyDetectInfo()
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isHarmony) 1 else 0)
        dest.writeInt(if (isPureHarmony) 1 else 0)
        dest.writeInt(if (isCompatLayer) 1 else 0)
        info.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HarmonyDetectResult> {
            override fun createFromParcel(parcel: Parcel): HarmonyDetectResult {
                // Arguments are read by position, and any nonzero int becomes true. The info is
                // read last because its data follows the three flags in the parcel.
                return HarmonyDetectResult(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    HarmonyDetectInfo.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<HarmonyDetectResult?> = arrayOfNulls(size)
        }
    }
}
