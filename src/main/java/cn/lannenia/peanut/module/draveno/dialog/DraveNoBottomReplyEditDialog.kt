/*
 * Collects one line of text and sends it as a comment or reply body, built from the detail and the
 * optional comment, through a new DraveNoPresenter bound to the detail view. show sets the fields
 * directly on the instance, and they are not saved in any bundle; in an instance the system
 * recreates they are null, so send does nothing. The keyboard's send action is the only path to
 * send, and the dialog dismisses itself as soon as the body is handed over.
 */
package cn.lannenia.peanut.module.draveno.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentManager
import app.brararex.DraveNoPresenter
import app.talnevik.DraveNoDetailView
import app.ui.binding.DraveNoBottomEditBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.bean.draveno.DraveNoCommentsBean
import cn.lannenia.peanut.bean.draveno.DraveNoDetail
import cn.lannenia.peanut.bean.draveno.DraveNoReplyBody

/**
 * The bottom editor of a tree hole's detail: the text goes out as a comment on the tree hole, or
 * as a reply when a comment (or a comment id) is given; the detail screen gets the result in
 * onReplySent. The anonymous switch sends anonymous_status 1.
 */
class DraveNoBottomReplyEditDialog : BaseDialogFragment() {
    /**
     * Inflated on first access, which is in onCreateView.
     */
    private val binding by lazy { DraveNoBottomEditBinding.inflate(layoutInflater) }

    private var detail: DraveNoDetail? = null
    /**
     * The comment being replied to; when it carries a comment_id, that id is used instead of
     * commentId.
     */
    private var comment: DraveNoCommentsBean? = null
    /**
     * Used only when comment is null or its comment_id is null.
     */
    private var commentId: Long? = null
    /**
     * The view that the presenter reports to; send needs it.
     */
    private var detailView: DraveNoDetailView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The selected state serves as the anonymous flag and is read only when sending.
        binding.anonymousView.setOnClickListener { it.isSelected = !it.isSelected }
        binding.messageEt.imeOptions = EditorInfo.IME_ACTION_SEND
        // With a single line, the enter key sends the IME action instead of inserting a line
        // break.
        binding.messageEt.setSingleLine()
        // Returning true consumes the send action; any other action is left to the default
        // handling.
        binding.messageEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send()
                true
            } else false
        }
        binding.messageEt.requestFocus()
    }

    private fun send() {
        // Without a detail or a view, the send is dropped and the editor stays open.
        val hole = detail ?: return
        val view = detailView ?: return
        val text = binding.messageEt.text?.toString()?.trim().orEmpty()
        // An empty text sends nothing and keeps the editor open.
        if (text.isEmpty()) return
        val target = comment
        // Example: a comment with comment_id 12 gives 12; a null comment with commentId 7 gives 7;
        // both null gives null and so type 0.
        val targetCommentId = target?.comment_id ?: commentId
        // Type 0 comments on the tree hole itself; type 1 replies to the comment targetCommentId.
        val body = DraveNoReplyBody(
                anonymous_status = if (binding.anonymousView.isSelected) 1 else 0,
                comment_id = targetCommentId,
                reply_id = target?.reply_id?.takeIf { it > 0 },
                target_uid = target?.uid ?: hole.uid,
                text_content = text,
                tree_hole_id = hole.tree_hole_id,
                type = if (targetCommentId != null && targetCommentId > 0) 1 else 0)
        // A presenter is created for each send, with the detail view as its view.
        DraveNoPresenter(view).getChildCommentList(body)
        // Allowing state loss keeps a send made after onSaveInstanceState from throwing.
        dismissAllowingStateLoss()
    }

    /**
     * Stretches the window to full width and pins it to the bottom of the screen.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.BOTTOM
    }

    companion object {
        const val TAG = "DraveNoBottomReplyEditDialog"

        /**
         * Returns null when detail is null or when showing throws; otherwise it returns the shown
         * dialog.
         */
        fun show(fm: FragmentManager, detail: DraveNoDetail?, comment: DraveNoCommentsBean?, commentId: Long?, view: DraveNoDetailView): DraveNoBottomReplyEditDialog? {
            if (detail == null) return null
            return try {
                val dialog = DraveNoBottomReplyEditDialog()
                dialog.detail = detail
                dialog.comment = comment
                dialog.commentId = commentId
                dialog.detailView = view
                dialog.show(fm, TAG)
                dialog
            } catch (e: Exception) {
                null
            }
        }
    }
}
