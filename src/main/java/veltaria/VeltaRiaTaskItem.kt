/*
 * Renders an incoming group message that holds a task card: a list of titled fields, an optional
 * question image and a horizontal roster of users. convert reuses the base incoming row, hides its
 * nickname, role and tag views, and moves the body up to the avatar. It then rebuilds the field
 * rows from the attachment and reloads the question image through a callback that sizes the view
 * from the image. Finally it reuses or creates the roster adapter. The roster's view tag stores
 * the message uuid, so a recycled row resets its scroll only when it shows a different message.
 */
package veltaria

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.view.RatioImageView
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachment
import cn.lannenia.im.custom.veltaria.VeltaRiaTaskAttachment
import cn.lannenia.im.ui.adapter.VeltaRiaRosterAdapter
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.lannenia.base.adapter.DefaultViewHolder
import chat.binding.GroupChatMessageInBinding
import chat.binding.VeltaRiaItemTaskBinding
import chat.binding.VeltaRiaItemTaskFieldBinding
import app.chat.group.GroupInMessageBase
import callback.ImageLoadCallback
import cn.ralvitor.image.ImageLoader.ImageOptions
import app.im.recent.VeltaRiaRosterRepository

class VeltaRiaTaskItem : GroupInMessageBase() {
    override fun getLayoutRes() = R.layout.queue_assistants_item_task

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        super.convert(helper, data, position)
        // Needs a CommandAttachment whose data is a task attachment; otherwise only the base row
        // content drawn by super stays.
        val attachment = (data.attachment as? CommandAttachment)?.data as? VeltaRiaTaskAttachment
            ?: return
        val binding = GroupChatMessageInBinding.bind(helper.itemView)
        binding.nick.isVisible = false
        binding.roleIcon.isVisible = false
        binding.tagsLayout.isVisible = false
        // With the nickname row hidden, align the message body with the top of the avatar.
        (binding.msgContainer.parent as View).apply {
            (layoutParams as ConstraintLayout.LayoutParams).run {
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                topToTop = R.id.iv_avatar
                topMargin = 0
                marginStart = mContext.resources.getDimensionPixelSize(R.dimen.dimen_15_dp)
                // Assigning the params back is what applies the constraint changes and requests a
                // new layout.
                layoutParams = this
            }
        }
        // Assumes the task layout is the first child of msgContainer.
        val taskBinding = VeltaRiaItemTaskBinding.bind(binding.msgContainer.getChildAt(0))
        val imMessage = data.packageObj as? IMMessage

        // Field rows are rebuilt on every bind because the row may be recycled from another task.
        taskBinding.veltaRiaContentLl.removeAllViews()
        // Null items are dropped before indexing, so index 0 is the first non-null item, which
        // gets no top margin.
        attachment.items.orEmpty().filterNotNull().forEachIndexed { index, bean ->
            val fieldBinding = VeltaRiaItemTaskFieldBinding.inflate(
                LayoutInflater.from(mContext),
                taskBinding.veltaRiaContentLl,
                false
            )
            val title = bean.title.orEmpty()
            fieldBinding.rootView.text = SpannableStringBuilder().apply {
                if (title.isNotBlank()) {
                    append(title).append(mContext.getString(R.string.queue_assistants_field_separator))
                    // The span runs from 0 to the current length, covering the title and separator
                    // only; the value appended next keeps the default colour.
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_181818_60)),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                append(bean.value.orEmpty())
            }
            (fieldBinding.rootView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = if (index == 0) {
                0
            } else {
                mContext.resources.getDimensionPixelSize(
                    if (title.isBlank()) R.dimen.dimen_10_dp else R.dimen.dimen_5_dp
                )
            }
            taskBinding.veltaRiaContentLl.addView(fieldBinding.rootView)
        }

        taskBinding.veltaRiaQuestionIv.run {
            // Clears any pending load and the old drawable and ratio, so a recycled row never
            // shows the previous task's image.
            ImageLoader.getInstance().clear(this.context, this)
            setImageDrawable(null)
            setImageRatio(0f)
            isVisible = !attachment.questionImage.isNullOrBlank()
            if (isVisible) {
                ImageLoader.getInstance().loadFull(
                    context,
                    this,
                    attachment.questionImage,
                    ImageOptions(ImageView.ScaleType.FIT_CENTER),
                    QuestionImageCallback(this)
                )
            }
        }

        taskBinding.veltaRiaRosterRv.run {
            // The adapter, horizontal layout manager and disabled animator are set up only the
            // first time this RecyclerView is bound.
            val rosterAdapter = (adapter as? VeltaRiaRosterAdapter) ?: VeltaRiaRosterAdapter().also {
                layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                    context,
                    androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                    false
                )
                adapter = it
                itemAnimator = null
            }

            if (tag != imMessage?.uuid) {
                scrollToPosition(0)
            }
            tag = imMessage?.uuid
            // With no IM message the user list is empty and the roster is hidden.
            val users = imMessage?.let(VeltaRiaRosterRepository::parseSuccessUsers).orEmpty()
            rosterAdapter.updateUsers(users)
            isVisible = users.isNotEmpty()
        }
    }

    class QuestionImageCallback(
        private val view: RatioImageView
    ) : ImageLoadCallback(0) {
        override fun onLoadReady(drawable: Drawable?) {
            val ratio = drawable?.let {
                // Aspect is width over height, e.g. 800×400 gives 2.0. A drawable with no positive
                // intrinsic size, such as one reporting -1, gives 0f, and so does a null drawable.
                if (it.intrinsicWidth > 0 && it.intrinsicHeight > 0) {
                    it.intrinsicWidth.toFloat() / it.intrinsicHeight
                } else {
                    0f
                }
            } ?: 0f
            view.setImageRatio(ratio)
            // The ratio is set before the drawable, so the view is sized for the new image when it
            // appears.
            view.setImageDrawable(drawable)
        }
    }

    /**
     * View type for task cards; it differs from the 146 and 147 used by the invite cards.
     */
    override fun viewType() = 145
}
