package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *@describe 财富等级
 */
data class Wealth(
        val name: String,
        val level: Int,
        val badge_with_bg: String,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them: name, level, badge_with_bg.
     * Each !! throws NullPointerException if a string read back is null, which only a parcel
     * written by other code could hold.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
    )

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents() = 0

    /**
     * Flatten this object in to a Parcel.
     *
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order must match the Parcel constructor; reordering, or adding a field on one side
        // only, shifts every later read.
        parcel.writeString(name)
        parcel.writeInt(level)
        parcel.writeString(badge_with_bg)
    }

    class Creator : Parcelable.Creator<Wealth> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel) = Wealth(source)

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int) = arrayOfNulls<Wealth>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Wealth> = Creator()
    }

}
