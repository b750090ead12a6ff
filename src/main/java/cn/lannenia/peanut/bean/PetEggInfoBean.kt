/*
 * Holds the pet egg and room egg text, progress and positions, with Gson names mapped by
 * SerializedName, and passes them through an Android Parcel; createFromParcel reads fields in the
 * same order writeToParcel writes them.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PetEggInfoBean(
    @SerializedName("pet_egg_text") val petEggText: String? = null,
    val progress: Int? = null,
    @SerializedName("room_egg_url") val roomEggUrl: String? = null,
    @SerializedName("room_egg_text") val roomEggText: String? = null,
    @SerializedName("position") val position: List<String>? = null,
) : Parcelable {


    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<PetEggInfoBean> {
        override fun createFromParcel(parcel: Parcel): PetEggInfoBean {
            return PetEggInfoBean(
                parcel.readString(),
                // a 0 flag marks a null progress
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<PetEggInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(petEggText)
        // Copying into a local lets the null check smart-cast progress to Int.
        val progress = progress
        if (progress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(progress)
        }
        dest.writeString(roomEggUrl)
        dest.writeString(roomEggText)
        // A null list is written as length -1 and createStringArrayList reads it back as null.
        dest.writeStringList(position)
    }
}
