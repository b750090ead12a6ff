/*
 * Binds highlight recording rows in a list. Each row shows its position counted from 1, its
 * selection state, a waveform progress bar, a play icon with a loading animation, the duration,
 * and whether it was recorded automatically. A full bind resets progress to zero, while string
 * payloads refresh only the playback state, the progress or the selection. playStatus drives the
 * play controls: 1 shows the animation and hides the icon, 2 selects the icon and lets the
 * waveform be dragged, and any other value shows an unselected icon.
 */
package cn.lannenia.peanut.dialog.highlight.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.highlight.HighlightRecordBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.work.view.WaveformProgressBar

import app.anim.SvgaAssets

class SaveHighlightAdapter : BaseQuickAdapter<HighlightRecordBean, BaseViewHolder>(R.layout.item_save_highlight) {

    override fun convert(helper: BaseViewHolder, item: HighlightRecordBean) {
        helper.apply {
            // The row number is layoutPosition plus one, so the first row shows 1.
            setText(
                R.id.numberTv,
                (layoutPosition + 1).toString()
            )
            val itemLayout = getView<ConstraintLayout>(R.id.itemLayout)
            itemLayout.isSelected = item.isSelected == true

            //播放进度
            val waveView = getView<WaveformProgressBar>(R.id.voiceWaveView)
            waveView.progress = 0
            waveView.itemPosition = bindingAdapterPosition
            val playIcon = getView<ImageView>(R.id.voicePlayIv)
            playIcon.isSelected = item.playStatus == 2
            // Status 1 uses INVISIBLE rather than GONE, so the icon keeps its space in the layout
            // while the animation plays.
            playIcon.visibility = if (item.playStatus == 1) View.INVISIBLE else View.VISIBLE
            waveView.canDrag = item.playStatus == 2
            updatePlayAnimation(mContext, helper, item.playStatus == 1)

            //试听时长
            setText(
                R.id.timeTv,
                mContext.getString(
                    R.string.trend_voice_time,
                    item.contentDuration
                )
            )
            //录制方式
            setText(
                R.id.recordingStatusTv,
                mContext.getString(
                    if (item.autoRecording == 1) R.string.txt_auto_recording
                    else R.string.txt_manual_recording
                )
            )
            // Taps on the play icon and the selection icon go to the adapter's child click
            // listener.
            helper.addOnClickListener(R.id.voicePlayIv, R.id.selectedIv)
        }

    }

    override fun convertPayloads(
        helper: BaseViewHolder,
        bean: HighlightRecordBean?,
        payloads: MutableList<Any>
    ) {
        // The base call runs first, and a null bean then skips all payload handling.
        super.convertPayloads(helper, bean, payloads)
        bean ?: return
        for (payload in payloads) {
            if (payload is String) {
                if (payload == "NOTIFY_HIGHLIGHT_AUDIO") {
                    val playMainIv = helper.getView<ImageView>(R.id.voicePlayIv)
                    // The icon is hidden first, and each branch then sets its final visibility for
                    // the current status.
                    playMainIv.visibility = View.GONE
                    when (bean.playStatus) {
                        2 -> {
                            playMainIv.isSelected = true
                            playMainIv.visibility = View.VISIBLE
                        }
                        1 -> {
                            playMainIv.visibility = View.INVISIBLE
                        }
                        else -> {
                            playMainIv.isSelected = false
                            playMainIv.visibility = View.VISIBLE
                        }
                    }
                    updatePlayAnimation(
                        mContext,
                        helper,
                        bean.playStatus == 1
                    )
                    helper.getView<WaveformProgressBar>(R.id.voiceWaveView).apply {
                        canDrag = bean.playStatus == 2
                        // Only status 0 resets the progress; other statuses keep the bar where it
                        // is.
                        if (bean.playStatus == 0) this.updateProgress(0)
                    }
                } else if (payload == "NOTIFY_HIGHLIGHT_AUDIO_PROGRESS") {
                    // A progress payload updates only the waveform, so the rest of the row is not
                    // rebound.
                    helper.getView<WaveformProgressBar>(R.id.voiceWaveView).updateProgress(bean.progress)
                } else if (payload == "NOTIFY_HIGHLIGHT_CHECK_STATUS_CHANGE") {
                    // A selection change also syncs the play icon's selected state with status 2.
                    helper.getView<ConstraintLayout>(R.id.itemLayout).isSelected =
                        bean.isSelected == true
                    helper.getView<ImageView>(R.id.voicePlayIv).isSelected =
                        bean.playStatus == 2
                }
            }
        }

    }

    /**设置播放动画*/
    fun updatePlayAnimation(
        context: Context,
        holder: BaseViewHolder,
        isPlaying: Boolean
    ) {
        // The view is null-checked, so a layout without playButtonSvga simply skips the animation.
        val svgaImageView = holder.getView<SVGAImageView>(R.id.playButtonSvga)
        if (svgaImageView != null) {
            svgaImageView.visibility = if (isPlaying) View.VISIBLE else View.GONE
            // While playing, the view is shown and the record-button SVGA is loaded; otherwise the
            // view is hidden and its animation stopped.
            if (isPlaying) ImageLoader.getInstance()
                .loadSvga(
                    context,
                    svgaImageView,
                    SvgaAssets.SvgaUrls.recordPlayButtonLoadingUrl
                )
            else ImageLoader.getInstance().stopSvga(context, svgaImageView)
        }
    }

}
