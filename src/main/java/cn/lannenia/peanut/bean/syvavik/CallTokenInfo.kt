/*
 * Carries one nullable token string parsed from JSON and passes it between components as a Parcel.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CallTokenInfo(
    @SerializedName("token")
    val token:String?
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
    }

    companion object CREATOR:Parcelable.Creator<CallTokenInfo>{
        override fun createFromParcel(parcel: Parcel): CallTokenInfo {
            // A null token written by writeToParcel reads back as null, so both null and non-null
            // tokens come through the round trip.
            return CallTokenInfo(parcel.readString())
        }

        override fun newArray(size: Int): Array<CallTokenInfo?> {
          return arrayOfNulls(size)
        }
    }
}
