/*
 * Holds a nullable id with text and audio_url, and parcels them behind a presence flag so that a
 * null id survives the round trip.
 */
package cn.lannenia.peanut.bean.wishhouse

import android.os.Parcel
import android.os.Parcelable

data class RecordBean(var id: Long?,var text: String?, var audio_url: String?) : Parcelable {
    /**
     * The first Int is the null marker: 0 means id is null and no Long follows; otherwise the next
     * Long is the id.
     */
    private constructor(source: Parcel) : this(
         if (source.readInt() == 0) null else source.readLong(),
          source.readString(),
          source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // id is a mutable property, so Kotlin cannot smart-cast it after the null check, which
            // is why !! is used.
            dest.writeLong(id!!)
        }
        writeString(text)
        writeString(audio_url)
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordBean> = object : Parcelable.Creator<RecordBean> {
            override fun createFromParcel(source: Parcel): RecordBean = RecordBean(source)
            override fun newArray(size: Int): Array<RecordBean?> = arrayOfNulls(size)
        }
    }
}
