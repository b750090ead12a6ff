/*
 * Holds one privacy setting item read from JSON and lets it pass through a Parcel. The switch
 * state is derived from status. Parceling writes the fields in a fixed order that createFromParcel
 * reads back in the same order, with status carried as a presence flag followed by its value.
 */
package cn.lannenia.peanut.module.user.noble.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * @Description 隐私设置项:bean
 *
 */
@Keep
data class PrivilegeItemInfo(
    @SerializedName("desc")
    var desc: String? = null,
    @SerializedName("status")
    var status: Int? = 0,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("type")
    var type: String? = null,
    var scheme: String? = null,
) : Parcelable {
    fun checkSwitchEnableState():Boolean{
       // Only status 1 yields true; null, 0 or 2 all yield false.
       return status?.let { return@let it==1 } == true
    }

    class PrivilegeItemInfoCreator : Parcelable.Creator<PrivilegeItemInfo> {
        override fun createFromParcel(parcel: Parcel): PrivilegeItemInfo {
            return PrivilegeItemInfo(
                parcel.readString(),
                parcel.readInt().let { if(it==0)null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PrivilegeItemInfo?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(desc)
        // Status 5 is written as 1 then 5, and null as a lone 0, which keeps the following strings
        // aligned for the reader.
        status.let {
            if(it==null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        dest.writeString(title)
        dest.writeString(type)
        dest.writeString(scheme)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivilegeItemInfo> = PrivilegeItemInfoCreator()
    }
}
