/*
 * Describes one praise option with a name, an icon and a tag, plus a mutable isSelect flag for the
 * selection state. Gson maps the first three by their SerializedName keys and isSelect by its
 * field name. All four values travel through a Parcel in one fixed order.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VideoPraiseInfo(
    /**
     * 点赞项目名称
     */
    @SerializedName("name")
    val name: String?,
    /**
     * 点赞icon
     */
    @SerializedName("icon")
    val icon: String?,
    /**
     * 点赞标识
     */
    @SerializedName("tag")
    val tag: String?,
    var isSelect: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<VideoPraiseInfo> = object : Parcelable.Creator<VideoPraiseInfo> {
            override fun createFromParcel(source: Parcel): VideoPraiseInfo {
                // The fourth read turns the stored int back into a Boolean, so any nonzero value
                // becomes true.
                return VideoPraiseInfo(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<VideoPraiseInfo?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(icon)
        dest.writeString(tag)
        // The Boolean is stored as an int, 1 for true and 0 for false, because the value is
        // written with writeInt.
        dest.writeInt(if (isSelect) 1 else 0)
    }


}
