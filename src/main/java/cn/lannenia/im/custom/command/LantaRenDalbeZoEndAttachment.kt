/*
 * Adapts a voice-room end-of-round payload to the LantaRenGiftAttachment contract, so gift display
 * code can read it like a gift message. Gson fills the private gift, the sender, the winner and
 * the round fields. The getters then turn these into new GiftBean, SendUserInfo and IMUserInfo
 * values on each call. getDrawGiftInfo and getManyTimesInfo return null, and the series getters
 * return constants, except getSeriesSendNum, which mirrors the gift count (0 with no gift).
 */
package cn.lannenia.im.custom.command

import app.user2.UserProfile
import cn.lannenia.im.bean.keep.IMUserInfo
import cn.lannenia.im.bean.keep.SendGiftTimes
import cn.lannenia.im.bean.keep.SendUserInfo
import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.DrawGiftInfo
import com.lannenia.work.bean.GiftBean

class LantaRenDalbeZoEndAttachment : ChatRoomBaseAttachment(), LantaRenGiftAttachment {

    /**
     * The field is private, so Kotlin generates no getGift() accessor that would clash with the
     * GiftBean override. Raw access goes through getDalbeZoGift and setDalbeZoGift.
     */
    @SerializedName("gift")
    private var gift: DalbeZoGift? = null

    @SerializedName("round_id")
    var roundId: Long = 0

    @SerializedName("sender_user")
    var senderUser: DalbeZoSenderUser? = null

    @SerializedName("win_user")
    var winUser: DalbeZoEndUser? = null

    @SerializedName("win_ani")
    var winAni: DalbeZoWinAnimation? = null

    override fun getDesc(shortDesc: Boolean): CharSequence {
        return ""
    }

    override fun getType(): Int {
        return 223
    }

    override fun getDrawGiftInfo(): DrawGiftInfo? {
        return null
    }

    /**
     * Builds a new GiftBean on every call from only the id and the count, so edits to the result
     * never reach the stored gift.
     */
    override fun getGift(): GiftBean? {
        val passGift = gift ?: return null
        return GiftBean().apply {
            id = passGift.giftId
            giftNum = passGift.giftNum
        }
    }

    override fun getManyTimesInfo(): SendGiftTimes? {
        return null
    }

    /**
     * A missing avatar or nickname becomes an empty string rather than null.
     */
    override fun getSender(): UserProfile? {
        val user = senderUser ?: return null
        return SendUserInfo(
            user.uid,
            user.avatar ?: "",
            user.nickName ?: ""
        )
    }

    override fun getSeriesCountDownSeconds(): Long {
        return 0
    }

    override fun getSeriesSendId(): String {
        return ""
    }

    override fun getSeriesSendNum(): Int {
        return gift?.giftNum ?: 0
    }

    override fun getSeriesStop(): Boolean {
        return false
    }

    /**
     * The winner becomes the single target, and with no converted winner the list is empty, never
     * null.
     */
    override fun getTargetUsers(): List<IMUserInfo> {
        val user = winUser?.toTargetUser()
        return if (user != null) mutableListOf(user) else ArrayList()
    }

    override fun getMsgType(): String {
        return "VOICE_ROOM_PASS_FLOWER_END"
    }

    fun getDalbeZoGift(): DalbeZoGift? {
        return gift
    }

    fun setDalbeZoGift(gift: DalbeZoGift?) {
        this.gift = gift
    }

    private companion object {
        const val PASS_FLOWER_END_LOG_TAG = "DalbeZoEnd"
    }

}
