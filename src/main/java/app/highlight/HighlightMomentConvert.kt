/*
 * Binds the highlight-moment share card: song name, formatted score, rating icon, background
 * aspect ratio, a try button shown only for self cards, the voice waveform and the duration text.
 * bindItem does a full bind straight from the attachment. handlePayloads does partial refreshes:
 * it pulls the attachment out of the message wrapper and updates only the play state or the
 * progress. Both paths read playStatus from the attachment. Status 1 shows the loading SVGA and
 * hides the play icon, status 2 selects the icon and makes the waveform draggable, and status 0
 * rewinds the waveform.
 */
package app.highlight

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMMessageWrapper
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.bean.MessageWrapperAdapter
import cn.lannenia.im.bean.group.union.GroupMessageWrapper
import cn.lannenia.im.custom.CommandAttachment
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.highlight.HighlightMomentShareAttachment
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.BaseApplication
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.view.WaveformProgressBar
import app.anim.SvgaAssets
import app.image2.ImageLoader
import app.media.view.OnProgressListener
import gv0.AnalyticsTracker
import user.tags.NumberFormatter

/**
 * 高亮瞬间分享消息卡片 — 数据绑定逻辑
 */
object HighlightMomentConvert {

    /** 卡片背景宽高比（isSelf = false） */
    const val RATIO_COLLAPSED = "240:136"

    /** 卡片背景宽高比（isSelf = true） */
    const val RATIO_EXPANDED = "240:174"

    /** 绑定数据 */
    fun bindItem(
        context: Context,
        helper: BaseViewHolder,
        bean: IAttachmentBean?,
        isSelf: Boolean
    ) {
        // For any other attachment type the views are left untouched, so a recycled holder keeps
        // what it showed before.
        if (bean !is HighlightMomentShareAttachment) return

        helper.setText(R.id.songNameTv, bean.getDisplaySongName())

        // A null score is shown as a formatted 0.
        val score = bean.score ?: 0L
        helper.setText(R.id.rateScoreValueTv, NumberFormatter.formatCount(score))

        // 评级图标
        cn.ralvitor.image.ImageLoader.getInstance().let { loader ->
            loader.loadInto(
                context,
                helper.getView<ImageView>(R.id.rateLevelIv),
                bean.praiseIcon,
                ImageLoader.ImageOptions(
                    0, 0,
                    ImageView.ScaleType.CENTER_CROP
                )
            )
        }
        // The icon is hidden when praiseIcon is null or empty, although the load call above still
        // runs with that value.
        helper.getView<ImageView>(R.id.rateLevelIv).visibility =
            if ((bean.praiseIcon ?: "").isNotEmpty()) View.VISIBLE else View.GONE

        // 卡片背景宽高比
        val root = helper.getView<ConstraintLayout>(R.id.cs_root)
        // Clones the current constraints so that only the background ratio changes. Holders are
        // recycled, so the ratio is set on every bind for both cases.
        val set = ConstraintSet()
        set.clone(root)
        set.setDimensionRatio(R.id.unionInviteBgIv, if (isSelf) RATIO_EXPANDED else RATIO_COLLAPSED)
        set.applyTo(root)

        // try按钮：仅自己可见
        helper.getView<View>(R.id.tryTv).visibility = if (isSelf) View.VISIBLE else View.GONE

        // 播放状态同步
        helper.getView<ImageView>(R.id.voicePlayIv).isSelected = bean.playStatus == 2

        helper.getView<WaveformProgressBar>(R.id.voiceWaveView).apply {
            // The listener is replaced on every bind so it captures the current bean. It seeks
            // only while playStatus is 2. For example, contentDuration 30 and progress 50 give 30
            // 000 ms × 50 / 100 = 15 000 ms. A null duration seeks to 0.
            mOnProgressBarChangeListener = (object : OnProgressListener {
                override fun onProgress(progress: Int) {
                    if (bean.playStatus == 2) {
                        val dur = bean.contentDuration
                        val duration = if (dur != null) dur * 1_000L else 0L
                        // Multiplying before dividing keeps integer precision. Dividing progress
                        // by 100 first would give 0 for any progress below 100.
                        val playTime = duration * progress / 100
                        AnalyticsTracker.seekTo(playTime)
                    }
                }
            })
            itemPosition = helper.bindingAdapterPosition
            // Every full bind starts the waveform at 0. Later positions arrive through the
            // progress payload.
            setProgress(0)
        }
        // A full rebind resets the play state unless the clip is playing. The selected state of
        // voicePlayIv was read above, before this reset.
        if (bean.playStatus != 2) bean.playStatus = 0

        // 播放时间
        helper.setText(
            R.id.timeTv,
            context.getString(R.string.txt_highlight_voice_time, bean.contentDuration)
        )

        // Registers play and try as child-click views, so the adapter's item-child click listener
        // receives these taps.
        helper.addOnClickListener(R.id.voicePlayIv)
        helper.addOnClickListener(R.id.tryTv)
    }

    /** 处理 payload */
    fun handlePayloads(
        helper: DefaultViewHolder,
        bean: IMessageWrapper?,
        position: Int,
        payloads: List<Any>
    ) {
        // Payloads are handled in order and unknown ones are ignored. return@forEach skips only
        // the current payload, not the rest.
        payloads.forEach { obj ->
            when (obj) {
                "UPDATE_HIGH_LIGHT_MOMENT_PLAY_STATUS" -> {
                    // Only IMMessageWrapper and GroupMessageWrapper are unwrapped, through a cast
                    // to MessageWrapperAdapter. Null or other wrappers skip the payload.
                    val attachment: MsgAttachment = when (bean) {
                        is IMMessageWrapper, is GroupMessageWrapper -> (bean as MessageWrapperAdapter).getAttachment()
                        else -> return@forEach
                    }
                    if (attachment !is CommandAttachment) return@forEach
                    val data = attachment.getData()
                    if (data is HighlightMomentShareAttachment) updateVoiceState(helper, data)
                }

                "UPDATE_HIGH_LIGHT_MOMENT_PLAY_PROGRESS" -> {
                    val attachment: MsgAttachment = when (bean) {
                        is IMMessageWrapper, is GroupMessageWrapper -> (bean as MessageWrapperAdapter).getAttachment()
                        else -> return@forEach
                    }
                    if (attachment !is CommandAttachment) return@forEach
                    val data = attachment.getData()
                    if (data is HighlightMomentShareAttachment) {
                        // Progress is applied through setClampedProgress. The play icon is forced
                        // selected and visible whatever playStatus holds.
                        helper.getView<WaveformProgressBar>(R.id.voiceWaveView).setClampedProgress(data.progress)
                        helper.getView<ImageView>(R.id.voicePlayIv).isSelected = true
                        helper.getView<View>(R.id.voicePlayIv).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * 播放按钮（SVGA）可见性 + 加载
     */
    private fun updatePlayButton(context: Context, holder: DefaultViewHolder, isPlay: Boolean) {
        // If the layout has no SVGA view, nothing happens.
        val svga = holder.getView<SVGAImageView>(R.id.playButtonSvga) ?: return
        svga.visibility = if (isPlay) View.VISIBLE else View.GONE
        // Status 1 loads the loading animation. Any other status hides the view and clears it.
        if (isPlay) {
            cn.ralvitor.image.ImageLoader.getInstance().loadBasic(context, svga, SvgaAssets.SvgaUrls.recordPlayButtonLoadingUrl)
        } else {
            cn.ralvitor.image.ImageLoader.getInstance().clearView(context, svga)
        }
    }

    /** 更新语音播放状态 */
    private fun updateVoiceState(holder: DefaultViewHolder, attachment: HighlightMomentShareAttachment?) {
        // A null attachment makes this a no-op.
        attachment ?: return
        // Exceptions from view lookup or image loading are printed instead of propagating into the
        // adapter.
        try {
            val voiceWaveView = holder.getView<WaveformProgressBar>(R.id.voiceWaveView)

            // Uses the application context, because this path has no Context parameter.
            updatePlayButton(BaseApplication.getApplication(),
                holder,
                attachment.playStatus == 1
            )

            voiceWaveView?.also { wave ->
                wave.canDrag = attachment.playStatus == 2
            }

            holder.getView<ImageView>(R.id.voicePlayIv)?.also { voicePlayIv ->
                voicePlayIv.visibility =
                    if (attachment.playStatus == 1) View.INVISIBLE
                    else View.VISIBLE
                voicePlayIv.isSelected = attachment.playStatus == 2
            }

            // Only status 0 rewinds the waveform. Statuses 1 and 2 keep the current progress.
            if (attachment.playStatus == 0) {
                voiceWaveView?.setProgress(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
