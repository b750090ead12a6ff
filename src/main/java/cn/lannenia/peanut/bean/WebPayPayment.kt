package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * h5获取支付连接对象
 */
data class WebPayPayment(val web_pay_url: String?) : Parcelable {
    /**
     * Reads the single string written by writeToParcel. web_pay_url is nullable, so a null written
     * is read back as null and no non-null assertion is needed.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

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
        // Must stay in step with the Parcel constructor; a field added to only one side misaligns
        // the reads.
        parcel.writeString(web_pay_url)
    }

    class Creator : Parcelable.Creator<WebPayPayment> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel) = WebPayPayment(source)

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int) = arrayOfNulls<WebPayPayment>(size)
    }

    companion object {
        /**
         * Exposed as a public static field so Android can find CREATOR when unmarshalling; a plain
         * companion val would not be visible that way.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WebPayPayment> = Creator()
    }

}
