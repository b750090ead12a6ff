/*
 * Carries one pet's display data, including a progress pair, across Android Parcels. writeToParcel
 * sets the order of values, and the private creator reads them back in that same order. The
 * creator is exposed through the static CREATOR field that the platform looks up.
 */
package cn.lannenia.peanut.module.union.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 宠物信息
 */
@Keep
class UnionPetQueueBean(
    val name: String? = null,
    val level_icon: String? = null,
    val ani_urls: ArrayList<String?>? = null,
    val current_progress: Int? = null,
    val total_progress: Int? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changing the order or number of writes here breaks createFromParcel, which must read the
     * same values in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(level_icon)
        dest.writeStringList(ani_urls)
        // A leading 0 marks a null value, 1 a present one
        if (current_progress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(current_progress)
        }
        if (total_progress == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(total_progress)
    }

    private class PetQueueCreator : Parcelable.Creator<UnionPetQueueBean> {
        /**
         * Arguments are evaluated left to right, so each flag read comes before its value read.
         * The two progress checks use opposite conditions, but both turn a 0 flag into null.
         */
        override fun createFromParcel(parcel: Parcel): UnionPetQueueBean = UnionPetQueueBean(
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() != 0) parcel.readInt() else null
        )

        override fun newArray(size: Int): Array<UnionPetQueueBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnionPetQueueBean> = PetQueueCreator()
    }
}
