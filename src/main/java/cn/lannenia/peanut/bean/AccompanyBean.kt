/*
 * Carries a voice actor's order-taking info between screens by Parcel: the Parcel constructor
 * reads back the four fields in the order writeToParcel writes them, and CREATOR hands that
 * constructor to Android.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import com.lannenia.work.bean.AccompanyTagVoListBean

/**
 * 声优接单信息：审核状态（VERIFYED 已通过）、标签和语音介绍。voice_duration 是秒数的文字，"0" 表示没有。
 */
class AccompanyBean(
    var status: String? = "",
    var tags: MutableList<AccompanyTagVoListBean>? = null,
    var voice_url: String? = "",
    var voice_duration: String? = ""
) : Parcelable {

    /**
     * The read order must match writeToParcel; a null tag list is written as such and read back as
     * null, not as an empty list.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(AccompanyTagVoListBean.CREATOR),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeTypedList(tags)
        parcel.writeString(voice_url)
        parcel.writeString(voice_duration)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccompanyBean> = object : Parcelable.Creator<AccompanyBean> {
            override fun createFromParcel(parcel: Parcel): AccompanyBean = AccompanyBean(parcel)
            override fun newArray(size: Int): Array<AccompanyBean?> = arrayOfNulls(size)
        }
    }
}
