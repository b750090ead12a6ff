/*
 * Holds an id, an image string, a name and a mark count. Gson fills it from JSON, and it is
 * carried through a Parcel in the fixed order id, bg_img, name, markNum.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ImpressionBean(
    val id: Long = 0L,
    val bg_img: String? = null,
    val name: String? = null,
    @SerializedName("mark_num")
    val markNum: Int = 0,
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
    )

    /**
     * id and markNum are non-null primitives, so unlike the strings they are written directly with
     * no null flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(bg_img)
        parcel.writeString(name)
        parcel.writeInt(markNum)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImpressionBean> {
        override fun createFromParcel(parcel: Parcel): ImpressionBean = ImpressionBean(parcel)
        override fun newArray(size: Int): Array<ImpressionBean?> = arrayOfNulls(size)
    }

}
