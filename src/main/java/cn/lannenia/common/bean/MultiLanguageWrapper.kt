/*
 * Holds a default string plus an optional per-language bean, picks the text for the app's current
 * API language code, and can travel through a Parcel or Java serialization. Parcel data is written
 * by writeToParcel and read back by the Parcel constructor, so both must agree on field order.
 */
package cn.lannenia.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import app.locale.LocaleManager

import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * 多语言封装类
 */
data class MultiLanguageWrapper(@SerializedName("default_value")
                                var defaultValue: String? = null,
                                @SerializedName("language_values")
                                var languageBean: MultiLanguageBean? = null) : Parcelable, Serializable {
    /**
     * Reads defaultValue first, then an int flag, and only a non-zero flag means a
     * MultiLanguageBean body follows, so this order must mirror writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcelableCreator<MultiLanguageBean>().createFromParcel(parcel) else null
    ) {}

    /**
     * 适合显示当前界面的语言
     */
    fun getDFValue(): String? {
        // A null languageBean, an unmatched language code, or an empty text for the matched
        // language all fall back to defaultValue, which may itself be null.
        return languageBean?.run {
            when(LocaleManager.apiLanguageCode) {
                "" -> if (this.INDONESIAN.isNullOrEmpty()) defaultValue else this.INDONESIAN
                "" -> if(this.ENGLISH.isNullOrEmpty()) defaultValue else this.ENGLISH
                "" -> if (this.ZH_CN.isNullOrEmpty()) defaultValue else this.ZH_CN
                "" -> if (this.ZH_TW.isNullOrEmpty()) defaultValue else this.ZH_TW
                else -> defaultValue
            }
        }?: defaultValue
    }

    fun isNotEmpty() = !getDFValue().isNullOrBlank()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(defaultValue)
        languageBean?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultiLanguageWrapper> {
        override fun createFromParcel(parcel: Parcel): MultiLanguageWrapper {
            return MultiLanguageWrapper(parcel)
        }

        override fun newArray(size: Int): Array<MultiLanguageWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
