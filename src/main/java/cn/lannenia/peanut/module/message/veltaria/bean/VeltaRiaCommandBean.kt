/*
 * Holds one group command as Gson reads it from snake_case JSON. It has simple checks for whether
 * the command can be offered and whether it carries guide text. Parcel support writes and reads
 * its three strings in one fixed order, command, desc, guideText.
 */
package cn.lannenia.peanut.module.message.veltaria.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 队列助手群命令。
 * command 以 # 开头且长度大于 1 时可用。
 */
@Keep
data class VeltaRiaCommandBean(
    val command: String? = "",
    val desc: String? = "",
    @SerializedName("guide_text")
    val guideText: String? = ""
) : Parcelable {

    /**
     * For example "#a" is available, while "#" alone, an empty string, null or "a#" are not.
     */
    val isAvailable: Boolean get() {
        return command?.let { it.startsWith('#') && it.length > 1 } == true
    }

    /**
     * Blank covers null, empty and whitespace-only guide text.
     */
    fun hasGuide(): Boolean {
        return !guideText.isNullOrBlank()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(command)
        dest.writeString(desc)
        dest.writeString(guideText)
    }

    companion object CREATOR : Parcelable.Creator<VeltaRiaCommandBean> {
        override fun createFromParcel(parcel: Parcel): VeltaRiaCommandBean {
            return VeltaRiaCommandBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VeltaRiaCommandBean?> {
            return arrayOfNulls(size)
        }
    }
}
