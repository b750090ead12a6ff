/*
 * Holds red packet data: a diamond count, two ids, a title and description text. It crosses
 * Android components as a Parcelable. Each nullable Long is written as an Int presence flag,
 * followed by the value only when it is present. The strings rely on Parcel's own null handling.
 * CREATOR must read the three flagged Longs and then the two strings in exactly the order
 * writeToParcel writes them.
 */
package cn.lannenia.im.bean

import android.os.Parcel
import android.os.Parcelable

open class RedPackageBean(
    var diamonds: Long? = 0,
    var red_packet_id: Long? = 0,
    var red_pack_id: Long? = 0,
    var title: String? = "",
    var desc_text: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedPackageBean> =
            object : Parcelable.Creator<RedPackageBean> {
                override fun createFromParcel(parcel: Parcel): RedPackageBean {
                    // each nullable Long is preceded by a presence flag
                    return RedPackageBean(
                        diamonds = if (parcel.readInt() == 0) null else parcel.readLong(),
                        red_packet_id = if (parcel.readInt() == 0) null else parcel.readLong(),
                        red_pack_id = if (parcel.readInt() == 0) null else parcel.readLong(),
                        title = parcel.readString(),
                        desc_text = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<RedPackageBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the null check smart-cast to Long, which a mutable property cannot.
        // For example, diamonds = 50 writes 1 and then 50, while null writes only 0 and the reader
        // then skips readLong.
        val diamonds = this.diamonds
        if (diamonds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(diamonds)
        }
        val red_packet_id = this.red_packet_id
        if (red_packet_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(red_packet_id)
        }
        val red_pack_id = this.red_pack_id
        if (red_pack_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(red_pack_id)
        }
        // The strings come after all three flagged Longs, matching the reader's order.
        parcel.writeString(title)
        parcel.writeString(desc_text)
    }

}
