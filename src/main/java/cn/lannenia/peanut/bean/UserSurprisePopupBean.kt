/*
 * Carries two SurpriseUserInfo values, a FateMatchInfo and a type string, and moves them through
 * an Android Parcel. Each nullable nested object is written as an int flag, 0 for null or 1
 * followed by that object's own fields. createFromParcel reads back in exactly the same order, so
 * writeToParcel and CREATOR must always change together.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class UserSurprisePopupBean(
    @SerializedName("from_user") val fromUser: SurpriseUserInfo?,
    @SerializedName("to_user") val toUser: SurpriseUserInfo?,
    @SerializedName("match_info") val matchInfo: FateMatchInfo?,
    val type: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UserSurprisePopupBean> {
        override fun createFromParcel(parcel: Parcel): UserSurprisePopupBean {
            // Kotlin evaluates these arguments left to right, so each readInt flag is consumed
            // just before the object it guards. Reordering the constructor parameters without
            // reordering writeToParcel would misread the stream.
            return UserSurprisePopupBean(
                if (parcel.readInt() == 0) null else SurpriseUserInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SurpriseUserInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else FateMatchInfo.CREATOR.createFromParcel(parcel),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<UserSurprisePopupBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Matching is case-sensitive against a non-null literal, so "mbti" and a null type both give
     * false.
     */
    fun isMBTIType() = TextUtils.equals(type, "MBTI")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (fromUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fromUser.writeToParcel(parcel, flags)
        }
        if (toUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            toUser.writeToParcel(parcel, flags)
        }
        if (matchInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            matchInfo.writeToParcel(parcel, flags)
        }
        // The type goes last with no flag, because writeString records null itself and readString
        // returns it as null.
        parcel.writeString(type)
    }
}
