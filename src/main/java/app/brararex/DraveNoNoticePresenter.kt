/*
 * Loads pages of notice messages into the view and runs the "find him" action on a notice item.
 * Each list page goes through the repository with its own observer, which reports either the
 * result or an error message back to the view. For a "find him" request on an item that is neither
 * anonymous nor already found, the presenter posts a HI operation. On success it checks whether
 * chat is allowed, sends a card attachment and opens a single chat one second after the send
 * succeeds. Anonymous or already-found items go to DraveNoHelper.sayHello instead. The repository
 * is created lazily and shared by every request, and clear cancels all of them.
 */
package app.brararex

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.chat.safe.AccountManager
import app.chat.send.MessageSender
import mvp.BasePresenter
import app.net.HttpObserver
import app.route.RouteUtil
import app.draveno.DraveNoHelper
import app.draveno.DraveNoRepository
import app.talnevik.DraveNoMessageView
import app.util.ResultCallback
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.bean.draveno.DraveNoMessageItem
import cn.lannenia.common.bean.draveno.DraveNoMessageListResponse
import cn.lannenia.im.bean.MessageCheck
import cn.lannenia.im.custom.command.DraveNoCardAttachment
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.peanut.bean.draveno.DraveNoOperateReq
import cn.lannenia.peanut.bean.draveno.DraveNoOperateType
import cn.lannenia.peanut.module.draveno.ui.DraveNoNoticeChildFragment
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.sweet.R

class DraveNoNoticePresenter(val iView: DraveNoMessageView) :
    BasePresenter {

    /**
     * The page number is stored in the observer so the view can be told whether this result
     * belongs to a page after the first (page > 1).
     */
    fun getDraveNoNoticeList(from: String, subType: String, page: Int) {
        mModel.getMessageList(from, subType, page, MessageListObserver(page, this))
    }

    /**
     * The callback runs only when the check reports chat as enabled. Otherwise a toast shows the
     * check's own chatToast text, or the generic send-failure string when the check is null.
     */
    fun sendAndCheckMsg(
        fragment: DraveNoNoticeChildFragment,
        uid: String?,
        errorToast: String?,
        callback: ((MessageCheck?) -> Unit)? = null
    ) {
        // A null uid (the !! throws) or a non-numeric uid (toLong throws) raises inside this
        // block. runCatching absorbs the exception, so nothing is sent and no toast appears.
        runCatching {
            ToastUtils.sendMessageWithCheck(
                fragment,
                uid!!.toLong(),
                uid,
                errorToast,
                0,
                object : ResultCallback<MessageCheck> {
                    override fun onFail() {
                        ToastUtils.showToast(R.string.txt_send_fail)
                    }

                    override fun onSuccess(check: MessageCheck?) {
                        if (check?.enableChat() == true) {
                            callback?.invoke(check)
                        } else {
                            ToastUtils.showToastText(check?.chatToast() ?: fragment.getString(R.string.txt_send_fail))
                        }
                    }
                }
            )
        }
    }

    private class MessageListObserver(
        private val page: Int,
        private val presenter: DraveNoNoticePresenter
    ) : HttpObserver<DraveNoMessageListResponse>() {
        /**
         * For example, page 1 yields false and page 3 yields true.
         */
        override fun onSuccess(response: DraveNoMessageListResponse) {
            presenter.iView.showMessageList(response, page > 1)
        }

        override fun onFail(code: String, message: String) {
            presenter.iView.showMessageError(message)
        }
    }

    /**
     * Handles the HI operation's response and carries the item, fragment and prepared attachment
     * through the check-send-open chain.
     */
    private class MessageOperateObserver(
        private val item: DraveNoMessageItem?,
        private val presenter: DraveNoNoticePresenter,
        private val fragment: DraveNoNoticeChildFragment,
        private val attachment: DraveNoCardAttachment?
    ) : HttpObserver<Any>() {

        companion object {
            fun sendFoundUserMessage(
                item: DraveNoMessageItem?,
                uid: String?,
                attachment: DraveNoCardAttachment?,
                fragment: DraveNoNoticeChildFragment,
                check: MessageCheck?
            ) {
                // The item is marked as found before sending, so a later findHim call on the same
                // item object takes the sayHello branch instead of posting HI again.
                item?.findUserStatus = 1
                MessageSender.sendAttachmentWithCallback(
                    uid,
                    "",
                    attachment,
                    3,
                    check,
                    SendCardCallback(fragment, item)
                )
            }
        }

        /**
         * super.onNext runs first so the base observer does its own handling. A missing uid falls
         * back to 0, sending to "0".
         */
        override fun onNext(t: HttpResponse<Any>) {
            super.onNext(t)
            val uid = item?.uid ?: 0L
            val toUid = uid.toString()
            presenter.sendAndCheckMsg(fragment, toUid, "") {
                sendFoundUserMessage(item, toUid, attachment, fragment, it)
            }
        }

        /**
         * The exception's message is shown when present; otherwise the shared server-error string
         * is used.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            ToastUtils.showToastText(e.message ?: ToastUtils.getResString(R.string.server_error))
        }

        class SendCardCallback(
            private val fragment: DraveNoNoticeChildFragment,
            private val item: DraveNoMessageItem?
        ) : MessageHelper.SendCallback {
            /**
             * Opening the chat waits 1000 ms on the main looper after the send reports success.
             */
            override fun onSuccess() {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        sendCard(
                            fragment,
                            item
                        )
                    }, 1000
                )
            }

            companion object {
                fun sendCard(
                    fragment: DraveNoNoticeChildFragment, item: DraveNoMessageItem?
                ) {
                    // The fragment can be detached or removed during the delay, so routing is
                    // skipped in that case.
                    if (fragment.isDetached || !fragment.isAdded) return
                    val source = "TREE_HOLE"
                    val sessionId = item?.uid?.toString() ?: ""
                    val extra = Bundle().apply {
                        putInt("from", 3)
                        // A missing uid is sent as 0, the same value passed as the chat's uid
                        // below.
                        putLong("to_uid", item?.uid ?: 0L)
                    }
                    RouteUtil.openSingleChatWithSource(
                        item?.name,
                        item?.avatar,
                        sessionId,
                        item?.uid ?: 0L,
                        source,
                        extra
                    )
                }
            }

            override fun onFail() {
                ToastUtils.showToast(R.string.txt_send_fail)
            }
        }
    }

    fun findHim(
        item: DraveNoMessageItem?,
        fragment: DraveNoNoticeChildFragment
    ) {
        // Tapping one's own item only shows a tip and stops. A null item skips this check
        // entirely.
        if (item != null) {
            val myUid = AccountManager.getUid4()
            if (item.uid != null && item.uid == myUid) {
                ToastUtils.showToast(R.string.txt_tree_hole_find_self_tip)
                return
            }
        }
        // The card is filled from the item. Missing values default to 0, except age, which
        // defaults to 1.
        val attachment = DraveNoCardAttachment().apply {
            hole_id = item?.draveNoId ?: 0L
            avatar = item?.avatar
            nick_name = item?.name
            this.voice_url = item?.voiceUrl
            this.voice_duration = item?.voiceDuration ?: 0L
            this.text_content = item?.textContent
            this.age = item?.age ?: 1
            this.sex = item?.sex ?: 0
        }
        // When item is null, both safe calls yield null, so the else branch runs with draveNoId 0.
        // Inside this branch item is known to be non-null.
        if (item?.anonymousStatus == 1 || item?.findUserStatus == 1) {
            DraveNoHelper.sayHello(
                fragment,
                item.draveNoId ?: 0L,
                item.uid ?: 0L,
                item.name ?: "",
                item.anonymousStatus == 1,
                item.findUserStatus == 1,
                attachment,
                fragment.childFragmentManager
            )
        } else {
            val req = DraveNoOperateReq(
                item?.draveNoId ?: 0L,
                DraveNoOperateType.HI.type,
                null
            )
            mModel.operateDraveNo(
                req,
                MessageOperateObserver(item, this, fragment, attachment)
            )
        }
    }

    /**
     * Created on first use by any request and reused afterwards, so clear cancels every call made
     * through it.
     */
    private val mModel: DraveNoRepository by lazy { DraveNoRepository() }

    override fun clear() {
        mModel.cancelAll()
    }

}
