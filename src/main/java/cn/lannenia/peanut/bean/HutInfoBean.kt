/*
 * Holds contract and decoration details and carries them through a Parcel. writeToParcel writes a
 * null flag with the uid, then five strings. The private Parcel constructor, called by CREATOR,
 * reads them back in that order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable

data class HutInfoBean(
    var contract_uid: Long? = 0L,
    var contract_avatar: String? = null,
    var contract_type_icon: String? = null,
    var hut_decoration_bg: String? = null, // 小屋装修背景图
    var cp_entry_bg: String? = null,
    var scheme_url: String? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // contract_uid is nullable, so a flag comes first. Null writes just 0, while 42 writes 1
        // then 42. The reader calls readLong only after a non-zero flag.
        val uid = contract_uid
        if (uid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(uid)
        }
        dest.writeString(contract_avatar)
        dest.writeString(contract_type_icon)
        dest.writeString(hut_decoration_bg)
        dest.writeString(cp_entry_bg)
        dest.writeString(scheme_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HutInfoBean> {
        override fun createFromParcel(parcel: Parcel): HutInfoBean {
            return HutInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<HutInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
