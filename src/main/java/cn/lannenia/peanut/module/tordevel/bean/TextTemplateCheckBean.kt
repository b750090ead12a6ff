/*
 * Carries the outcome of a text-template check, with a failure message and a scheme. Its parcel
 * form is the message, then a null flag plus qualified, then the scheme, read back in that same
 * order.
 */
package cn.lannenia.peanut.module.tordevel.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 检测文字模板合法性结果
 */
@Keep
data class TextTemplateCheckBean(
    /**
     * 检测失败提示信息
     */
    val message: String?,

    /**
     * 1 检测成功，其他值检测失败
     */
    val qualified: Int?,

    /**
     * 需要跳转的scheme
     */
    val scheme: String?,
) : Parcelable {

    /**
     * Only a value of exactly 1 passes, so a null qualified counts as failed.
     */
    fun hasQualified(): Boolean {
        return qualified == 1
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        // 可空数值先写标记：0 表示 null，1 表示后面跟着值
        if (qualified == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(qualified)
        }
        dest.writeString(scheme)
    }

    companion object CREATOR : Parcelable.Creator<TextTemplateCheckBean> {
        override fun createFromParcel(parcel: Parcel): TextTemplateCheckBean {
            return TextTemplateCheckBean(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TextTemplateCheckBean?> {
            return arrayOfNulls(size)
        }
    }

}
