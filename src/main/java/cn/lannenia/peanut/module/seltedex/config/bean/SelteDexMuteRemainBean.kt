/*
 * Holds a title and description parsed by Gson from "title" and "desc", and parcels them as two
 * strings in that order.
 */
package cn.lannenia.peanut.module.seltedex.config.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelteDexMuteRemainBean(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("desc")
    val desc: String? = null,
) : Parcelable {
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(desc)
    }
    
    companion object CREATOR : Parcelable.Creator<SelteDexMuteRemainBean> {
        override fun createFromParcel(parcel: Parcel): SelteDexMuteRemainBean {
            // The arguments are positional, so the first string read becomes title and the second
            // becomes desc, matching the write order.
            return SelteDexMuteRemainBean(parcel.readString(), parcel.readString())
        }
        
        override fun newArray(size: Int): Array<SelteDexMuteRemainBean?> {
            return arrayOfNulls(size)
        }
    }
}
