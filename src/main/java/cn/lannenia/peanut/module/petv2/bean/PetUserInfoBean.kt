/*
 * Carries a user's id, nickname and avatar, which Gson can parse from JSON and Android can send
 * through Parcels.
 */
package cn.lannenia.peanut.module.petv2.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PetUserInfoBean(
    val id: Int? = 0,
    @SerializedName("nick_name")
    val nickName: String? = "",
    val avatar: String? = "",
) : Parcelable {

    class UserInfoBeanCreator : Parcelable.Creator<PetUserInfoBean> {
        override fun createFromParcel(parcel: Parcel): PetUserInfoBean =
            PetUserInfoBean(
                // a leading 0 marks a null id, otherwise the id follows
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<PetUserInfoBean?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val id = this.id
        // Parcel has no call for a nullable Int, so a flag goes first: a null id writes only 0,
        // while an id of 5 writes 1 and then 5, and the creator reads these back as two ints.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        // The strings follow the id in the order the creator reads them, and writeString also
        // carries a null.
        dest.writeString(nickName)
        dest.writeString(avatar)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PetUserInfoBean> = UserInfoBeanCreator()
    }
}
