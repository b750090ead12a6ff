/*
 * Carries a button image string and an optional ReportTip through a Parcel, writing the two fields
 * in a fixed order that CREATOR reads back in the same order.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.im.bean.ReportTip

@Keep
class AllianceStationBuyResultBean(
    val buy_btn_img: String?,
    val buy_tip_text: ReportTip? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(buy_btn_img)
        // writeParcelable stores the tip's class name before its contents, or a null marker when
        // there is no tip, so the reader needs a class loader that can find ReportTip.
        dest.writeParcelable(buy_tip_text, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllianceStationBuyResultBean> = object : Parcelable.Creator<AllianceStationBuyResultBean> {
            override fun createFromParcel(parcel: Parcel): AllianceStationBuyResultBean = AllianceStationBuyResultBean(
                parcel.readString(),
                parcel.readParcelable<ReportTip>(
                    AllianceStationBuyResultBean::class.java.classLoader
                )
            )

            override fun newArray(size: Int): Array<AllianceStationBuyResultBean?> = arrayOfNulls(size)
        }
    }
}
