/*
 * Carries a user's display fields and uid across Android Parcels. Each nullable number is
 * flattened into an int presence flag followed by its value. writeToParcel and
 * CREATOR.createFromParcel must visit the fields in the same order: name, avatar, age, sex, uid,
 * lantaRenId, switchSource.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class PopupBean(
    val name: String = "",
    val avatar: String? = "",
    val age: Int? = 0,
    val sex: Int? = 0,
    val uid: Long,
    var lantaRenId: Long? = 0,
    var switchSource: String? = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PopupBean> {
        override fun newArray(size: Int): Array<PopupBean?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): PopupBean {
            // Each nullable number reads its flag first. A flag of 0 yields null and consumes no
            // value, so the next read lands on the following field; any nonzero flag reads the
            // value that follows.
            return PopupBean(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readLong(),
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readString()
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(avatar)
        // Null is written as a lone 0, and a present value as 1 then the value, so age 25 becomes
        // 1, 25. This is the pattern the let blocks in createFromParcel expect.
        if (age == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(age)
        }
        if (sex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sex)
        }
        dest.writeLong(uid)
        if (lantaRenId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(lantaRenId!!)
        }
        dest.writeString(switchSource)
    }
}
