/*
 * Describes a publish request made of a source code, text content and an image list, and writes it
 * to a Parcel for passing between components. The write order is source flag and value, then
 * content, then images. createFromParcel reads them back in that same order.
 */
package cn.lannenia.peanut.module.homev3.game.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RalviVioPublishRequestBean(
    var source: Int? = 0,
    var content: String? = "",
    var images: ArrayList<String> = arrayListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a null source, 1 a present one
        val source = this.source
        if (source == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(source)
        }
        parcel.writeString(content)
        // images has a non-null type, so a real list is always written here, even when it is
        // empty.
        parcel.writeStringList(images)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RalviVioPublishRequestBean> =
            object : Parcelable.Creator<RalviVioPublishRequestBean> {

                // The !! on images depends on the writer above never storing a null list.
                override fun createFromParcel(parcel: Parcel) = RalviVioPublishRequestBean(
                    source = if (parcel.readInt() == 0) null else parcel.readInt(),
                    content = parcel.readString(),
                    images = parcel.createStringArrayList()!!
                )

                override fun newArray(size: Int): Array<RalviVioPublishRequestBean?> = arrayOfNulls(size)
            }
    }
}
