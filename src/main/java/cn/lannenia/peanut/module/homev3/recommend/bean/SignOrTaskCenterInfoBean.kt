/*
 * Holds the task-center reply, which is a status code, an icon and three jump URLs, and copies it
 * through a Parcel by hand, with the creator reading the fields back in the order writeToParcel
 * wrote them.
 */
package cn.lannenia.peanut.module.homev3.recommend.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 *@ Description:任务中心返回数据
 */
@Keep
data class SignOrTaskCenterInfoBean(
    var status: Int? = 0,    //状态
    var icon: String? = "", //icon地址
    val scheme_url: String? = "", //任务中心跳转地址
    val sign_url: String? = "",   //签到跳转地址
    val not_sign_url: String? = "" //未签到跳转地址
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val status = status
        // status is nullable, so it gets a presence flag: a status of 3 writes 1 then 3, while
        // null writes only 0.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }
        dest.writeString(icon)
        dest.writeString(scheme_url)
        dest.writeString(sign_url)
        dest.writeString(not_sign_url)
    }

    private class SignOrTaskCenterInfoBeanCreator : Parcelable.Creator<SignOrTaskCenterInfoBean> {
        override fun createFromParcel(parcel: Parcel): SignOrTaskCenterInfoBean {
            var status: Int? = 0
            var icon: String? = ""
            var scheme_url: String? = ""
            var sign_url: String? = ""
            var not_sign_url: String? = ""
            // Reads the flag first and reads the value only when the flag is nonzero, matching the
            // one or two ints written above.
            status = if (parcel.readInt() == 0) null else parcel.readInt()
            // The four strings follow in write order, and null strings round-trip as null,
            // replacing the "" defaults.
            icon = parcel.readString()
            scheme_url = parcel.readString()
            sign_url = parcel.readString()
            not_sign_url = parcel.readString()
            return SignOrTaskCenterInfoBean(status, icon, scheme_url, sign_url, not_sign_url)
        }

        override fun newArray(size: Int): Array<SignOrTaskCenterInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignOrTaskCenterInfoBean> =
            SignOrTaskCenterInfoBeanCreator()
    }
}
