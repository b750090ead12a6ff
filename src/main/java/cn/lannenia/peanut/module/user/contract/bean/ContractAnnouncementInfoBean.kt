/*
 * Holds four strings mapped from JSON keys (scheme_url, rule_scheme, rule_text, btn_url) and
 * parcels them as four writeString calls in declaration order. The Parcel constructor reads them
 * back in that same order. No presence flags are used, because the Parcel string methods carry
 * null themselves.
 */
package cn.lannenia.peanut.module.user.contract.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContractAnnouncementInfoBean(
    @SerializedName("scheme_url")
    val schemeUrl: String? = "",

    @SerializedName("rule_scheme")
    val ruleScheme: String? = "",

    @SerializedName("rule_text")
    val ruleText: String? = "",

    @SerializedName("btn_url")
    val btnUrl: String? = ""
    ) : Parcelable {

    /**
     * Fields are read by position, so reordering either this constructor or writeToParcel would
     * shift every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(schemeUrl)
        parcel.writeString(ruleScheme)
        parcel.writeString(ruleText)
        parcel.writeString(btnUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContractAnnouncementInfoBean> {
        override fun createFromParcel(parcel: Parcel): ContractAnnouncementInfoBean {
            return ContractAnnouncementInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<ContractAnnouncementInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
