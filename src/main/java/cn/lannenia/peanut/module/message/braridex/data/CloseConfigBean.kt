/*
 * Holds six optional strings, a title, a description, cancel and confirm texts, a text and a type,
 * mapped from JSON by Gson and sent between components as a Parcelable. BraridexReminderBean
 * writes it through writeToParcel and rebuilds it with CREATOR, placing it behind its own presence
 * flag.
 */
package cn.lannenia.peanut.module.message.braridex.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CloseConfigBean(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("desc")
        val desc: String? = null,
        @SerializedName("cancel_text")
        val cancelText: String? = null,
        @SerializedName("confirm_text")
        val confirmText: String? = null,
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("type")
        val type: String? = null
) : Parcelable {
    /**
     * The strings are written in constructor order with no count or flags. createFromParcel must
     * therefore read exactly six strings in this same order, and any null comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.title)
        parcel.writeString(this.desc)
        parcel.writeString(this.cancelText)
        parcel.writeString(this.confirmText)
        parcel.writeString(this.text)
        parcel.writeString(this.type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CloseConfigBean> = object : Parcelable.Creator<CloseConfigBean> {
            override fun createFromParcel(source: Parcel): CloseConfigBean { // 从序列化后的对象中创建原始对象
                return CloseConfigBean(source.readString() // title
                        , source.readString() // desc
                        , source.readString() // cancelText
                        , source.readString() // confirmText
                        , source.readString() // text
                        , source.readString()) // type
            }

            override fun newArray(size: Int): Array<CloseConfigBean?> { // 创建指定长度的原始对象数组
                return arrayOfNulls(size)
            }
        }
    }
}
