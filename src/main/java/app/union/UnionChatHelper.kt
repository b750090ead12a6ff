/*
 * Reports clicks to AnalyticsReporter under the fixed code 22, and copies group detail IDs into
 * the static state of MessageHelper and RoomState.
 */
package app.union

import android.content.Context
import analytics2.AnalyticsReporter
import antispam.RoomState
import app.chat.ui4.GroupChatHelper
import app.util.ParamMap
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.peanut.module.union.chat.bean.CommGroupDetailBean

object UnionChatHelper {

    fun openUnionPage(context: Context, anchorType: Int) {
        // This only reports a click with anchorType; no page is started here.
        AnalyticsReporter.reportClick(context, anchorType, 22)
    }

    fun openUnionPageWithArgs(context: Context, anchorType: Int, args: ParamMap) {
        AnalyticsReporter.reportClickWithExtra(context, anchorType, 22, args.build().toString())
    }

    /**
     * 将分组详情中的联盟或家族ID、反垃圾业务ID更新到内存中。
     */
    fun applyGroupDetail(bean: CommGroupDetailBean?) {
        // Only the group ID CHAT_GROUP_UNION takes alliance_id; every other group takes family_id.
        val allianceId = if (GroupChatHelper.groupId == "CHAT_GROUP_UNION") {
            bean?.alliance_id
        } else {
            bean?.family_id
        }
        // A null bean or a missing ID sets the league ID to 0.
        MessageHelper.setLeagueId(allianceId ?: 0)

        // 反垃圾检测的业务ID
        RoomState.roomCover = bean?.dun_audio_business_id
        RoomState.textContent = bean?.dun_text_business_id
        RoomState.imageUrl = bean?.dun_image_business_id
    }
}
