/*
 * Carries a response id and an audio URL, and parcels them as a long followed by a string. The
 * Creator reads them back in that same order.
 */
package cn.lannenia.peanut.bean.wishhouse

import android.os.Parcel
import android.os.Parcelable

data class RecordResp(val id: Long, val audio_url: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeString(audio_url)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<RecordResp> {
        override fun createFromParcel(parcel: Parcel): RecordResp {
            // The !! throws if the parcel holds a null string, so audio_url must not be null when
            // it is written.
            return RecordResp(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RecordResp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordResp> = Creator()
    }
}
