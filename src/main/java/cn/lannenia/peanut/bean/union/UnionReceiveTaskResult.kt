/*
 * Carries the reward tip returned after receiving a task, read from JSON key `reward_tip` and
 * parcelled as one nullable string.
 */
package cn.lannenia.peanut.bean.union

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The property name `toast` differs from its JSON key. `writeString` accepts null, so a missing
 * tip stays null through the parcel.
 */
data class UnionReceiveTaskResult(
    @SerializedName("reward_tip")
    val toast: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnionReceiveTaskResult> = Creator()
    }

    class Creator : Parcelable.Creator<UnionReceiveTaskResult> {
        override fun createFromParcel(parcel: Parcel): UnionReceiveTaskResult {
            return UnionReceiveTaskResult(
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<UnionReceiveTaskResult?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Writes a single string; `createFromParcel` reads exactly one string back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(toast)
    }
}
