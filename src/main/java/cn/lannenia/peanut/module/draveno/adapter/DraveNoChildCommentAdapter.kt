/*
 * Binds one child comment row: the avatar, a formatted time, a styled name line, the text body,
 * and whether the row can be replied to. The name line is built as spans. It holds the commenter's
 * nickname and, when a reply target exists, the reply word and the target's nickname, each in its
 * own color. Whether a row can be replied to comes from the caller's childCommentCanReply
 * callback, and taps on the row and the comment icon go to the adapter's child-click listener.
 */
package cn.lannenia.peanut.module.draveno.adapter

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.draveno.DraveNoCommentsBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.datetime.DateUtils
import app.route.RouteUtil

import java.util.Date

class DraveNoChildCommentAdapter(
    val parentComment: DraveNoCommentsBean,
    data: List<DraveNoCommentsBean>,
    val childCommentCanReply: (DraveNoCommentsBean) -> Boolean
) : BaseQuickAdapter<DraveNoCommentsBean, BaseViewHolder>(
    R.layout.item_draveno_child_comment,
    data
) {
    override fun convert(helper: BaseViewHolder, item: DraveNoCommentsBean) {
        val ivAvatar = helper.getView<RoundedImageView>(R.id.iv_avatar)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvContent = helper.getView<TextView>(R.id.tv_content)

        ImageLoader.getInstance().loadImage(mContext, ivAvatar, item.avatar)
        // The creation time is read as epoch milliseconds, and the template's second argument is
        // always an empty string, so only the formatted time varies.
        tvTime.text = mContext.getString(
            R.string.txt_time_areas,
            DateUtils.formatTime(Date(item.create_time)),
            ""
        )

        // The reply segment is added only when rnick_name is non-empty, so a comment with no reply
        // target shows just the commenter's nickname.
        val userNameStr = SpannableStringUtils.Builder().apply {
            if (!TextUtils.isEmpty(item.nick_name)) {
                append(item.nick_name + " ")
                foregroundColor = ContextCompat.getColor(mContext, R.color.color_999999)
            }
            if (!TextUtils.isEmpty(item.rnick_name)) {
                val replyStr = mContext.getString(R.string.reply)
                setSpan()
                text = replyStr
                append(" ")
                foregroundColor = ContextCompat.getColor(mContext, R.color.color_333333)

                append(item.rnick_name.toString())
                foregroundColor = ContextCompat.getColor(mContext, R.color.color_455897)
            }
            setSpan()
        }.spannableBuilder
        tvName.text = userNameStr
        // Without this movement method, clickable spans in the name line would not receive taps.
        tvName.movementMethod = LinkMovementMethod.getInstance()

        // Null or empty content hides the body entirely, so no blank line is left in the row.
        if (!item.text_content.isNullOrEmpty()) {
            tvContent.visibility = View.VISIBLE
            tvContent.text = item.text_content
        } else {
            tvContent.visibility = View.GONE
        }

        ivAvatar.setOnClickListener { openUserProfile(item, it) }

        // The callback is called once for each of the two settings. When it returns false, the
        // reply label is gone and the whole row is disabled, so a tap on cs_root does nothing.
        helper.setGone(R.id.tv_reply, childCommentCanReply(item))
            .setEnabled(R.id.cs_root, childCommentCanReply(item))
        // These ids are delivered, with this row's position, to whatever OnItemChildClickListener
        // is set on the adapter.
        helper.addOnClickListener(R.id.cs_root, R.id.cs_root, R.id.commentIv)
    }

    private fun openUserProfile(item: DraveNoCommentsBean, view: View) {
        RouteUtil.openUserProfileById(item.uid)
    }
}
