/*
 * Carries one impression entry, filled from JSON by Gson through the serialized names, and moves
 * it through an Android Parcel. writeToParcel and CREATOR must visit the fields in one fixed order
 * with matching null flags, and the naming user is embedded inline in its own parcel format.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Impression(
    @SerializedName("id") val id: Long? = 0,
    @SerializedName("bg_img") val bgImg: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("mark_num") val markNum: Int? = 0,
    @SerializedName("naming_user") val namingUser: NamingUser? = null
) : Parcelable {

    // Nullable values are preceded by a flag: 0 for null, 1 for a present value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null id comes back as null rather than the default 0, because the reader checks the
        // flag first; for example, id null, markNum 3 and no naming user write 0, bgImg, name, 1,
        // 3, 0.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(bgImg)
        dest.writeString(name)
        if (markNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(markNum)
        }
        if (namingUser == null) {
            dest.writeInt(0)
            // Returning early is only correct because the naming user is the last field written.
            return
        }
        dest.writeInt(1)
        namingUser.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Impression> {
        override fun createFromParcel(parcel: Parcel): Impression {
            // Kotlin evaluates these arguments left to right, so their order is the read order and
            // must mirror writeToParcel.
            return Impression(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) NamingUser.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Impression?> {
            return arrayOfNulls(size)
        }
    }

}
