/*
 * Holds the three image URLs of a recommendation card, filled from JSON through the Gson field
 * names. It also flattens them into a Parcel and back, so the card can be passed in Android
 * bundles or intents.
 */
package cn.lannenia.peanut.bean.home.makefriend

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecommendCardBean(
        @SerializedName("frame_url") val frame: String?,
        @SerializedName("icon_url") val icon: String?,
        @SerializedName("user_avatar") val avatar: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(frame)
        parcel.writeString(icon)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendCardBean> {
        /**
         * Reads the strings in the order writeToParcel wrote them: frame, icon, avatar. Changing
         * that order on either side would swap the URLs.
         */
        override fun createFromParcel(parcel: Parcel): RecommendCardBean {
            return RecommendCardBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<RecommendCardBean?> {
            return arrayOfNulls(size)
        }
    }
}
