/*
 * Holds pet display data that Gson fills from JSON keys, and passes it between Android components
 * as a Parcelable. writeToParcel and CREATOR must stay in step, because fields are read back by
 * position.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.im.bean.keep.PetAssistantInfo
import com.google.gson.annotations.SerializedName

/**
 * 宠物外显资料bean
 */
data class PetExplicitInfoResp(
    @SerializedName("pet_vo") val petVo: PetAssistantInfo? = null,
    @SerializedName("pop_position_list") var popPositionList: List<String>?,
    @SerializedName("pet_h5_config") val petH5Config: PetH5Config? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(petVo, flags)
        dest.writeStringList(popPositionList)
        // A flag is written before the nested config so that null survives the round trip. A 0
        // means absent, and a 1 means four strings follow. The readInt check in createFromParcel
        // reads this flag.
        if (petH5Config == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            petH5Config.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PetExplicitInfoResp> = object : Parcelable.Creator<PetExplicitInfoResp> {
            // Reads follow the write order. readParcelable uses this class's loader to rebuild
            // petVo.
            override fun createFromParcel(parcel: Parcel) = PetExplicitInfoResp(
                parcel.readParcelable(PetExplicitInfoResp::class.java.classLoader),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else PetH5Config.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<PetExplicitInfoResp?>(size)
        }
    }
}
