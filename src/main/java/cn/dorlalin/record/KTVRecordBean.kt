/*
 * Holds one recorded performance's start and end times, score, local file data and an optional
 * nested Parcelable, and passes it between Android components through Parcel. writeToParcel and
 * createFromParcel must handle the fields in the same fixed order.
 */
package cn.dorlalin.record

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class KTVRecordBean(
    var start_time: Long, var end_time: Long, var score: Int,
    var full_score: Int, val auto_record: Boolean, var local_path: String = "",
    var local_time: Long = 0, var record: Parcelable? = null
) : Parcelable {

    /**
     * Timestamps are in milliseconds, so 1500 to 4200 gives 2 whole seconds; a zero or negative
     * span yields 0.
     */
    fun duration() = ((end_time - start_time) / 1000).toInt().takeIf { it > 0 } ?: 0

    /**
     * Start time truncated to whole seconds as an Int.
     */
    fun startTime() = (start_time / 1000).toInt()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(start_time)
        writeLong(end_time)
        writeInt(score)
        writeInt(full_score)
        // The Boolean travels as an Int, 1 or 0, and is read back as non-zero.
        writeInt(if (auto_record) 1 else 0)
        writeString(local_path)
        writeLong(local_time)
        writeParcelable(record, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KTVRecordBean> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<KTVRecordBean> {

        override fun createFromParcel(parcel: Parcel): KTVRecordBean = with(parcel) {
            KTVRecordBean(
                readLong(),
                readLong(),
                readInt(),
                readInt(),
                readInt() != 0,
                readString()!!,
                readLong(),
                readParcelable(KTVRecordBean::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<KTVRecordBean?> = arrayOfNulls(size)
    }
}
