/*
 * Holds the figures returned after adding a private user, with info_txt, num_limit, num_title and
 * num_used as nullable properties outside the constructor. Across a Parcel only a single marker
 * int 1 is written. createFromParcel reads it and returns a new instance whose four properties are
 * null.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 新增私密用户返回
 */
@Keep
class GalleryOptResponse() : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryOptResponse> =
            object : Parcelable.Creator<GalleryOptResponse> {
                override fun createFromParcel(parcel: Parcel): GalleryOptResponse {
                    parcel.readInt()//读取writeToParcel写入的标记值
                    return GalleryOptResponse()
                }

                override fun newArray(size: Int): Array<GalleryOptResponse?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    var info_txt: String? = null
    var num_limit: Int? = null
    var num_title: String? = null
    var num_used: Int? = null
}
