/*
 * Message style that Gson fills and that can also travel in a Parcel, where the nullable style
 * type is written as a presence flag followed by the value.
 */
package cn.lannenia.peanut.bean.room

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 用户消息样式Resp
 */
@Keep
data class LantaRenUserMsgStyleResp(
    /**
     * 样式类型
     */
    @SerializedName("style_type")
    val styleType: Int? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 0 for a null style type, or 1 and then the value, so createFromParcel can tell null
     * apart from a real 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (styleType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(styleType)
        }
    }

    companion object CREATOR : Parcelable.Creator<LantaRenUserMsgStyleResp> {
        override fun createFromParcel(parcel: Parcel): LantaRenUserMsgStyleResp {
            return LantaRenUserMsgStyleResp(
                parcel.run {
                    // Reads the flag first: the pair 1, 3 gives 3, and a lone 0 gives null without
                    // reading another int.
                    return@run if (readInt() == 0) null else readInt()
                },
            )
        }

        override fun newArray(size: Int): Array<LantaRenUserMsgStyleResp?> {
            return arrayOfNulls(size)
        }
    }

}
