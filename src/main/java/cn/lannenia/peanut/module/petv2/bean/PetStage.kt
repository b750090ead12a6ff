/*
 * Describes one pet stage as parsed from JSON by Gson: a level range, texts, images, a status code
 * and a list of action infos. It travels between Android components through a hand-written
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order,
 * ending with the nullable action list, where each nested PetActionInfo writes and reads itself.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PetStage(
    @SerializedName("images")
    val images: List<String>? = null,
    @SerializedName("max_level")
    val maxLevel: Int = 0,
    @SerializedName("min_level")
    val minLevel: Int = 0,
    @SerializedName("stage_desc")
    val stageDesc: String? = "",
    @SerializedName("pet_unlock_desc")
    val petUnlockDesc: String? = "",
    @SerializedName("stage_type")
    val stageType: String? = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("unlock_image")
    val unlockImage: String? = "",
    @SerializedName("pet_action_infos")
    val petActionInfos: List<PetActionInfo>? = null,
) : Parcelable {

    /**
     * Returns true only when status is exactly 1, so the default 0 and every other value give
     * false.
     */
    fun isUnClock(): Boolean {
        return 1 == status
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null image list survives the round trip, because createStringArrayList returns null
        // for a list that was written as null.
        dest.writeStringList(images)
        dest.writeInt(maxLevel)
        dest.writeInt(minLevel)
        dest.writeString(stageDesc)
        dest.writeString(petUnlockDesc)
        dest.writeString(stageType)
        dest.writeInt(status)
        dest.writeString(unlockImage)
        // Copying the property into a local lets the null check below smart-cast it.
        val petActionInfos = this.petActionInfos
        // Null marker, then the size and each element
        if (petActionInfos == null) {
            dest.writeInt(0)
            // Returning early is correct only while the action list is the last field written,
            // since a field added after it would be skipped whenever the list is null.
            return
        }
        dest.writeInt(1)
        dest.writeInt(petActionInfos.size)
        for (info in petActionInfos) {
            info.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PetStage> {
        override fun createFromParcel(parcel: Parcel): PetStage {
            val images = parcel.createStringArrayList()
            val maxLevel = parcel.readInt()
            val minLevel = parcel.readInt()
            val stageDesc = parcel.readString()
            val petUnlockDesc = parcel.readString()
            val stageType = parcel.readString()
            val status = parcel.readInt()
            val unlockImage = parcel.readString()
            // The marker keeps null apart from empty: an empty list is written as 1 then 0 and
            // comes back as an empty ArrayList, while a lone 0 comes back as null.
            val petActionInfos: ArrayList<PetActionInfo>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<PetActionInfo>(size).apply {
                    repeat(size) { add(PetActionInfo.CREATOR.createFromParcel(parcel)) }
                }
            }
            return PetStage(
                images,
                maxLevel,
                minLevel,
                stageDesc,
                petUnlockDesc,
                stageType,
                status,
                unlockImage,
                petActionInfos
            )
        }

        override fun newArray(size: Int): Array<PetStage?> {
            return arrayOfNulls(size)
        }
    }

}
