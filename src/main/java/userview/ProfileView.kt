package userview

import app.lantaren.mike.RoomLogger
import cn.lannenia.peanut.bean.UserProfileBean
import cn.lannenia.peanut.module.union.chat.bean.UnionInviteJoinBean
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 资料卡：用户资料、邀请加入联盟、形象展示开关的结果；上下麦的结果由 RoomLogger 交给它。
 */
interface ProfileView : RoomLogger<FragmentEvent> {

    fun onUserSummary(result: Result<UserProfileBean?>)

    /**
     * [joinUnionName] is what the caller handed in; the server's answer is [inviteInfo].
     */
    fun onAllianceInvited(joinUnionName: String?, inviteInfo: UnionInviteJoinBean?)

    /** 形象展示开关的结果；不带这个开关的资料卡不处理 */
    fun onCostumeSetting(result: Result<Any?>) {
    }
}
