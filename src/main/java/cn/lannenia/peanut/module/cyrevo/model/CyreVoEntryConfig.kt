/*
 * Holds a status code and URL, which Gson maps from the JSON keys "status" and "url". The class is
 * Parcelable so the pair can travel in a Parcel.
 */
package cn.lannenia.peanut.module.cyrevo.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CyreVoEntryConfig(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("url")
    val url: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether status is present.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }
        dest.writeString(url)
    }

    class EntryConfigCreator : Parcelable.Creator<CyreVoEntryConfig> {
        /**
         * Reads fields in the same order writeToParcel writes them: flag, optional status, then
         * url. A 0 flag gives a null status and reads no second int, so the values [1, 5, url]
         * give status 5.
         */
        override fun createFromParcel(parcel: Parcel): CyreVoEntryConfig = CyreVoEntryConfig(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<CyreVoEntryConfig?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CyreVoEntryConfig> = EntryConfigCreator()
    }
}
