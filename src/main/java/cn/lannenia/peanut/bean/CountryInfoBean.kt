/*
 * Parcelable country record with name, numeric code, icon and ISO code, kept from shrinking.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class CountryInfoBean(val country: String?, val name: String?, val code: Long?, val icon: String?, val iso_code: String?) : Parcelable
