/*
 * Group diamond red packet message, with type 127 and message type GROUP_DIAMOND_RED_PACK. Its
 * description is always the group red-packet hint. getStateStr turns the status string into the
 * label shown on the packet. The companion holds the status values and a Parcelable creator that
 * rebuilds only a default instance.
 */
package cn.lannenia.im.custom.redpacket.group

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.R
import cn.lannenia.im.custom.command.ChatRoomBaseAttachment

class ReceiveGroupRedPacketAttachment() : ChatRoomBaseAttachment(), Parcelable {

    val alliance_id: Long? = 0 //军团id
    /**
     * Defaults to the initial alliance_id, which is 0.
     */
    var red_pack_id: Long? = alliance_id //红包id
    val title: String? = ""
    val red_pack_name: String? = ""
    var status :String? = ""

    override fun getType(): Int {
        return 127//自定义消息
    }

    override fun getMsgType(): String {
        return "GROUP_DIAMOND_RED_PACK"
    }

    override fun getDesc(detailed: Boolean): CharSequence? {
        return CommonUtils2.getFormattedString(R.string.hint_union_red_packet)
    }

    /**
     * REFUND maps to the expired label. A null or empty status, or any value other than RECEIVED
     * or REFUND, gets the click-to-view label; this includes HAS_BEEN_SENT and NOTHING.
     */
    fun getStateStr() :String{
        return if(TextUtils.isEmpty(status)){
            CommonUtils2.getFormattedString(R.string.click_view)
        }else{
            if(status == TYPE_RECEIVED){
                CommonUtils2.getFormattedString(R.string.received)
            }else if(status == TYPE_REFUND){
                CommonUtils2.getFormattedString(R.string.txt_already_expire)
            }else{
                CommonUtils2.getFormattedString(R.string.click_view)
            }
        }

    }

    /**
     * Writes one marker int and no fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val TYPE_REFUND = "REFUND"

        const val TYPE_RECEIVED = "RECEIVED"

        /**
         * 已被领完
         */
        const val TYPE_HAS_BEEN_SENT = "HAS_BEEN_SENT"

        /**
         * 当前没有
         */
        const val TYPE_NOTHING = "NOTHING"

        @JvmField
        val CREATOR: Parcelable.Creator<ReceiveGroupRedPacketAttachment> = object : Parcelable.Creator<ReceiveGroupRedPacketAttachment> {

            // Reads the marker int and returns a fresh instance with default values.
            override fun createFromParcel(source: Parcel): ReceiveGroupRedPacketAttachment? {
                source.readInt()
                return ReceiveGroupRedPacketAttachment()
            }

            override fun newArray(size: Int): Array<ReceiveGroupRedPacketAttachment?> {
                return arrayOfNulls(size)
            }
        }
    }


}
