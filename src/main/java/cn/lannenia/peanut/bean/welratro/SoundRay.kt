/*
 * Holds a name, a nullable integer selected value and a type, read from JSON through Gson and
 * flattened into an Android Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order: name, selected, type.
 */
package cn.lannenia.peanut.bean.welratro

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SoundRay(
    @SerializedName(value = "name")
    val name: String?,
    @SerializedName(value = "selected")
    var selected: Int?,
    @SerializedName(value = "type")
    val type: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // A presence flag precedes the nullable value
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // The local copy lets the mutable property be smart-cast to non-null for writeInt.
        val selected = selected
        // Flag 0 alone means null, and flag 1 means the value follows: selected = 3 writes 1 then
        // 3.
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(selected)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SoundRay> {
        override fun createFromParcel(parcel: Parcel): SoundRay {
            return SoundRay(parcel)
        }

        override fun newArray(size: Int): Array<SoundRay?> {
            return arrayOfNulls(size)
        }
    }

}
