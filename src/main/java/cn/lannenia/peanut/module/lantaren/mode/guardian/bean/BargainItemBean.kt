/*
 * Holds one bargain entry (price, time, icon, id and nested user info) and flattens it into a
 * Parcel field by field. CREATOR reads the fields back in exactly the order writeToParcel writes
 * them, so any reordering or new field must change both sides together.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class BargainItemBean(
    val bargain_price: Long? = 0,
    val create_time: Long? = 0,
    val time_desc: String?,
    val pay_type_icon: String?,
    val id: Long? = 0,
    val user_info: BargainUserInfoBean? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written with a presence flag (0 = null, 1 = value follows)
        if (bargain_price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(bargain_price)
        }
        if (create_time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(create_time)
        }
        dest.writeString(time_desc)
        dest.writeString(pay_type_icon)
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        // Because user_info is the last field, writing only the 0 flag and returning leaves the
        // record complete, and CREATOR then skips the nested reader.
        if (user_info == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        // The nested bean is written inline rather than through writeParcelable, so no class name
        // goes into the parcel and the reader must call BargainUserInfoBean.CREATOR directly.
        user_info.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BargainItemBean> = object : Parcelable.Creator<BargainItemBean> {
            // Kotlin evaluates the arguments left to right, so each readInt flag is consumed just
            // before the value it guards.
            override fun createFromParcel(parcel: Parcel): BargainItemBean = BargainItemBean(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() != 0) BargainUserInfoBean.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int): Array<BargainItemBean?> = arrayOfNulls(size)
        }
    }
}
