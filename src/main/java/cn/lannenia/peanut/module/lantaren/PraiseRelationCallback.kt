/*
 * Handles the praise-relation response: on success with data, it updates the KTV praise
 * attachment's follow flags and redraws the row, and invoke just forwards to onPraiseResult.
 */
package cn.lannenia.peanut.module.lantaren

import app.chat.safe.AccountManager
import android.view.View
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.ktv.NewKTVPraiseAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.RelationBean
import com.chad.library.adapter.base.BaseQuickAdapter
import event.RelationChangedEvent
import result.ApiResult
import cn.lannenia.peanut.util.ToastUtils

/**
 * Callback invoked when the praise-relation API responds.
 */
class PraiseRelationCallback(
    private val view: View,
    private val uid: Long,
    private val attachment: IAttachmentBean,
    private val activity: LantaRenActivity,
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int
) : (ApiResult<RelationBean>) -> Unit {

    fun onPraiseResult(result: ApiResult<RelationBean>) {
        // Re-enabled before the result check, so it is restored on failure too.
        view.isEnabled = true
        if (result.isSuccess() && result.data != null) {
            er0.c_2.f().q(RelationChangedEvent(result.data!!, uid))
            // The attachment must be a NewKTVPraiseAttachment, or the cast throws.
            val uAttachment = attachment as NewKTVPraiseAttachment
            // Relation 1 marks both sides as following.
            if (result.data?.relation == 1) {
                uAttachment.receiver_follow = 1
                uAttachment.sender_follow = 1
            } else {
                // Otherwise only the current user's side is set: receiver_follow if they are the
                // receiver, else sender_follow, followed by the add-friend hint.
                if (uAttachment.receiver_uid == AccountManager.getUid()) {
                    uAttachment.receiver_follow = 1
                } else {
                    uAttachment.sender_follow = 1
                }
                ToastUtils.showToast(activity.getString(R.string.txt_praise_add_friend_hint))
            }
            adapter.notifyItemChanged(position)
        }
    }

    override fun invoke(p1: ApiResult<RelationBean>) {
        onPraiseResult(p1)
    }
}
