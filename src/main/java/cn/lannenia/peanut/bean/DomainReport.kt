/*
 * Holds a page name and its resource URLs for Gson, under the SerializedName keys, and for Parcel;
 * @Keep protects the class from removal or renaming by code shrinking. The Parcel constructor
 * reads the URL list and then the name, matching writeToParcel.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 域名上报内容
 */
@Keep
data class DomainReport(
    @SerializedName(value = "resource_urls")
    val urls: ArrayList<String>?,
    @SerializedName(value = "page_name")
    val pageName: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(urls)
        parcel.writeString(pageName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DomainReport> {
        override fun createFromParcel(parcel: Parcel): DomainReport {
            return DomainReport(parcel)
        }

        override fun newArray(size: Int): Array<DomainReport?> {
            return arrayOfNulls(size)
        }
    }
}
