/*
 * Binds KtvHighlightListBean rows into item_highlight_moment and styles each row by the mFrom
 * string fixed at construction. "trend" and "trend_dialog" give a light card without the delete,
 * sing and share controls; "ai_tone_my_sing" gives a dark card that shows selection; any other
 * value gives a dark card with all controls and a recording-mode label. convert does the full
 * bind, while convertPayloads patches play state, progress or selection from string payloads
 * without rebinding the row. Both read playStatus the same way: 1 swaps the play button for a
 * loading animation, and 2 selects the button and allows waveform dragging.
 */
package cn.lannenia.peanut.module.highlight.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.ralvitor.image.ImageLoader as ImageLoaderProvider
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.KtvHighlightListBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.work.view.WaveformProgressBar

import cn.lannenia.peanut.util.ToastUtils

import app.anim.SvgaAssets

import cn.ralvitor.image.ImageLoader

import timeformat.TimeFormatter

/**
 * mFrom is only read, never changed, so one adapter instance renders a single style for all its
 * rows. The string is compared exactly, so any unrecognized value falls to the default style.
 */
class HighlightListAdapter(private val mFrom: String) : BaseQuickAdapter<KtvHighlightListBean, BaseViewHolder>(R.layout.item_highlight_moment) {
    /**
     * Every field read goes through ?., so a null item still binds: an empty song name, score and
     * creation time formatted from 0, a hidden praise icon, and a visible, unselected play button
     * with no loading animation.
     */
    override fun convert(helper: BaseViewHolder, item: KtvHighlightListBean?) {
        // Rounds the cover corners by 8dp, converted to pixels for the loader.
        ImageLoaderProvider.get().loadRounded(mContext, helper.getView(R.id.coverIv), item?.songCover, ToastUtils.dp2px(8))
        helper.getView<TextView>(R.id.songNameTv).run {
            text = item?.displaySongName
        }
        helper.getView<TextView>(R.id.rateScoreValueTv).run {
            text = ToastUtils.formatNumber(item?.score ?: 0L)
        }
        helper.getView<TextView>(R.id.recordedDescTv).run {
            text = TimeFormatter.formatTime(item?.createTime ?: 0L)
        }

        // The icon is loaded whatever its value. The visibility set just below, not this call,
        // decides whether a row shows it, so a recycled row with no praiseIcon keeps the view
        // gone.
        ImageLoaderProvider.get().loadWithOptions(mContext, helper.getView(R.id.rateLevelIv),
            item?.praiseIcon,
            ImageLoader.Options(0, 0, ImageView.ScaleType.CENTER_CROP))
        helper.getView<View>(R.id.rateLevelIv).run {
            visibility = if ((item?.praiseIcon).isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // playStatus 2 marks the button selected. Status 1 makes it INVISIBLE, which keeps its
        // layout space while the loading animation runs. Any other value, null included, leaves it
        // visible and unselected.
        helper.getView<ImageView>(R.id.voicePlayIv).run {
            isSelected = item?.playStatus == 2
            visibility = if (item?.playStatus == 1) View.INVISIBLE else View.VISIBLE
        }
        // Status 1 starts the loading animation; every other status clears it, so a recycled row
        // never keeps one from its previous item.
        helper.getView<View>(R.id.playButtonSvga).run {
            updatePlayButton(mContext, helper, item?.playStatus == 1)
        }
        val waveView = helper.getView<WaveformProgressBar>(R.id.voiceWaveView)
        // A full bind always rewinds the waveform to progress 0, stores the row's current adapter
        // position on the view, and allows dragging only for status 2. Both trend styles below
        // replace the light gray inactive color.
        waveView.apply {
            itemPosition = helper.bindingAdapterPosition
            binData(0)
            canDrag = item?.playStatus == 2
            setInactiveColor(Color.LTGRAY)
        }
        val durationView = helper.getView<TextView>(R.id.timeTv)
        durationView.run { 
            // contentDuration goes into trend_voice_time unconverted, as the format argument.
            text = mContext.getString(R.string.trend_voice_time, item?.contentDuration)
        }

        val rootCl = helper.getView<ConstraintLayout>(R.id.rootCl)
        val selectIv = helper.getView<RoundedImageView>(R.id.selectIv)
        val lineView = helper.getView<View>(R.id.line)
        val deleteLayout = helper.getView<FrameLayout>(R.id.deleteLayout)
        val goSingTv = helper.getView<TextView>(R.id.goSingTv)
        val shareTv = helper.getView<TextView>(R.id.shareTv)
        val newIv = helper.getView<RoundedImageView>(R.id.newIv)
        val voiceLayout = helper.getView<ConstraintLayout>(R.id.voiceLayout)
        // 设置录制方式
        helper.setGone(R.id.recordLayout, false)

        // recordLayout was hidden just above, and only the default style can show it again. Each
        // branch below resets every control's visibility, the text colors and the card backgrounds
        // itself, because views are reused across rows and would otherwise keep another item's
        // styling.
        when (mFrom) {
            "trend" -> {
                // Light style: the divider is hidden, the list controls and selection mark are
                // gone, text is dark with a lighter duration, and the inactive waveform color is
                // darker.
                lineView.visibility = View.INVISIBLE
                deleteLayout.visibility = View.GONE
                goSingTv.visibility = View.GONE
                shareTv.visibility = View.GONE
                selectIv.visibility = View.GONE
                val defaultColor = ContextCompat.getColor(mContext, R.color.color_181818)
                helper.getView<TextView>(R.id.songNameTv).run {
                    setTextColor(defaultColor)
                }
                helper.getView<TextView>(R.id.recordedDescTv).run {
                    setTextColor(defaultColor)
                }
                helper.getView<TextView>(R.id.rateScoreValueTv).run {
                    setTextColor(defaultColor)
                }
                helper.getView<TextView>(R.id.timeTv).run {
                    setTextColor(ContextCompat.getColor(mContext, R.color.color_181818_75))
                }
                // newIv gets the song cover but appears only when newTag is non-empty.
                ImageLoaderProvider.get().load(mContext, newIv, item?.songCover)
                newIv.visibility = if (item?.newTag.isNullOrEmpty()) View.GONE else View.VISIBLE
                rootCl.setBackgroundResource(R.drawable.shape_f1f1f1_r12)
                voiceLayout.setBackgroundResource(R.drawable.shape_black10_r50)
                waveView.setInactiveColor(ContextCompat.getColor(mContext, R.color.black_20))
                // The same four ids are registered in every style. Controls made GONE above
                // receive no taps, so in this style only voicePlayIv can fire.
                helper.addOnClickListener(R.id.voicePlayIv,
                    R.id.deleteLayout,
                    R.id.goSingTv,
                    R.id.shareTv)
            }

            "trend_dialog" -> {
                // A full bind styles these rows the same as trend. The selection payload has no
                // case for trend_dialog, so selection updates leave these rows unchanged.
                lineView.visibility = View.INVISIBLE
                deleteLayout.visibility = View.GONE
                goSingTv.visibility = View.GONE
                shareTv.visibility = View.GONE
                selectIv.visibility = View.GONE
                val defaultColor = ContextCompat.getColor(mContext, R.color.color_181818)
                helper.getView<TextView>(R.id.songNameTv).run {
                    setTextColor(defaultColor)
                }
                helper.getView<TextView>(R.id.recordedDescTv).run {
                    setTextColor(defaultColor)
                }
                helper.getView<TextView>(R.id.rateScoreValueTv).run {
                    setTextColor(defaultColor)
                }
                helper.getView<TextView>(R.id.timeTv).run {
                    setTextColor(ContextCompat.getColor(mContext, R.color.color_181818_75))
                }
                ImageLoaderProvider.get().load(mContext, newIv, item?.songCover)
                newIv.visibility = if (item?.newTag.isNullOrEmpty()) View.GONE else View.VISIBLE
                rootCl.setBackgroundResource(R.drawable.shape_f1f1f1_r12)
                voiceLayout.setBackgroundResource(R.drawable.shape_black10_r50)
                waveView.setInactiveColor(ContextCompat.getColor(mContext, R.color.black_20))
                helper.addOnClickListener(R.id.voicePlayIv,
                    R.id.deleteLayout,
                    R.id.goSingTv,
                    R.id.shareTv)
            }

            "ai_tone_my_sing" -> {
                lineView.visibility = View.INVISIBLE
                deleteLayout.visibility = View.GONE
                goSingTv.visibility = View.GONE
                shareTv.visibility = View.GONE
                // Selection shows in two places, selectIv and the rootCl background below, and the
                // selection payload updates that same pair.
                selectIv.visibility = if (item?.isSelect == true) View.VISIBLE else View.GONE
                newIv.visibility = if (item?.newTag.isNullOrEmpty()) View.GONE else View.VISIBLE
                ImageLoaderProvider.get().load(mContext, newIv, item?.songCover)
                val defaultColor = ContextCompat.getColor(mContext, R.color.color_EEEEEE)
                helper.getView<TextView>(R.id.songNameTv).run {
                    setTextColor(defaultColor)
                }
                helper.getView<TextView>(R.id.recordedDescTv).run {
                    setTextColor(defaultColor)
                }
                helper.getView<TextView>(R.id.rateScoreValueTv).run {
                    setTextColor(defaultColor)
                }
                helper.getView<TextView>(R.id.timeTv).run {
                    setTextColor(defaultColor)
                }
                rootCl.setBackgroundResource(if (item?.isSelect == true) R.drawable.shape_1b1b1e_bg_6648f2_r12 else R.drawable.shape_1b1b1e_r12)
                // This style and the default keep the light gray inactive waveform color set
                // earlier.
                voiceLayout.setBackgroundResource(R.drawable.shape_highlight_list_voice_bg)
                helper.addOnClickListener(R.id.voicePlayIv,
                    R.id.deleteLayout,
                    R.id.goSingTv,
                    R.id.shareTv)
            }

            else -> {
                // Default style for every other mFrom value: the divider, delete, sing and share
                // controls are shown, the new tag and selection mark are hidden, and light text
                // sits on a dark card.
                lineView.visibility = View.VISIBLE
                deleteLayout.visibility = View.VISIBLE
                goSingTv.visibility = View.VISIBLE
                shareTv.visibility = View.VISIBLE
                newIv.visibility = View.GONE
                selectIv.visibility = View.GONE

                // 录制方式
                if (item?.autoRecording != null) {
                    helper.setVisible(R.id.recordLayout, true)
                    helper.setText(
                        R.id.recordTv,
                        mContext.getString(
                            if (item.autoRecording == 1) R.string.txt_auto_recording else R.string.txt_manual_recording
                        )
                    )
                }

                val defaultColor = ContextCompat.getColor(mContext, R.color.color_EEEEEE)
                helper.getView<TextView>(R.id.songNameTv).run {
                    setTextColor(defaultColor)
                }
                helper.getView<TextView>(R.id.recordedDescTv).run {
                    setTextColor(defaultColor)
                }
                helper.getView<TextView>(R.id.rateScoreValueTv).run {
                    setTextColor(defaultColor)
                }
                helper.getView<TextView>(R.id.timeTv).run {
                    setTextColor(defaultColor)
                }
                rootCl.setBackgroundResource(R.drawable.shape_211f34_r12)
                voiceLayout.setBackgroundResource(R.drawable.shape_highlight_list_voice_bg)
                helper.addOnClickListener(R.id.voicePlayIv,
                    R.id.deleteLayout,
                    R.id.goSingTv,
                    R.id.shareTv)
            }
        }
    }

    /**
     * Handles partial updates. After the base call, a null item stops here; otherwise each String
     * payload patches only the views it names, and other payload types or unknown strings are
     * ignored. Several payloads in one list are applied in order.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: KtvHighlightListBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        item ?: return
        payloads.forEach {
            if (it is String) {
                when (it) {
                    "NOTIFY_HIGHLIGHT_AUDIO" -> {
                        // Play-state refresh: the button is hidden first, and every branch below
                        // sets it visible or invisible again.
                        val playButtonIv = helper.getView<ImageView>(R.id.voicePlayIv)
                        playButtonIv.visibility = View.GONE
                        when (item.playStatus) {
                            2 -> {
                                playButtonIv.isSelected = true
                                playButtonIv.visibility = View.VISIBLE
                            }

                            // Unlike convert, status 1 here keeps the previous isSelected value.
                            1 -> {
                                playButtonIv.visibility = View.INVISIBLE
                            }

                            else -> {
                                playButtonIv.isSelected = false
                                playButtonIv.visibility = View.VISIBLE
                            }
                        }
                        // Same loading-animation and drag rules as convert.
                        updatePlayButton(mContext, helper, item.playStatus == 1)
                        val waveView = helper.getView<WaveformProgressBar>(R.id.voiceWaveView)
                        waveView.canDrag = item.playStatus == 2
                        // Only status 0 rewinds the waveform to 0; every other status keeps the
                        // progress already drawn.
                        if (item.playStatus == 0) {
                            waveView.binData(0)
                        }
                    }

                    "NOTIFY_HIGHLIGHT_AUDIO_PROGRESS" -> {
                        // Redraws only the waveform from item.progress, so the caller must update
                        // the bean's progress before notifying with this payload.
                        helper.getView<WaveformProgressBar>(R.id.voiceWaveView).binData(item.progress)
                    }

                    "NOTIFY_HIGHLIGHT_SELECT_STATUS" -> {
                        // Only trend and ai_tone_my_sing react. trend always restores the
                        // unselected look whatever isSelect says, and other mFrom values do
                        // nothing.
                        val rootCl = helper.getView<ConstraintLayout>(R.id.rootCl)
                        val selectIv = helper.getView<RoundedImageView>(R.id.selectIv)
                        when (mFrom) {
                            "trend" -> {
                                rootCl.setBackgroundResource(R.drawable.shape_f1f1f1_r12)
                                selectIv.visibility = View.GONE
                            }

                            "ai_tone_my_sing" -> {
                                // For example, isSelect true gives the shape_1b1b1e_bg_6648f2_r12
                                // background and a visible selectIv, while false gives
                                // shape_1b1b1e_r12 and hides selectIv, matching convert.
                                rootCl.setBackgroundResource(if (item.isSelect) R.drawable.shape_1b1b1e_bg_6648f2_r12 else R.drawable.shape_1b1b1e_r12)
                                selectIv.visibility = if (item.isSelect) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When play is true, shows the SVGA view and loads the record-play loading asset into it
     * through the image loader. Otherwise it hides the view and asks the loader to clear it, which
     * drops any animation left from a previous bind.
     */
    private fun updatePlayButton(mContext: Context, helper: BaseViewHolder, play: Boolean) {
        val playButtonSvgAImageView = helper.getView<SVGAImageView>(R.id.playButtonSvga)
        playButtonSvgAImageView?.let {
            it.visibility = if (play) View.VISIBLE else View.GONE
            if (play) {
                ImageLoaderProvider.get().load(mContext, it, SvgaAssets.SvgaUrls.recordPlayButtonLoadingUrl)
            } else {
                ImageLoaderProvider.get().clear(mContext, it)
            }
        }
    }
}
