/*
 * Holds one pet's profile as Gson parses it, with JSON keys mapped through @SerializedName, and
 * lets it travel in a Parcel. writeToParcel and CREATOR.createFromParcel must write and read the
 * fields in one fixed order. Each nullable Int and the nested egg object gets a presence int
 * before its value. Strings and the image list rely on Parcel's own null handling.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class PetInfoBean(
    var images: ArrayList<String>? = null,
    val key: String? = "",
    val level: Int? = null,
    val name: String? = "",
    @SerializedName("pet_feed_status_tag")
    val petFeedStatusTag: String? = "",
    @SerializedName("visit_home_img")
    val visitHomeImg: String? = null,
    @SerializedName("red_dot")
    var redDot: Int? = 0,  // 是否显示红点
    @SerializedName("pet_egg_desc")
    val petEggDesc: String? = "",
    @SerializedName("pet_egg_status")
    val petEggStatus: String? = "",
    @SerializedName("petEgg")
    val petEgg: PetEggInfoBean? = null,
    @SerializedName("pet_status")
    var petStatus: Int? = 0,
    @SerializedName("show_float_type")
    var showFloat: Boolean, //是否显示浮窗
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PetInfoBean> {
            // Kotlin evaluates arguments left to right, so the reads consume the parcel in exactly
            // the order writeToParcel wrote it. For example, level 3 arrives as 1 then 3, while a
            // null level arrives as just 0.
            override fun createFromParcel(parcel: Parcel): PetInfoBean {
                // nullable values are preceded by a presence flag (0 = null)
                return PetInfoBean(
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else PetEggInfoBean.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PetInfoBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order of writes is the wire format. Adding or moving a field means changing
     * createFromParcel at the same position, or every later value is read shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(images)
        parcel.writeString(key)
        val levelValue = level
        if (levelValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(levelValue)
        }
        parcel.writeString(name)
        parcel.writeString(petFeedStatusTag)
        parcel.writeString(visitHomeImg)
        val redDotValue = redDot
        if (redDotValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(redDotValue)
        }
        parcel.writeString(petEggDesc)
        parcel.writeString(petEggStatus)
        val petEggValue = petEgg
        if (petEggValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The egg writes its fields inline, so the reader calls PetEggInfoBean.CREATOR on the
            // same parcel right after the flag.
            petEggValue.writeToParcel(parcel, flags)
        }
        val petStatusValue = petStatus
        if (petStatusValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(petStatusValue)
        }
        // showFloat is non-null, so it goes out as a bare 1 or 0 with no flag. Any nonzero value
        // reads back as true.
        parcel.writeInt(if (showFloat) 1 else 0)
    }
}
