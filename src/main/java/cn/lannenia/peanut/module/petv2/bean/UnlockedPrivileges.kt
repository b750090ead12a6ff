/*
 * Holds one unlocked privilege tier: its level, display strings and an optional reward list. Gson
 * reads it from JSON, and it passes between Android components as a Parcelable. writeToParcel and
 * UnlockedPrivilegesCreator must walk the fields in the same order. The reward list is encoded by
 * hand around PetFeedRewardBean's own parcel methods.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UnlockedPrivileges(
    @SerializedName("level")
    val level:Int,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("rewards")
    val rewards:List<PetFeedRewardBean>? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(level)
        dest.writeString(title)
        dest.writeString(image)
        dest.writeString(type)
        if (rewards == null) {
            dest.writeInt(0)
        }else{
            // presence flag, then element count, then each element
            dest.writeInt(1)
            dest.writeInt(rewards.size)
            rewards.forEach { it.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class UnlockedPrivilegesCreator : Parcelable.Creator<UnlockedPrivileges> {

        override fun createFromParcel(parcel: Parcel): UnlockedPrivileges {
            return UnlockedPrivileges(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()==0)null else {
                    // The count read here sizes the list and drives the loop. For two rewards, the
                    // parcel holds 1, 2 and then the two encoded rewards, and reading it back
                    // gives a two-element list. An empty list comes back as an empty ArrayList,
                    // not as null.
                    val size = parcel.readInt()
                    val list = ArrayList<PetFeedRewardBean>(size)
                    repeat(size) { list.add(PetFeedRewardBean.CREATOR.createFromParcel(parcel)) }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<UnlockedPrivileges?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnlockedPrivileges> = UnlockedPrivilegesCreator()
    }
}
