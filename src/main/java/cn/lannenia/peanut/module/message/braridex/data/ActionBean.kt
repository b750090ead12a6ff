/*
 * Holds three optional strings, text, scheme and type, mapped from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order, because a Parcel stores values in sequence with no field names.
 */
package cn.lannenia.peanut.module.message.braridex.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ActionBean(
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("scheme")
        val scheme: String? = null,
        @SerializedName("type")
        val type: String? = null
) : Parcelable {
    /**
     * No presence flags are needed here: writeString accepts null, and readString returns null for
     * it, so a null field round-trips as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.text)
        parcel.writeString(this.scheme)
        parcel.writeString(this.type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionBean> = object : Parcelable.Creator<ActionBean> {
            override fun createFromParcel(source: Parcel): ActionBean { // 从序列化后的对象中创建原始对象
                return ActionBean(source.readString() // text
                        , source.readString() // scheme
                        , source.readString()) // type
            }

            override fun newArray(size: Int): Array<ActionBean?> { // 创建指定长度的原始对象数组
                return arrayOfNulls(size)
            }
        }
    }
}
