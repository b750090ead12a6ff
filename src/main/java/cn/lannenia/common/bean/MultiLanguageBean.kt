/*
 * Holds one text in four language variants, any of which may be null, transferable via Parcel or
 * Java serialization.
 */
package cn.lannenia.common.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

import java.io.Serializable

@Parcelize
@Keep
data class MultiLanguageBean constructor(
    var ZH_CN: String? = null,
    var ZH_TW: String? = null,
    var ENGLISH: String? = null,
    var INDONESIAN: String? = null,
) : Parcelable, Serializable
