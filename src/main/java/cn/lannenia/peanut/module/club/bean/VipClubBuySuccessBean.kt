/*
 * Holds the result of a club purchase, with a description, number, platform, type and three
 * optional lists, and makes it Parcelable by hand. writeToParcel and
 * ParcelCreator.createFromParcel must walk the fields in the same order with the same framing. A
 * 0/1 flag comes before each nullable Long or list, and a size comes before each list's elements.
 * Nested beans write themselves and are read back through their own CREATOR, so their formats must
 * match as well. Any field change has to be made on both sides together.
 */
package cn.lannenia.peanut.module.club.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class VipClubBuySuccessBean(
    val desc: String? = "",
    val number: Long? = 0,
    val platform: String? = "",
    val type: String? = "",
    val privileges: ArrayList<VipClubPrivilegesBean>? = null,
    val send_backpacks: ArrayList<VipClubSendBackpacksBean>? = null,
    val rebate_selects: ArrayList<VipClubRebateSelectBean>? = null
) : Parcelable {

    /**
     * Zero reports that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        // The flag lets null round-trip: 0 means null, 1 means a long follows.
        if (number == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(number)
        }
        // Strings are written directly because Parcel.writeString accepts null.
        parcel.writeString(platform)
        parcel.writeString(type)
        if (privileges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A non-null list is written as flag 1, then its size, then each element in turn; two
            // privileges give 1, 2, element, element.
            parcel.writeInt(privileges.size)
            privileges.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // The other two lists use the same flag, size, elements layout.
        if (send_backpacks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(send_backpacks.size)
            send_backpacks.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (rebate_selects == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rebate_selects.size)
            rebate_selects.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipClubBuySuccessBean> = ParcelCreator()
    }

    internal class ParcelCreator : Parcelable.Creator<VipClubBuySuccessBean> {
        override fun createFromParcel(parcel: Parcel): VipClubBuySuccessBean {
            val desc = parcel.readString()
            // Reads follow the write order exactly, and any nonzero flag counts as present; one
            // misaligned read shifts every later field.
            val number = parcel.readInt().let {
                if (it == 0) {
                    null
                } else {
                    parcel.readLong()
                }
            }
            val platform = parcel.readString()
            val type = parcel.readString()
            val privileges = parcel.readInt().let {
                if (it == 0) {
                    null
                } else {
                    // The size is read only after the flag says the list exists, matching the
                    // write side.
                    ArrayList<VipClubPrivilegesBean>().also {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            it.add(VipClubPrivilegesBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            }
            val send_backpacks = parcel.readInt().let {
                if (it == 0) {
                    null
                } else {
                    ArrayList<VipClubSendBackpacksBean>().also {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            it.add(VipClubSendBackpacksBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            }
            // The last list is read after the other two, because writeToParcel wrote it last.
            val rebate_selects = parcel.readInt().let {
                if (it == 0) {
                    null
                } else {
                    ArrayList<VipClubRebateSelectBean>().also {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            it.add(VipClubRebateSelectBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            }
            return VipClubBuySuccessBean(
                desc = desc,
                number = number,
                platform = platform,
                type = type,
                privileges = privileges,
                send_backpacks = send_backpacks,
                rebate_selects = rebate_selects
            )
        }

        /**
         * arrayOfNulls returns a typed array of the requested length filled with null.
         */
        override fun newArray(size: Int): Array<VipClubBuySuccessBean?> {
            return arrayOfNulls(size)
        }
    }
}
