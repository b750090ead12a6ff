/*
 * Holds a role id and name and parcels them. The nullable role_id is written as a presence flag
 * plus its value, and the name as a plain string.
 */
package com.lannenia.work.bean

import android.os.Parcel
import android.os.Parcelable

data class LimitRoleBean(
    val role_id: Int? = -1,
    val role_name: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // presence flag followed by the value
        if (role_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(role_id)
        }
        dest.writeString(role_name)
    }

    class Creator : Parcelable.Creator<LimitRoleBean> {
        /**
         * Reads the flag first, matching the order in which writeToParcel writes it.
         */
        override fun createFromParcel(source: Parcel): LimitRoleBean {
            return LimitRoleBean(
                if (source.readInt() == 0) {
                    // Flag 0 yields null, not the default -1. A stored -1 is written as flag 1
                    // then -1 and comes back as -1.
                    null
                } else {
                    source.readInt()
                },
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<LimitRoleBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LimitRoleBean> = Creator()
    }
}
