/*
 * Wraps the list of privacy items and parcels it as a presence flag and a count, followed by each
 * item in PrivilegeItemInfo's own format. createFromParcel reads these back in the same sequence.
 */
package cn.lannenia.peanut.module.user.noble.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserPrivilegeSettingBean(
    @SerializedName("item_infos")
    var itemInfos: MutableList<PrivilegeItemInfo>? = null,
) : Parcelable {
    class UserPrivilegeSettingBeanCreator : Parcelable.Creator<UserPrivilegeSettingBean> {
        override fun createFromParcel(parcel: Parcel): UserPrivilegeSettingBean {
            return UserPrivilegeSettingBean(
                parcel.readInt().let {
                    // Flag 0 restores a null list; any other flag reads the count and then that
                    // many items.
                    if (it == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<PrivilegeItemInfo>(size).apply {
                            repeat(size) { add(PrivilegeItemInfo.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<UserPrivilegeSettingBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val list = itemInfos
        if (list == null) {
            dest.writeInt(0)
            return
        }
        // An empty list writes 1 then 0 and reads back as an empty list rather than null, so a
        // null list and an empty one stay distinct.
        dest.writeInt(1)
        dest.writeInt(list.size)
        // Items are written through writeToParcel directly with no per-item marker, matching the
        // reader, which calls PrivilegeItemInfo.CREATOR once per item.
        list.forEach { it.writeToParcel(dest, flags) }
    }


    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<UserPrivilegeSettingBean> = UserPrivilegeSettingBeanCreator()
    }
}
