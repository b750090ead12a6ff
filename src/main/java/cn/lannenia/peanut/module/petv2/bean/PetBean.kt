/*
 * Models a pet record that Gson fills from JSON (keys per @SerializedName) and that Android passes
 * between components as a Parcelable. writeToParcel flattens the fields in one fixed order, and
 * PetBeanCreator.createFromParcel reads them back in exactly that order to rebuild the constructor
 * arguments. Nullable nested values (level, stage, petStatus, levelExps) are written with a
 * leading 0/1 presence flag so null survives the round trip. Lists also carry their size after the
 * flag. The companion CREATOR exposes the creator under the static name the Parcelable mechanism
 * looks for.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PetBean(
    @SerializedName("base_rgb")
    val baseRgb: String? = "",
    @SerializedName("bg")
    val bg: String? = "",
    @SerializedName("bottom_bg")
    val bottomBg: String? = "",
    @SerializedName("end_rgb")
    val endRgb: String? = "",
    @SerializedName("hide")
    var hide: Int = 0,
    @SerializedName("key")
    val key: String? = "",
    @SerializedName("level")
    val level: PetLevel? = null,
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("seat")
    val seat: String? = "",
    @SerializedName("stage")
    val stage: List<PetStage>? = null,
    @SerializedName("stage_index")
    val stageIndex: Int = 0,
    @SerializedName("stage_type")
    val stageType: String? = "",
    @SerializedName("start_rgb")
    val startRgb: String? = "",
    @SerializedName("tag")
    val tag: String? = "",
    @SerializedName("tag_v2")
    val tagV2: String? = "",
    @SerializedName("pet_status")
    var petStatus: Int? = 0,
    @SerializedName("pet_action_key")
    var petActionKey: String? = "",
    @SerializedName("pet_desc")
    val petDesc: String? = "",
    @SerializedName("level_exps")
    val levelExps: List<PetLevelExp>? = null
) : Parcelable {
    /**
     * Returns the stageDesc of the first stage whose stageType equals type. The result is null
     * when stage is null, no entry matches, or the match has no description.
     */
    fun getPetStageStr(type: String? = ""): String? {
        return stage?.find { it.stageType == type }?.stageDesc
    }

    /**
     * Zero declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write here must line up one-for-one with a read in createFromParcel. A new field must
     * be added at the same position in both, or every later read shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(baseRgb)
        dest.writeString(bg)
        dest.writeString(bottomBg)
        dest.writeString(endRgb)
        dest.writeInt(hide)
        dest.writeString(key)
        // Flag 0 means null. Flag 1 is followed by PetLevel's own fields written inline.
        if (level == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            level.writeToParcel(dest, flags)
        }

        dest.writeString(name)
        dest.writeString(seat)
        // Layout is flag, count, then items. For example, two stages write 1, 2, stage0, stage1,
        // and a null list writes only 0.
        if (stage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(stage.size)
            for (item in stage) {
                item.writeToParcel(dest, flags)
            }
        }

        dest.writeInt(stageIndex)
        dest.writeString(stageType)
        dest.writeString(startRgb)
        dest.writeString(tag)
        dest.writeString(tagV2)
        // Copying to a local lets the null check smart-cast, which the mutable petStatus property
        // does not allow.
        val petStatus = this.petStatus
        if (petStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(petStatus)
        }

        dest.writeString(petActionKey)
        dest.writeString(petDesc)
        if (levelExps == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(levelExps.size)
            for (item in levelExps) {
                item.writeToParcel(dest, flags)
            }
        }

    }

    /**
     * Rebuilds a PetBean by consuming the parcel in the same order writeToParcel produced it.
     */
    class PetBeanCreator : Parcelable.Creator<PetBean> {
        override fun createFromParcel(parcel: Parcel): PetBean {
            val baseRgb = parcel.readString()
            val bg = parcel.readString()
            val bottomBg = parcel.readString()
            val endRgb = parcel.readString()
            val hide = parcel.readInt()
            val key = parcel.readString()
            // Reads the presence flag written for level. Nonzero means a PetLevel follows.
            val level = if (parcel.readInt() == 0) {
                null
            } else {
                PetLevel.CREATOR.createFromParcel(parcel)
            }
            val name = parcel.readString()
            val seat = parcel.readString()
            var stage: ArrayList<PetStage>? = null
            if (parcel.readInt() != 0) {
                // The count is read only after a nonzero flag, matching the writer, which emits
                // size only for a non-null list.
                val n1 = parcel.readInt()
                stage = ArrayList(n1)
                for (j in 0 until n1) {
                    stage.add(PetStage.CREATOR.createFromParcel(parcel))
                }
            }
            val stageIndex = parcel.readInt()
            val stageType = parcel.readString()
            val startRgb = parcel.readString()
            val tag = parcel.readString()
            val tagV2 = parcel.readString()
            // Starts as null so a status written as absent comes back null, not the constructor
            // default 0.
            var petStatus: Int? = null
            if (parcel.readInt() != 0) {
                petStatus = parcel.readInt()
            }
            val petActionKey = parcel.readString()
            val petDesc = parcel.readString()
            var levelExps: ArrayList<PetLevelExp>? = null
            if (parcel.readInt() != 0) {
                val n3 = parcel.readInt()
                levelExps = ArrayList(n3)
                for (j3 in 0 until n3) {
                    levelExps.add(PetLevelExp.CREATOR.createFromParcel(parcel))
                }
            }
            // Arguments are positional and must follow the constructor's declaration order.
            return PetBean(
                baseRgb, bg, bottomBg, endRgb, hide, key, level, name, seat, stage, stageIndex, stageType, startRgb,
                tag, tagV2, petStatus, petActionKey, petDesc, levelExps
            )
        }

        /**
         * Allocates an all-null array of length i, the same as newArray.
         */
        fun createTypedArray(i: Int): Array<PetBean?> {
            return arrayOfNulls(i)
        }

        override fun newArray(i: Int): Array<PetBean?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PetBean> = PetBeanCreator()
    }
}
