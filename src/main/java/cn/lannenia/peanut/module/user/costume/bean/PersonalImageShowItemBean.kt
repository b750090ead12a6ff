/*
 * Describes one costume item by its id, icon, animation, name, level, create and expire times,
 * expiry tip and use value. Gson reads it from JSON, and it is carried between components as a
 * Parcelable. Each nullable Long or Int field is framed by an int flag, which createFromParcel
 * reads first to decide whether a value follows or the field is null. Both methods must walk the
 * nine fields in the same order. use is the only mutable field, so it is the one value that can
 * change after construction.
 */
package cn.lannenia.peanut.module.user.costume.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PersonalImageShowItemBean(
    @SerializedName("id") val id: Long? = 0,
    @SerializedName("icon") val icon: String? = "",
    @SerializedName("ani") val ani: String? = "",
    @SerializedName("name") val name: String? = "",
    @SerializedName("level") val level: String? = "",
    @SerializedName("create_time") val createTime: Long? = 0,
    @SerializedName("expire_time") val expireTime: Long? = 0,
    @SerializedName("expire_tip") val expireTip: String? = "",
    @SerializedName("use") var use: Int? = 0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable numbers are written as a presence flag (0/1) followed by the value
        val id = this.id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(icon)
        dest.writeString(ani)
        dest.writeString(name)
        dest.writeString(level)
        val createTime = this.createTime
        if (createTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(createTime)
        }
        val expireTime = this.expireTime
        if (expireTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(expireTime)
        }
        dest.writeString(expireTip)
        // use is written last, so the early return after its 0 flag skips nothing. On reading,
        // flag 1 is followed by the int and flag 0 gives null.
        val use = this.use
        if (use == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(use)
    }

    /**
     * Uses the same fallback as PersonalImageShowBean, with icon in place of img. A non-empty ani
     * wins, then a non-empty icon, and otherwise the result is an empty string.
     */
    fun getCostumeImage(): String {
        ani?.let { if (it.isNotEmpty()) return it }
        icon?.let { if (it.isNotEmpty()) return it }
        return ""
    }

    companion object CREATOR : Parcelable.Creator<PersonalImageShowItemBean> {
        override fun createFromParcel(parcel: Parcel): PersonalImageShowItemBean {
            return PersonalImageShowItemBean(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
            )
        }

        override fun newArray(size: Int): Array<PersonalImageShowItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
