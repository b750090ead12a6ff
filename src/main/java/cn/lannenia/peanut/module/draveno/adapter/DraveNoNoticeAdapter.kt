/*
 * Binds notification rows for greetings, replies and hugs. The message kind and direction are set
 * for the whole adapter through setFrom and setSubType, not per item. convert fills the shared
 * fields from the item. It then calls updateCoreText and updateActionButtons, which read those two
 * fields to choose the headline text and which of the reply and find-him buttons show. Six child
 * views are registered for clicks, so a child-click listener on the adapter tells them apart by
 * view id.
 */
package cn.lannenia.peanut.module.draveno.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.models.AnimationUrls
import app.common.util.GradientColors
import app.common.util.setGradientBackground
import app.draveno.DraveNoHelper
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.bean.draveno.DraveNoMessageItem
import cn.lannenia.im.view.DraveNoVoiceView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import app.datetime.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 树洞通知列表适配器
 * 区分消息类型（HI/REPLY/HUG）以及子类型
 */
class DraveNoNoticeAdapter : BaseQuickAdapter<DraveNoMessageItem, DefaultViewHolder>(R.layout.item_tree_hole_notice) {
     /**
      * Compared against "REPLY" and "HUG". Any other string falls into the greeting branches of
      * both update methods.
      */
     private var from: String = "HI" // 消息类型（HI/REPLY/HUG）
     /**
      * Only the exact string "RECEIVED" counts as received. Any other value is treated as sent.
      */
     private var subType: String = "RECEIVED" // 子类型，如 RECEIVED

    fun isReceived() = subType == "RECEIVED"

    /**
     * Neither setter refreshes the list. Rows already bound keep their old headline and buttons
     * until they are bound again.
     */
    fun setFrom(from: String) {
        this.from = from
    }

    fun setSubType(subType: String) {
        this.subType = subType
    }

    override fun convert(helper: DefaultViewHolder, item: DraveNoMessageItem?) {
        item?.run {
            ImageLoader.getInstance().load(mContext, helper.getView<ImageView>(R.id.avatarImg), avatar)
            helper.setText(R.id.nicknameTv, name ?: "")
                .setText(R.id.timeTv, DateUtils.formatDate(createTime ?: 0L, "yyyy-MM-dd HH:mm"))
                .setText(R.id.contentTv, textContent ?: "")
                .setText(R.id.hugNumTv, DraveNoHelper.getHugLabel(hugNum ?: 0))
                .setText(R.id.commentNumTv, DraveNoHelper.getCommentLabel(replNum ?: 0))

            // Both buttons get the same yellow gradient background, with 15 dp converted to
            // pixels, whether or not they end up visible.
            helper.getView<View>(R.id.replyTv)?.let {
                it.setGradientBackground(
                    GradientColors.yellowColors,
                    AnimationUrls.defaultUrl,
                    UiUtils.dp2px(15)
                )
            }

            helper.getView<View>(R.id.findHimTv)?.let {
                it.setGradientBackground(
                    GradientColors.yellowColors,
                    AnimationUrls.defaultUrl,
                    UiUtils.dp2px(15)
                )
            }

            // 语音播放器
            helper.getView<DraveNoVoiceView>(R.id.voiceView)?.apply {
                // The player is shown only when the URL is non-empty and the duration is above 0.
                // A missing or zero duration hides it.
                setData(voiceUrl ?: "", duration = voiceDuration ?: 0L)
                visibility = if (voiceUrl?.isNotEmpty() == true && (voiceDuration
                        ?: 0) > 0
                ) View.VISIBLE else View.GONE
                disableTouch()
            }

            // 处理被抱抱的情况
            helper.getView<TextView>(R.id.hugNumTv).apply {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (hugStatus == 1)
                        R.drawable.ic_tree_hole_hugged
                    else
                        R.drawable.ic_tree_hole_hug,
                    0, 0, 0
                )

                setTextColor(UiUtils.getColor(if (hugStatus == 1) R.color.color_ffcc00 else R.color.color_181818_40))
            }

            // The headline uses the item's text field, while contentTv above shows textContent.
            updateCoreText(helper, text) // 根据不同类型更新核心文案

            updateActionButtons(helper) // 根据不同类型更新回复/找TA按钮的显示状态

            // 添加点击事件
            helper.addOnClickListener(
                R.id.avatarImg,
                R.id.nicknameTv,
                R.id.replyTv,
                R.id.findHimTv,
                R.id.commentNumTv,
                R.id.contentLayout
            )
        }
    }

    /**
     * 根据不同类型更新回复/找TA按钮的显示状态
     */
    fun updateActionButtons(holder: DefaultViewHolder) {
        // Received reply shows both buttons, labelled reply and private chat. Sent reply and both
        // hug cases show only findHimTv, labelled private chat when received and look for TA when
        // sent. Received greeting shows only findHimTv as private chat, and sent greeting hides
        // both. Every branch sets both visibilities, so a reused row never keeps buttons from its
        // earlier kind.
        when (from) {
            "REPLY" -> { // 回复
                if (isReceived()) { // 收到的树洞回复
                    holder.setGone(R.id.replyTv, true)
                        .setGone(R.id.findHimTv, true)
                        .setText(R.id.replyTv, UiUtils.getString(R.string.reply))
                        .setText(R.id.findHimTv, UiUtils.getString(R.string.txt_private_chat))
                } else { // 发出去的回复，显示去找TA
                    holder.setGone(R.id.replyTv, false)
                        .setGone(R.id.findHimTv, true)
                        .setText(R.id.findHimTv, UiUtils.getString(R.string.look_for_ta))
                }
            }

            "HUG" -> { // 抱抱
                if (isReceived()) { // 收到的抱抱，显示私聊
                    holder.setGone(R.id.replyTv, false)
                        .setGone(R.id.findHimTv, true)
                        .setText(R.id.findHimTv, UiUtils.getString(R.string.txt_private_chat))
                } else { // 发出去的抱抱，显示去找TA
                    holder.setGone(R.id.replyTv, false)
                        .setGone(R.id.findHimTv, true)
                        .setText(R.id.findHimTv, UiUtils.getString(R.string.look_for_ta))
                }
            }

            else -> {
                if (isReceived()) { // 收到的打招呼，私聊
                    holder.setGone(R.id.replyTv, false)
                        .setGone(R.id.findHimTv, true)
                        .setText(R.id.findHimTv, UiUtils.getString(R.string.txt_private_chat))
                } else { // 发出去的打招呼，不显示按钮
                    holder.setGone(R.id.replyTv, false)
                        .setGone(R.id.findHimTv, false)
                }
            }
        }
    }

    /**
     * 根据不同类型更新核心文案
     */
    fun updateCoreText(holder: DefaultViewHolder, text: String? = null) {
        // 更新核心文案
        val coreText = when (from) {
            "REPLY" -> {
                if (isReceived())
                    // A null text is formatted into the reply template as an empty string.
                    String.format(UiUtils.getString(R.string.txt_tree_hole_reply_received_index), text ?: "")
                else
                    String.format(UiUtils.getString(R.string.txt_tree_hole_reply_sent_index), text ?: "")
            }

            "HUG" -> {
                // Hug headlines are fixed strings, and the text argument is not used here.
                if (isReceived())
                    UiUtils.getString(R.string.txt_tree_hole_hug_received_index)
                else
                    UiUtils.getString(R.string.txt_tree_hole_hug_sent_index)
            }

            else -> {
                if (isReceived())
                    // A null text falls back to the default greeting string before formatting.
                    String.format(
                        UiUtils.getString(R.string.txt_tree_hole_hi_received_index),
                        text ?: UiUtils.getString(R.string.txt_tree_hole_hi_index)
                    )
                else
                    String.format(
                        UiUtils.getString(R.string.txt_tree_hole_hi_sent_index),
                        text ?: UiUtils.getString(R.string.txt_tree_hole_hi_index)
                    )
            }
        }

        holder.setText(R.id.coreTv, coreText)
    }

    /**
     * 应用渐变文本效果
     * @param textView 目标 TextView
     * @param isVerified 是否为已认证状态
     */
    fun applyGradientText(textView: TextView, isVerified: Boolean) {
        // The shader is set on the TextView's own Paint. While a shader is set, the Paint draws
        // the text with it instead of the plain text colour.
        val paint = textView.paint
        if (isVerified) {
            // 已认证：渐变色
            val colors = intArrayOf(
                UiUtils.getColor(R.color.color_ffcc00),
                UiUtils.getColor(R.color.color_ffe100)
            )
            // The gradient spans textSize times the character count as a rough text width. For a
            // 14 px size and 5 characters it runs from x 0 to 70, and CLAMP keeps the end colour
            // past that point.
            val gradient = android.graphics.LinearGradient(
                0f, 0f, paint.textSize * textView.text.length, 0f,
                colors, null, android.graphics.Shader.TileMode.CLAMP
            )
            paint.shader = gradient
        } else {
            // 未认证：纯透明度 40%
            try {
                // Clearing the shader lets the 40% grey set by setTextColor below take effect. The
                // catch path instead applies a uniform shader of that same grey.
                paint.shader = null // 清除渐变
            } catch (e: Exception) {
                val colors = intArrayOf(
                    UiUtils.getColor(R.color.color_181818_40),
                    UiUtils.getColor(R.color.color_181818_40)
                )
                val gradient = android.graphics.LinearGradient(
                    0f, 0f, paint.textSize * textView.text.length, 0f,
                    colors, null, android.graphics.Shader.TileMode.CLAMP
                )
                paint.shader = gradient
            }
            textView.setTextColor(UiUtils.getColor(R.color.color_181818_40))
        }
    }
}
