/*
 * Parcels a notice message list and its scheme string. writeToParcel writes a presence flag, then
 * the count, then each item through the item's own writeToParcel, and finally the scheme; CREATOR
 * reads them in that same order.
 */
package cn.lannenia.peanut.bean.game

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * 开黑notice 列表
 */
data class GameNoticeMsg(
    val msg_list: List<GameNoticeMsgItemList>? = null,
    val scheme: String? = ""
) : Parcelable {


    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 列表先写入标记：0 为空，1 后跟数量和内容
        val list = msg_list
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(dest, flags)
            }
        }
        // The scheme is written after the list, so the reader must finish reading every list item
        // before it calls readString.
        dest.writeString(scheme)
    }

    override fun describeContents() = 0


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameNoticeMsg> = object : Parcelable.Creator<GameNoticeMsg> {
            override fun createFromParcel(parcel: Parcel): GameNoticeMsg {
                val list: ArrayList<GameNoticeMsgItemList>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    var i = 0
                    while (i != size) {
                        // Items are rebuilt with the creator obtained through parcelableCreator,
                        // which must read exactly what item.writeToParcel wrote or the following
                        // reads shift.
                        list.add(parcelableCreator<GameNoticeMsgItemList>().createFromParcel(parcel))
                        i++
                    }
                }
                val scheme = parcel.readString()
                return GameNoticeMsg(list, scheme)
            }

            override fun newArray(size: Int): Array<GameNoticeMsg?> {
                return arrayOfNulls(size)
            }

        }
    }
}
