/*
 * Holds a record request (two optional ids, optional text, an optional audio URL and a duration)
 * and writes it to an Android Parcel and reads it back. Each nullable id is stored as a 0/1
 * presence flag, followed by the value when the flag is 1. The Creator must read the fields in
 * exactly the order writeToParcel writes them.
 */
package cn.lannenia.peanut.bean.wishhouse

import android.os.Parcel
import android.os.Parcelable

data class RecordReq(
    var id: Long?,
    var requirement_id: Long?,
    var text: String?,
    var audio_url: String?,
    var duration_ms: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A present id writes 1 and then the long; a null id writes only 0, and no long
            // follows.
            id?.let { writeInt(1); writeLong(it) } ?: writeInt(0)
            requirement_id?.let { writeInt(1); writeLong(it) } ?: writeInt(0)
            writeString(text)
            writeString(audio_url)
            writeLong(duration_ms)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<RecordReq> {
        override fun createFromParcel(parcel: Parcel): RecordReq {
            // Each flag read decides whether a long follows, which mirrors writeToParcel.
            return RecordReq(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RecordReq?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordReq> = Creator()
    }
}
