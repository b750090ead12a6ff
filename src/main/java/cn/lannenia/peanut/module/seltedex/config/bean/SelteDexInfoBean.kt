/*
 * Holds option data parsed by Gson from JSON under the keys in @SerializedName (four optional
 * lists of option beans plus a placeholder string) and lets it travel between Android components
 * as a Parcelable. writeToParcel emits the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in exactly that order. Each list element is written by its own bean's
 * writeToParcel and rebuilt by that bean's CREATOR, so the two sides must change together. @Keep
 * stops code shrinking from stripping or renaming the class.
 */
package cn.lannenia.peanut.module.seltedex.config.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SelteDexInfoBean(
        @SerializedName("type")
        val type: List<SelteDexTypeBean>? = null,
        @SerializedName("chat_people_num")
        val chatPeopleNum: List<SelteDexChatPeopleBean>? = null,
        @SerializedName("duration")
        val duration: List<SelteDexDurationBean>? = null,
        @SerializedName("diamond")
        val diamond: List<SelteDexDiamondBean>? = null,
        @SerializedName("content_placeholder")
        val contentPlaceholder: String? = ""
) : Parcelable {
    // Each list is written as a presence flag, then its size and its items; a null list is a single 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size follows the flag, so an empty list writes 1 then 0 and comes back empty
            // rather than null; a two-item list writes 1, 2, then both items.
            dest.writeInt(type.size)
            for (item in type) {
                // Each item appends its own fields; the reader relies on the element CREATOR
                // consuming exactly these bytes, or every later field is misaligned.
                item.writeToParcel(dest, flags)
            }
        }
        if (chatPeopleNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(chatPeopleNum.size)
            for (item in chatPeopleNum) {
                item.writeToParcel(dest, flags)
            }
        }
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration.size)
            for (item in duration) {
                item.writeToParcel(dest, flags)
            }
        }
        if (diamond == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(diamond.size)
            for (item in diamond) {
                item.writeToParcel(dest, flags)
            }
        }
        // writeString accepts null, so no presence flag is needed for the string.
        dest.writeString(contentPlaceholder)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SelteDexInfoBean> = object : Parcelable.Creator<SelteDexInfoBean> {
            override fun createFromParcel(parcel: Parcel): SelteDexInfoBean {
                // The presence flag is read first, mirroring writeToParcel; reading out of order
                // would treat a size or field value as a flag.
                val type = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<SelteDexTypeBean>(size)
                    var index = 0
                    // The loop runs exactly size times; a size of 0 skips it and yields an empty
                    // list.
                    while (index != size) {
                        list.add(SelteDexTypeBean.CREATOR.createFromParcel(parcel))
                        index++
                    }
                    list
                }

                // Same flag, size, items pattern for the second list, which must stay in second
                // place.
                val chatPeopleNum = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<SelteDexChatPeopleBean>(size)
                    var index = 0
                    while (index != size) {
                        list.add(SelteDexChatPeopleBean.CREATOR.createFromParcel(parcel))
                        index++
                    }
                    list
                }

                val duration = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<SelteDexDurationBean>(size)
                    var index = 0
                    while (index != size) {
                        list.add(SelteDexDurationBean.CREATOR.createFromParcel(parcel))
                        index++
                    }
                    list
                }

                // The last list is read before the string, matching the write order.
                val diamond = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<SelteDexDiamondBean>(size)
                    var index = 0
                    while (index != size) {
                        list.add(SelteDexDiamondBean.CREATOR.createFromParcel(parcel))
                        index++
                    }
                    list
                }
                // The value passed on is whatever was written, so a null placeholder comes back
                // null, not the "" constructor default.
                val contentPlaceholder = parcel.readString()
                return SelteDexInfoBean(
                        type,
                        chatPeopleNum,
                        duration,
                        diamond,
                        contentPlaceholder
                )
            }

            override fun newArray(size: Int): Array<SelteDexInfoBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
