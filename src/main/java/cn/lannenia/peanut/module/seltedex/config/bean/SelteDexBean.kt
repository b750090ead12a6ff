/*
 * Wraps optional mute-remain and dispatch-hall info objects read from JSON and flattens them into
 * a Parcel. Each object is preceded by a 0/1 int that marks null versus present.
 */
package cn.lannenia.peanut.module.seltedex.config.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SelteDexBean(
    @SerializedName("mute_remain")
    val muteRemain: SelteDexMuteRemainBean? = null,
    @SerializedName("dispatch_hall_info")
    var selteDexInfo: SelteDexInfoBean? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelteDexBean> {
            override fun createFromParcel(parcel: Parcel): SelteDexBean {
                val muteRemain = if (parcel.readInt() == 0) null else SelteDexMuteRemainBean.CREATOR.createFromParcel(parcel)
                // The second flag is read inside the constructor call, after muteRemain's data,
                // which matches the order used in writeToParcel.
                return SelteDexBean(
                    muteRemain, if (parcel.readInt() == 0) null else SelteDexInfoBean.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SelteDexBean?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (muteRemain == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            muteRemain.writeToParcel(dest, flags)
        }

        // Copying the mutable var into a local lets Kotlin smart-cast it to non-null. The property
        // itself cannot be smart-cast because it could change between the check and the call.
        val selteDexInfo = selteDexInfo
        if (selteDexInfo == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            selteDexInfo.writeToParcel(dest, flags)
        }
    }
}
