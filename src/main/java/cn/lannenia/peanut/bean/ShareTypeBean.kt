/*
 * Holds a share option's int icon plus nullable title and type, and parcels them as int, string,
 * string. CREATOR reads them back in that order directly, without a Parcel constructor.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class ShareTypeBean(var icon: Int, var title: String?, var type: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.icon)
        dest.writeString(this.title)
        dest.writeString(this.type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareTypeBean> = object : Parcelable.Creator<ShareTypeBean> {
            override fun createFromParcel(parcel: Parcel): ShareTypeBean {
                return ShareTypeBean(parcel.readInt(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ShareTypeBean?> {
                return arrayOfNulls<ShareTypeBean>(size)
            }
        }
    }
}
