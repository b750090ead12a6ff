/*
 * Binds second-level comments under a trend comment. Each row shows an avatar, a name line from
 * author to receiver, and the time with area, followed by either text with an optional image or a
 * voice bar. convert builds the full row and registers child click ids. convertPayloads handles
 * the voice-progress payload by rewriting only the duration text. The constructor's parentPosition
 * is copied onto every item that gets bound.
 */
package cn.lannenia.peanut.module.trend.adapter

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.AuthorBean
import cn.lannenia.peanut.bean.trend.TrendCommentBean
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.utils.ClipboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.datetime.DateUtils
import cn.ralvitor.image.ImageLoader as ImageConfig
import app.route.RouteUtil
import java.util.Date

/**
 *  动态评论二级适配器
 */
class TrendChildCommentAdapter(data: List<TrendCommentBean>, var parentPosition: Int) : BaseQuickAdapter<TrendCommentBean, BaseViewHolder>(R.layout.item_trend_child_comment, data) {

    companion object {
        @JvmStatic
        fun playVoiceText(bean: TrendCommentBean, voiceTextView: View): Boolean {
            ClipboardUtils.copy(bean.voiceText)
            ToastUtils.showToast(R.string.copied)
            return true
        }
    }

    private fun openAuthorProfile(author: AuthorBean, view: View) {
        RouteUtil.openUserProfileById(author.uid)
    }

    override fun convert(helper: BaseViewHolder, item: TrendCommentBean) {
        // Returns before touching any view, so a recycled row keeps whatever it showed before.
        if (item.author == null) {
            return
        }
        val author = item.author!!
        // When there is no reply target, the receiver is the author, so the reply part below
        // repeats the author's name.
        val receiver = if (item.reply_user == null) author else item.reply_user!!

        val iconView = helper.getView<RoundedImageView>(R.id.iv_avatar)
        val nameView = helper.getView<TextView>(R.id.tv_name)
        val timeView = helper.getView<TextView>(R.id.tv_time)
        val contentView = helper.getView<TextView>(R.id.tv_content)
        // Each child item records the parent index this adapter was created with.
        item.parentPosition = this.parentPosition
        ImageLoader.getInstance().displayImage(mContext, iconView, author.avatar, ToastUtils.avatarOptions())
        val commentImageView = helper.getView<ImageView>(R.id.commentIv)
        // The image shows only for a non-empty url. Otherwise it is hidden and cleared, so a
        // recycled row drops the old picture.
        if (item.image_url?.isEmpty() == false) {
            helper.setGone(R.id.commentIv, true)
            ImageLoader.getInstance().displayImage(mContext, commentImageView, item.image_url, ImageConfig.ImageOptions(R.drawable.cover_white_place_holder, R.drawable.cover_white_place_holder, ImageView.ScaleType.CENTER_CROP))
        } else {
            helper.setGone(R.id.commentIv, false)
            ImageLoader.getInstance().clear(mContext, commentImageView)
        }
        // A null or empty area becomes an empty string in the time text.
        timeView.text = mContext.getString(R.string.txt_time_areas, DateUtils.formatTime(Date(item.create_time)), if (item.areas?.isEmpty() == false) item.areas else "")
        val nameText = SpannableStringUtils.SpannableBuilder()
        if (!TextUtils.isEmpty(author.nick_name)) {
            nameText.append(author.nick_name + " ")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_181818_60))
        }

        // The reply word and receiver name are appended only when the receiver has a nickname, and
        // each piece gets its own colour.
        if (!TextUtils.isEmpty(receiver.nick_name)) {
            nameText.append(mContext.getString(R.string.reply))
                    .append(" ").setForegroundColor(ContextCompat.getColor(mContext, R.color.color_181818))
                    .append("" + receiver.nick_name).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_7381D1))
        }
        nameText.applySpan()
        nameView.text = nameText.builder
        // Link movement lets any clickable spans in the name text receive touches.
        nameView.movementMethod = LinkMovementMethod.getInstance()
        if (item.content.isNullOrEmpty()) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            contentView.text = item.content
        }
        // This branch runs after the image and text steps and hides both again, so a voice comment
        // shows only the voice group.
        if (item.isVoiceComment) {
            helper.setGone(R.id.commentIv, false)
            helper.setGone(R.id.tv_content, false)
            helper.setVisible(R.id.voiceGroupLayout, true)
            // The recognised text appears only when showConvertText is set. The convert button
            // appears only when it is unset and voiceText is non-empty.
            helper.setGone(R.id.voiceTextTv, item.showConvertText)
            helper.setText(R.id.voiceTextTv, item.voiceText)
            helper.setVisible(R.id.convertTextLayout, item.showConvertText.not() && !TextUtils.isEmpty(item.voiceText))
            // A null duration counts as 0, which hides the duration label.
            val voiceDuration = item.voiceDuration ?: 0L
            val visibleDuration = voiceDuration > 0L
            helper.setVisible(R.id.durationTv, visibleDuration)
            helper.setText(R.id.durationTv, mContext.getString(R.string.trend_voice_time, item.voiceDuration))
            helper.getView<TextView>(R.id.voiceTextTv).setOnLongClickListener { voiceTextView ->
                return@setOnLongClickListener playVoiceText(item, voiceTextView)
            }
            val voiceLayout = helper.getView<FrameLayout>(R.id.voiceLayout)
            val voiceLayoutParams = voiceLayout.layoutParams
            val layoutParams = if (voiceLayoutParams is ConstraintLayout.LayoutParams) {
                voiceLayoutParams
            } else {
                null
            }
            // 语音条宽度随时长增长
            layoutParams?.width = ToastUtils.dp2px(((voiceDuration - 1) * 4 + 56).toInt())
            voiceLayout.layoutParams = layoutParams
        } else {
            helper.setGone(R.id.voiceGroupLayout, false)
        }
        iconView.setOnClickListener {
            openAuthorProfile(author, it)
        }
        // Taps on these views go to the adapter's child-click listener: the root, reply, image,
        // convert button, voice text and voice bar.
        helper.addOnClickListener(R.id.cs_root, R.id.tv_reply, R.id.commentIv, R.id.convertTextLayout, R.id.voiceTextTv, R.id.voiceLayout)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: TrendCommentBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        payloads.forEach {
            if (it == "NOTIFY_VOICE_COMMENT_PROGRESS") {
                // Progress falls back to the whole duration and then to 0. Because the check is >=
                // 0, a progress of 0 still shows the label.
                val progress = item?.playProgress
                        ?: item?.voiceDuration?.toInt()
                        ?: 0
                helper.setVisible(R.id.durationTv, progress >= 0)
                helper.setText(R.id.durationTv, mContext.getString(R.string.trend_voice_time, progress))
            }
        }
    }
}
