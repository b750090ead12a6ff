/*
 * Holds a group red packet's detail data: totals, a list of RedPacketContentBean entries with
 * paging fields, the sender's id, name and avatar, status and the current user's own entry. It can
 * be passed between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order, putting a presence int before each nullable number, boolean, list and nested
 * object, while strings go straight through writeString. ParcelCreator.createFromParcel reads them
 * back in exactly that order and with the same flags, so adding, removing or reordering a field
 * means changing both methods together.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.peanut.bean.RedPacketContentBean

import java.util.ArrayList

@Keep
class GroupRedPacketDetailBean(
    val amount: Long? = 0, //红包总额
    val content: ArrayList<RedPacketContentBean>? = null,
    val desc: String? = "", //红包祝福语
    val has_next: Boolean? = false,
    val id: Long? = 0,  //领取红包ID
    val number: Long? = 0, //领取人数
    val page_index: Int? = 0,
    val page_size: Int? = 0,
    val receive_number: Int? = 0, //已领取人数
    val red_pack_current_users_received: RedPacketContentBean? = null,
    val send_red_pack_uid: Long? = 0, //发消息用户Id
    val send_red_pack_user_avatar: String? = "", //发消息用户头像
    val send_red_pack_user_name: String? = "",  //发消息用户昵称
    val source_type: String? = "", //类型
    val status: String? = "",  //状态
    val timestamp: Int? = 0,
    val top: Int? = 0,
    val total: Int? = 0,
    val total_page: Int? = 0, //总页数
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupRedPacketDetailBean> = ParcelCreator()
    }

    /**
     * Returns 0, so no special content flags are reported for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(amount)
        }
        if (content == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The list is written as its size followed by each item's own parcel output, so the
            // reader knows how many items to read; an empty list writes 1 then 0 and reads back as
            // an empty list, not null.
            dest.writeInt(content.size)
            for (item in content) {
                item.writeToParcel(dest, flags)
            }
        }
        // Strings get no presence int because writeString records null itself and readString
        // returns it, so null and "" stay distinct after a round trip.
        dest.writeString(desc)
        if (has_next == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean becomes an int after its flag, for example has_next = false writes 1
            // then 0, while has_next = null writes a single 0.
            dest.writeInt(if (has_next) 1 else 0)
        }
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        if (number == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(number)
        }
        if (page_index == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(page_index)
        }
        if (page_size == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(page_size)
        }
        if (receive_number == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(receive_number)
        }
        if (red_pack_current_users_received == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its fields inline at this point, so the reader must call
            // RedPacketContentBean.CREATOR at the same position or every later field shifts.
            red_pack_current_users_received.writeToParcel(dest, flags)
        }
        if (send_red_pack_uid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(send_red_pack_uid)
        }
        dest.writeString(send_red_pack_user_avatar)
        dest.writeString(send_red_pack_user_name)
        dest.writeString(source_type)
        dest.writeString(status)
        if (timestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(timestamp)
        }
        if (top == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(top)
        }
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(total)
        }
        if (total_page == null) {
            dest.writeInt(0)
            // The last field uses an early return instead of else, but the layout is the same:
            // null writes only 0, and a value writes 1 and then the int.
            return
        }
        dest.writeInt(1)
        dest.writeInt(total_page)
    }

    class ParcelCreator :
        Parcelable.Creator<GroupRedPacketDetailBean> {
        override fun createFromParcel(parcel: Parcel): GroupRedPacketDetailBean {
            // Each nullable read consumes the presence int first and reads the value only when the
            // flag is nonzero; for example amount = 500 was written as 1 then 500, and null as a
            // lone 0.
            val amount: Long?
            if (parcel.readInt() == 0) amount = null else amount = parcel.readLong()
            val content: ArrayList<RedPacketContentBean>?
            if (parcel.readInt() == 0) {
                content = null
            } else {
                val size = parcel.readInt()
                // The list is created with the written size as its initial capacity, and the loop
                // reads exactly that many items.
                val list = ArrayList<RedPacketContentBean>(size)
                for (index in 0 until size) {
                    // Items are built in the order they were written, so the list keeps its
                    // original order.
                    list.add(RedPacketContentBean.CREATOR.createFromParcel(parcel))
                }
                content = list
            }
            val desc = parcel.readString()
            val has_next: Boolean?
            if (parcel.readInt() == 0) has_next = null else has_next = parcel.readInt() != 0
            val id: Long?
            if (parcel.readInt() == 0) id = null else id = parcel.readLong()
            val number: Long?
            if (parcel.readInt() == 0) number = null else number = parcel.readLong()
            val page_index: Int?
            if (parcel.readInt() == 0) page_index = null else page_index = parcel.readInt()
            val page_size: Int?
            if (parcel.readInt() == 0) page_size = null else page_size = parcel.readInt()
            val receive_number: Int?
            if (parcel.readInt() == 0) receive_number = null else receive_number = parcel.readInt()
            val red_pack_current_users_received: RedPacketContentBean?
            if (parcel.readInt() == 0) red_pack_current_users_received = null else red_pack_current_users_received =
                RedPacketContentBean.CREATOR.createFromParcel(parcel)
            val send_red_pack_uid: Long?
            if (parcel.readInt() == 0) send_red_pack_uid = null else send_red_pack_uid = parcel.readLong()
            val send_red_pack_user_avatar = parcel.readString()
            val send_red_pack_user_name = parcel.readString()
            val source_type = parcel.readString()
            val status = parcel.readString()
            val timestamp: Int?
            if (parcel.readInt() == 0) timestamp = null else timestamp = parcel.readInt()
            val top: Int?
            if (parcel.readInt() == 0) top = null else top = parcel.readInt()
            val total: Int?
            if (parcel.readInt() == 0) total = null else total = parcel.readInt()
            val total_page: Int?
            if (parcel.readInt() == 0) total_page = null else total_page = parcel.readInt()
            // Create new instance of the GroupRedPacketDetailBean class
            // with the data retrieved from the parcel.
            return GroupRedPacketDetailBean(
                amount, content, desc, has_next, id, number, page_index,
                page_size, receive_number, red_pack_current_users_received, send_red_pack_uid,
                send_red_pack_user_avatar, send_red_pack_user_name, source_type, status,
                timestamp, top, total, total_page
            )
        }

        override fun newArray(size: Int): Array<GroupRedPacketDetailBean?> {
            // Returns an array of the requested size filled with nulls, for Parcel to fill when it
            // reads arrays of this type.
            return arrayOfNulls(size)
        }
    }
}
