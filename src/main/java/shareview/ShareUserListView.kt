package shareview

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.bean.func.FriendBean
import cn.lannenia.peanut.module.family.bean.FamilyInviteJoinBean
import cn.lannenia.peanut.module.union.chat.bean.UnionInviteJoinBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 分享/邀请的用户列表：好友、粉丝、最近联系人各页，以及邀请进联盟、家族的结果（position、from 为发起邀请时的项）。
 */
interface ShareUserListView : BaseView<FragmentEvent> {

    fun onShareUserListSuccess(t: BasePageBean<FriendBean>?, isRefresh: Boolean)

    fun onShareFansListSuccess(t: BasePageBean<FansBean>?, isRefresh: Boolean)

    /**
     * The fans list failed; isServerError is false when the network failed.
     */
    fun onLoadListFail(message: String?, isServerError: Boolean)

    /**
     * The friends list failed; isServerError is false when the network failed.
     */
    fun onLoadListError(message: String?, isServerError: Boolean)

    fun onRecentContactList(t: Result<List<Any>>, isRefresh: Boolean, pageIndex: Int)

    fun onAllianceInviteSuccess(position: Int, from: String?, msg: UnionInviteJoinBean?)

    fun onFamilyInviteResult(position: Int, from: String?, t: Result<FamilyInviteJoinBean>)
}
