/*
 * Declares a reified generic Parcelable.Creator getter whose body only throws
 * NullPointerException.
 */
package compat.parcel

import android.os.Parcelable

inline fun <reified T> parcelableCreator(): Parcelable.Creator<T> where T : Parcelable {
    throw NullPointerException()
}
