/*
 * Holds one entry of a latest-members message, filled by Gson from the JSON keys named in the
 * annotations, and lets it pass between Android components as a Parcelable. The Parcel constructor
 * must read fields in exactly the order writeToParcel writes them: an anonymize presence flag and
 * its value, the avatar string, then the message parcelable. CREATOR hands the Parcel constructor
 * to Android's unparceling path.
 */
package cn.lannenia.peanut.bean.welvilio

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.common.bean.HighLightTextBean
import com.google.gson.annotations.SerializedName

@Keep
data class LatestMembersMsg(
    @SerializedName(value = "anonymize")
    val anonymize: Int?,
    @SerializedName(value = "avatar")
    val avatar: String?,
    @SerializedName(value = "message")
    val message: HighLightTextBean?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(LatestMembersMsg::class.java.classLoader)
    )

    /**
     * True only when anonymize is exactly 1; null, 0 or any other number gives false.
     */
    fun isAnonymized(): Boolean {
        return this.anonymize != null && this.anonymize == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (anonymize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(anonymize)
        }
        parcel.writeString(avatar)
        parcel.writeParcelable(message, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LatestMembersMsg> {
        override fun createFromParcel(parcel: Parcel): LatestMembersMsg {
            return LatestMembersMsg(parcel)
        }

        override fun newArray(size: Int): Array<LatestMembersMsg?> {
            return arrayOfNulls(size)
        }
    }

}
