/*
 * Data class of a source string, a nullable select integer and a title, parcelled so that a null
 * select survives the round trip.
 */
package cn.lannenia.peanut.bean.trend

import android.os.Parcel
import android.os.Parcelable

data class SourceTabListBean(
    val source: String? = "",
    val select: Int? = 0,
    val title: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        // A null select writes only a 0 flag, while a value such as 2 writes 1 then 2;
        // createFromParcel reads the flag before deciding whether to read the int.
        if (select == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(select)
        }
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SourceTabListBean> {
        override fun createFromParcel(parcel: Parcel): SourceTabListBean {
            return SourceTabListBean(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SourceTabListBean?> {
            return arrayOfNulls(size)
        }
    }
}
