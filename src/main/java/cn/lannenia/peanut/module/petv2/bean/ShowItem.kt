/*
 * Holds one displayable pet item that Gson reads from JSON, with each property mapped to a
 * snake_case key, and lets that item pass between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed sequence, and ShowItemCreator rebuilds the object by
 * reading that same sequence back, so both must list the fields in the same order and with
 * matching types. Nullable non-string fields get an int presence flag before their value. The
 * companion CREATOR hands the creator to the framework.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShowItem(
    @SerializedName("base_rgb")
    val baseRgb: String? = "",
    @SerializedName("bg")
    val bg: String? = "",
    @SerializedName("bottom_bg")
    val bottomBg: String? = "",
    @SerializedName("change_tag")
    val changeTag: String? = "",
    @SerializedName("icon")
    val icon: String? = "",
    @SerializedName("images")
    val images: List<String>? = null,
    @SerializedName("key")
    val key: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("seat")
    val seat: String? = "",
    @SerializedName("tag")
    val tag: String? = "",
    @SerializedName("tag_v2")
    val tagV2: String? = "",
    @SerializedName("pet_tag_name")
    val petTagName: String? = "",
    @SerializedName("pet_desc")
    val petDesc: String? = "",
    @SerializedName("pet_action_info")
    val petActionInfo: PetActionInfo? = null,
    @SerializedName("synthesis")
    val synthesis: Int? = 0,//能否合成
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("vip_desc")
    val vipDesc: String? = "",
    @SerializedName("son_title")
    val sonTitle: String? = "",
) : Parcelable {
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(baseRgb)
        dest.writeString(bg)
        dest.writeString(bottomBg)
        dest.writeString(changeTag)
        dest.writeString(icon)
        dest.writeStringList(images)
        dest.writeString(key)
        dest.writeString(name)
        dest.writeString(seat)
        dest.writeString(tag)
        dest.writeString(tagV2)
        dest.writeString(petTagName)
        dest.writeString(petDesc)
        // A 0/1 flag goes first so the reader knows whether nested PetActionInfo data follows.
        if (petActionInfo == null) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            petActionInfo.writeToParcel(dest, flags)
        }
        // With synthesis = 3, the parcel gets 1 then 3, and the creator reads 1, sees it is
        // non-zero and reads 3. With null, only 0 is written, and it reads back as null.
        if (synthesis == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(synthesis)
        }
        dest.writeString(title)
        dest.writeString(vipDesc)
        dest.writeString(sonTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ShowItemCreator : Parcelable.Creator<cn.lannenia.peanut.module.petv2.bean.ShowItem> {

        override fun createFromParcel(parcel: android.os.Parcel): cn.lannenia.peanut.module.petv2.bean.ShowItem {
            // The arguments follow constructor order, which is also the write order.
            // PetActionInfo's creator must read exactly what its writeToParcel wrote, or every
            // later read shifts.
            return cn.lannenia.peanut.module.petv2.bean.ShowItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt()==0) null else PetActionInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ShowItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<cn.lannenia.peanut.module.petv2.bean.ShowItem> = ShowItemCreator()
    }
}
