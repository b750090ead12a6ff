/*
 * Carries an auction-list update for a voice room as five nullable Gson-mapped fields, reported as
 * message type 236 with an empty description.
 */
package cn.lannenia.im.custom.room

import cn.lannenia.im.custom.IAttachmentBean

import com.google.gson.annotations.SerializedName

/**
 * optType is kept as a raw string, and this class does not check its value.
 */
class LantaRenUpdateAuctionFormAttachment(
    @SerializedName("auction_id") val auctionId: Long? = null,
    @SerializedName("opt_type") val optType: String? = null,
    @SerializedName("auction_uid") val auctionUid: Long? = null,
    @SerializedName("bid_auction_id") val bidAuctionId: Long? = null,
    @SerializedName("auction_num") val auctionNum: Int? = null
) : IAttachmentBean {

    override fun getDesc(detailed: Boolean): CharSequence {
        return ""
    }

    override fun getType(): Int {
        return 236
    }

    override fun getMsgType(): String {
        return "VOICE_ROOM_UPDATE_AUCTION_FORM"
    }
}
