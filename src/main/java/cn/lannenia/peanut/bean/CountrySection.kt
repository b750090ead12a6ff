/*
 * Writes a titled group of CountryInfoBean entries to a Parcel and rebuilds it from one.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order: title,
 * count, then the entries.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

@Keep
data class CountrySection(val headerTitle: String, val countries: List<CountryInfoBean>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(headerTitle)
        // Element count, then each entry written in place
        dest.writeInt(countries.size)
        for (bean in countries) {
            // Entries go in with no per-item null flag or class name, so the reader must use the
            // CountryInfoBean creator directly.
            bean.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<CountrySection> {
        override fun createFromParcel(parcel: Parcel): CountrySection {
            // A null title here throws, so this relies on writeToParcel always writing the
            // non-null headerTitle.
            val headerTitle = parcel.readString()!!
            val size = parcel.readInt()
            val countries = ArrayList<CountryInfoBean>(size)
            // The count read above sets how many entries are parsed in sequence; for example, 3
            // reads three beans.
            for (i in 0 until size) {
                countries.add(parcelableCreator<CountryInfoBean>().createFromParcel(parcel))
            }
            return CountrySection(headerTitle, countries)
        }

        override fun newArray(size: Int): Array<CountrySection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountrySection> = Creator()
    }
}
