/*
 * Gson fills this config from JSON using the SerializedName keys, and the class makes it
 * Parcelable. Each nullable Int is written as a 0/1 presence flag followed by its value. The
 * Parcel constructor reads the same sequence: flag and status, the placeholder string, two string
 * lists, then flag and remind. Field order must change in writeToParcel and the constructor
 * together.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WhiteDomainConfig(
    @SerializedName("forbidden_status")
    val forbiddenStatus: Int?,
    @SerializedName("place_holder_url")
    val placeHolder: String,
    @SerializedName("white_domains")
    val whiteDomains: List<String>?,
    @SerializedName("black_domains")
    val blackDomains: List<String>?,
    @SerializedName("forbidden_remind")
    val forbiddenRemind: Int? = null,
) : Parcelable {
    /**
     * A flag of 0 yields null without reading a value; for example, forbiddenStatus = 3 is written
     * as 1 then 3 and read back as 3.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (forbiddenStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(forbiddenStatus)
        }
        parcel.writeString(placeHolder)
        parcel.writeStringList(whiteDomains)
        parcel.writeStringList(blackDomains)
        if (forbiddenRemind == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(forbiddenRemind)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WhiteDomainConfig> {
        override fun createFromParcel(parcel: Parcel): WhiteDomainConfig {
            return WhiteDomainConfig(parcel)
        }

        override fun newArray(size: Int): Array<WhiteDomainConfig?> {
            return arrayOfNulls(size)
        }
    }
}
