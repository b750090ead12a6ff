/*
 * Backs a share-and-invite user list screen. It loads recent chat contacts from the NIM message
 * service and loads fans and friends through ShareModel. It also sends union, family and queue
 * invites. Every request answers asynchronously into the ShareUserListView it was built with,
 * either as a Result or through separate success and failure callbacks. clear() only reaches
 * requests issued through mModel; the recent-contact query and the queue invite go elsewhere.
 */
package invite.presenter

import app.net.HttpObserver
import app.net.StatusException
import app.fenvavo.VeltaRiaInviteManager

import cn.lannenia.im.bean.ContactMessageWrapper
import cn.lannenia.im.utils.AIIMMessageUtil
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.bean.func.FriendBean
import cn.lannenia.peanut.module.family.bean.FamilyInviteJoinBean
import cn.lannenia.peanut.module.union.chat.bean.UnionInviteJoinBean
import cn.lannenia.peanut.util.ToastUtils

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact

import shareview.ShareUserListView

import share2.ShareModel

import contact.ContactHelper

import mvp.BasePresenter

class InvitePresenter(private val mView: ShareUserListView) : BasePresenter {

    private val mModel: ShareModel = ShareModel()

    /**
     * Calls cancelAll on mModel, which carries the fans, friends, union and family requests; the
     * NIM recent-contact query and the queue invite do not go through mModel.
     */
    override fun clear() {
        mModel.cancelAll()
    }

    /**
     * Queries up to 100 contacts in the QUERY_OLD direction from an anchor, which is lastContact's
     * packageObj when it is a RecentContact; a null lastContact or any other packageObj type
     * passes null. page and isRefresh play no part in the query and are only echoed back to the
     * view.
     */
    fun getRecentContactList(
        lastContact: ContactMessageWrapper?,
        page: Int,
        isRefresh: Boolean
    ) {
        NIMClient.getService(MsgService::class.java)
            .queryRecentContacts(
                lastContact?.packageObj as? RecentContact,
                QueryDirectionEnum.QUERY_OLD,
                100
            ).setCallback(object : RequestCallbackWrapper<List<RecentContact>>() {

                override fun onResult(
                    code: Int,
                    result: List<RecentContact>?,
                    exception: Throwable?
                ) {
                    // Only code 200 counts as success; any other code becomes a StatusException
                    // carrying that code, and the exception argument is ignored.
                    if (code == 200) {
                        // Team sessions and pet contacts are dropped after paging. A page can
                        // therefore hold fewer than 100 entries while more exist. A null result is
                        // reported as an empty success.
                        val wrappers = result
                            ?.filter { it.sessionType != SessionTypeEnum.Team && !AIIMMessageUtil.isPetContactId(it.contactId) }
                            ?.map {
                                // Pairs each contact with the user info ContactHelper returns for
                                // its contactId; the third argument is left null.
                                ContactMessageWrapper(
                                    it,
                                    ContactHelper.getUserInfo(it.contactId),
                                    null
                                )
                            }

                        mView.onRecentContactList(
                            Result.success(wrappers.orEmpty()),
                            isRefresh,
                            page
                        )
                    } else {
                        mView.onRecentContactList(
                            Result.failure(StatusException(code)),
                            isRefresh,
                            page
                        )
                    }
                }
            })
    }

    /**
     * 获取粉丝列表
     * */
    fun getShareFansList(page: Int, isRefresh: Boolean) {
        // The boolean given to onLoadListFail tells the outcomes apart: true with the server
        // message when the request failed with a code, false with no message on a network error.
        mModel.fetchFans(page, object : HttpObserver<BasePageBean<FansBean>>(0) {

            override fun onFailed(code: String, message: String) {
                mView.onLoadListFail(message, true)
            }

            override fun onNetworkError() {
                mView.onLoadListFail(null, false)
            }

            override fun onSuccess(bean: BasePageBean<FansBean>) {
                mView.onShareFansListSuccess(bean, isRefresh)
            }
        })
    }

    /**
     * 获取可分享用户列表
     * */
    fun getShareUserList(liveRoomId: Long, page: Int, isRefresh: Boolean) {
        // Same shape as getShareFansList but scoped to liveRoomId, and failures go to
        // onLoadListError instead of onLoadListFail.
        mModel.fetchFriends(
            liveRoomId,
            page,
            object : HttpObserver<BasePageBean<FriendBean>>(0) {

                override fun onFailed(code: String, message: String) {
                    mView.onLoadListError(message, true)
                }

                override fun onNetworkError() {
                    mView.onLoadListError(null, false)
                }

                override fun onSuccess(bean: BasePageBean<FriendBean>) {
                    mView.onShareUserListSuccess(bean, isRefresh)
                }
            }
        )
    }

    /**
     * inviteEventHC and extra are not sent with the request; they are handed back with the
     * response on success. A failure never reaches the view: after the base observer handles it,
     * its message is shown as a toast.
     */
    fun postAllianceInvite(
        inviteEventHC: Int,
        extra: String?,
        roomId: Long,
        targetUid: String
    ) {
        mModel.inviteToUnion(roomId, targetUid, object : HttpObserver<UnionInviteJoinBean>(0) {

            override fun onSuccess(bean: UnionInviteJoinBean) {
                mView.onAllianceInviteSuccess(inviteEventHC, extra, bean)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.show(e.message)
            }
        })
    }

    fun postFamilyInvite(
        inviteEventHC: Int,
        extra: String?,
        familyId: String,
        targetUid: String
    ) {
        // Unlike postAllianceInvite, both outcomes reach the view as a Result, along with the same
        // inviteEventHC and extra.
        mModel.inviteToFamily(familyId, targetUid, object : HttpObserver<FamilyInviteJoinBean>(0) {

            override fun onSuccess(bean: FamilyInviteJoinBean) {
                mView.onFamilyInviteResult(inviteEventHC, extra, Result.success(bean))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onFamilyInviteResult(inviteEventHC, extra, Result.failure(e))
            }
        })
    }

    fun sendQueueInvite(
        sender: VeltaRiaInviteManager,
        matchId: Long,
        groupNimId: String,
        targetUid: Long,
        nimId: String,
        complete: (String?) -> Unit
    ) {
        // Passes the view's lifecycleProvider along with the ids; complete is forwarded untouched,
        // so sender decides when it runs and with what string.
        sender.sendInvite(
            mView.lifecycleProvider,
            matchId,
            groupNimId,
            targetUid,
            nimId,
            complete
        )
    }

}
