/*
 * Parcelable country list with Gson-mapped exclusion lists and a default ISO code; callers fetch a
 * screen's excluded codes by a type string.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class CountryListBean(
        val countries: MutableList<CountryInfoBean>?,
        @SerializedName("excluded_countries") val excludedCountries: ExcludedCountries?,
        @SerializedName("iso_code") val defaultIsoCode: String?
) : Parcelable {
    /**
     * Maps a type key to its exclusion list: a null excludedCountries gives null, and an unknown
     * or null key gives an empty list.
     */
    fun getExcludedCountryCodeList(type: String?): List<Long?>? {
        return when (type) {
            "bind_phone" -> {
                excludedCountries?.bindPhone
            }
            "perfect_info" -> {
                excludedCountries?.perfectInfo
            }
            "edit" -> {
                excludedCountries?.edit
            }
            "login" -> {
                excludedCountries?.login
            }
            else -> ArrayList()
        }
    }
}
