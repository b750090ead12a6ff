/*
 * Handles the user actions on a DraveNo card and builds the labels it shows. sayHello picks one of
 * three outcomes from the isSayHello and sayHelloed flags: a toast, the say-hello dialog, or a
 * single chat. In the chat case, a message check may run first through SayHelloCallback, which can
 * send the card attachment. The label helpers show a count when it is positive and a resource
 * string otherwise, and openChat shows either a tip or a profile.
 */
package app.draveno

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import lifecycle.LifecycleProvider

import cn.lannenia.im.bean.MessageCheck
import cn.lannenia.im.custom.command.DraveNoCardAttachment
import cn.lannenia.peanut.module.draveno.dialog.DraveNoSayHelloDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R

import app.util.AppContextHolder
import app.util.ResultCallback

import app.route.RouteUtil
import app.chat.send.MessageSender

object DraveNoHelper {

    fun sayHello(
        lifecycle: LifecycleProvider<*>,
        draveNoId: Long,
        uid: Long,
        nickName: String,
        isSayHello: Boolean,
        sayHelloed: Boolean,
        attachmentAttachment: DraveNoCardAttachment,
        fm: FragmentManager
    ) {
        // When both flags are true, only a toast is shown, and no dialog or chat is opened.
        if (isSayHello && sayHelloed) {
            UiUtils.showToastRes(R.string.you_have_said_hello)
        } else {
            if (isSayHello) {
                // This branch runs when isSayHello is true and sayHelloed is false; the dialog
                // opens and the chat route below is not taken.
                DraveNoSayHelloDialog.show(uid, draveNoId, fm)
            } else {
                if (!sayHelloed) {
                    // The message check runs only when no hello was sent yet, and its result
                    // arrives through SayHelloCallback rather than here.
                    try {
                        UiUtils.checkMessage(
                            lifecycle,
                            uid,
                            uid.toString(),
                            "",
                            0,
                            SayHelloCallback(uid = uid, attachment = attachmentAttachment)
                        )
                    } catch (e: Throwable) {
                    }
                }
                // The chat opens whether sayHelloed is true or false, right after the check call
                // returns.
                RouteUtil.openSingleChatWithSource(
                    nickName,
                    attachmentAttachment.avatar,
                    uid.toString(),
                    uid,
                    "TREE_HOLE",
                    Bundle().apply {
                        putInt("from", 3)
                        putLong("to_uid", uid)
                    })
            }
        }
    }

    /**
     * On a successful check that allows chat, it sends the card attachment to uid with the check
     * result. Otherwise it shows the server's chatToast, or the generic send-failure text when the
     * data or that toast is null.
     */
    class SayHelloCallback(val uid: Long, val attachment: DraveNoCardAttachment) :
        ResultCallback<MessageCheck> {
        override fun onSuccess(data: MessageCheck?) {
            if (data != null && data.enableChat()) {
                MessageSender.sendAttachment(
                    uid.toString(), "", attachment,
                    3,
                    data
                )
            } else {
                val toast: String = data?.chatToast()
                    ?: AppContextHolder.getContext().getString(R.string.txt_send_fail)
                UiUtils.showToast(toast)
            }
        }

        override fun onFail() {
            UiUtils.showToastRes(R.string.txt_send_fail)
        }
    }

    /**
     * For example, 5 gives "5", while 0 or any negative count gives the txt_hug resource text.
     */
    fun getHugLabel(hugCount: Int): String {
        return if (hugCount > 0) {
            hugCount.toString()
        } else {
            UiUtils.getResString(R.string.txt_hug)
        }
    }

    /**
     * For example, 12 gives "12", while 0 or any negative count gives the txt_comment resource
     * text.
     */
    fun getCommentLabel(commentCount: Int): String {
        return if (commentCount > 0) {
            commentCount.toString()
        } else {
            UiUtils.getResString(R.string.txt_comment)
        }
    }

    /**
     * When the poster is not anonymous, this opens the user's profile by uid, not a chat.
     */
    fun openChat(context: Context, uid: Long, anonymousStatus: Boolean) {
        if (anonymousStatus) {
            UiUtils.showToast(context.getString(R.string.tree_hole_anonymous_tip))
        } else {
            RouteUtil.openUserProfileById(uid)
        }
    }

}
