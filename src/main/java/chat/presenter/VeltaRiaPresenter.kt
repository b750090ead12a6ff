/*
 * Loads group detail and VeltaRia group info from a GroupRepository into an optional
 * GroupChatView. VeltaRia info requests are versioned: each call increments queueRequestVersion
 * and records the current uid. A response is applied only if both still match, so only the latest
 * request for the same account updates the view. clear() also increments the version, so callbacks
 * arriving after it are ignored, and then it disposes the repository.
 */
package chat.presenter

import app.chat.safe.AccountManager
import app.net.HttpObserver
import chat.view.GroupChatView
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaGroupInfoBean
import cn.lannenia.peanut.module.union.chat.bean.CommGroupDetailBean
import cn.lannenia.peanut.util.UiUtils
import groupchat.GroupRepository
import mvp.BasePresenter

class VeltaRiaPresenter(val mView: GroupChatView?) : BasePresenter {
    private val mModel = GroupRepository()
    /**
     * Increased by each getVeltaRiaInfo call and by clear. Request A takes version 1 and request B
     * takes 2, so A's late response sees 1 != 2 and is dropped.
     */
    private var queueRequestVersion = 0L

    override fun clear() {
        // Incrementing before dispose makes any VeltaRia callback that still runs fail isCurrent.
        queueRequestVersion++
        mModel.dispose()
    }

    /**
     * Group detail is not versioned: every response or error reaches the view, and errors also
     * show a toast.
     */
    fun getGroupChatInfo(groupId: Long, fromType: String) {
        mModel.requestGroupDetail(
            groupId,
            fromType,
            object : HttpObserver<CommGroupDetailBean>() {
                override fun onNext(t: HttpResponse<CommGroupDetailBean>) {
                    super.onNext(t)
                    mView?.showGroupDetail(t.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    UiUtils.showToast(e.message)
                    mView?.showGroupDetailError()
                }
            })
    }

    fun getVeltaRiaInfo(groupId: Long) {
        val requestVersion = ++queueRequestVersion
        val requestUid = AccountManager.getUid4()
        mModel.requestVeltaRiaGroupInfo(groupId, object : HttpObserver<VeltaRiaGroupInfoBean>() {
            override fun onNext(t: HttpResponse<VeltaRiaGroupInfoBean>) {
                super.onNext(t)
                if (isCurrent(requestVersion, requestUid)) {
                    val bean = t.data
                    // Data that fails matchesGroup(groupId) is replaced by null. The view
                    // therefore gets null for a mismatched group, for missing data and for errors
                    // alike.
                    mView?.showVeltaRiaInfo(bean?.takeIf { it.matchesGroup(groupId) })
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                if (isCurrent(requestVersion, requestUid)) {
                    UiUtils.showToast(e.message)
                    mView?.showVeltaRiaInfo(null)
                }
            }
        })
    }

    // A response is only applied if no newer request was made and the same account is still logged in.
    private fun isCurrent(requestVersion: Long, requestUid: Long): Boolean {
        return requestVersion == queueRequestVersion && requestUid == AccountManager.getUid4()
    }
}
