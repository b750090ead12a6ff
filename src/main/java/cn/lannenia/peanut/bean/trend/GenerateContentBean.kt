/*
 * Holds a generated clip's cover, progress, finish-time hint and status as four nullable strings,
 * and flattens them into a Parcel. The Parcel carries no field names, so writeToParcel and CREATOR
 * must use the same order, and a null string is written and read back as null.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

data class GenerateContentBean(
    val cover: String? = "",//成片封面图
    val generate_schedule: String? = "",//成片生成进度
    val generate_schedule_hint: String? = "",//任务完成的时间提示文字
    var generate_status: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GenerateContentBean> {
            // Reads the four strings in the order writeToParcel writes them: cover, schedule,
            // hint, status.
            override fun createFromParcel(parcel: Parcel) = GenerateContentBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<GenerateContentBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeString(generate_schedule)
        parcel.writeString(generate_schedule_hint)
        parcel.writeString(generate_status)
    }
}
