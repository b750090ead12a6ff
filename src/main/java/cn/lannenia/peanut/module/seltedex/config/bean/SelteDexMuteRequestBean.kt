package cn.lannenia.peanut.module.seltedex.config.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request 数据类
 */
@Keep
data class SelteDexMuteRequestBean(
    @SerializedName("voice_room_id")
    val lantaRenId: Long,
    @SerializedName("enable")
    val enable: Int
) : Parcelable {
    
    override fun describeContents(): Int = 0
    
    /**
     * A long then an int. createFromParcel must call readLong before readInt, or lantaRenId and
     * enable are decoded from the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(lantaRenId)
        dest.writeInt(enable)
    }
    
    companion object CREATOR : Parcelable.Creator<SelteDexMuteRequestBean> {
        override fun createFromParcel(parcel: Parcel): SelteDexMuteRequestBean {
            return SelteDexMuteRequestBean(
                parcel.readLong(),
                parcel.readInt()
            )
        }
        
        override fun newArray(size: Int): Array<SelteDexMuteRequestBean?> {
            return arrayOfNulls(size)
        }
    }
}
