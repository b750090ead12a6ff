/*
 * Holds the current and needed PK scores plus a queue-source flag as a Parcelable, so the three
 * values can travel through a Parcel. The Parcel constructor and writeToParcel must stay in
 * lockstep: each nullable field goes out as an int presence flag followed by its value, and is
 * read back in the same order.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.queue

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class ChallengeAdditionQueueBean(
    val cur_pk_score: Long? = 0,
    val need_pk_score: Long? = 0,
    var queueSource: Boolean? = false
) : Parcelable {

    /**
     * Reads the fields in writeToParcel's order; for queueSource the first int is the presence
     * flag and the second the value, so a written 1 then 0 gives false, and a lone 0 gives null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    ) {
    }

    // Each nullable value is preceded by an int flag: 0 for null, 1 when a value follows
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (cur_pk_score == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(cur_pk_score)
        }
        if (need_pk_score == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(need_pk_score)
        }
        // Copied into a local so the smart cast to Boolean holds for the var property.
        val source = queueSource
        if (source == null) {
            dest.writeInt(0)
            // No value follows a null flag, which matches the reader skipping its second read when
            // the flag is 0.
            return
        }
        dest.writeInt(1)
        dest.writeInt(if (source) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeAdditionQueueBean> =
            object : Parcelable.Creator<ChallengeAdditionQueueBean> {
                override fun createFromParcel(parcel: Parcel): ChallengeAdditionQueueBean {
                    return ChallengeAdditionQueueBean(parcel)
                }

                override fun newArray(size: Int): Array<ChallengeAdditionQueueBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
