/*
 * Binds AI music work rows in a trend list with cover, name, timestamp, play button, waveform and
 * song style, but without the stage overlay or MV controls. convert fully redraws a row;
 * convertPayloads reacts to the highlight and progress string payloads, updating only playback
 * state or waveform progress. updatePlayButtonAnim shows or clears the SVGA play animation for
 * both paths, and onViewRecycled clears it when the holder is reused.
 */
package cn.lannenia.peanut.module.ai.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.ai.bean.AIMusicWorksListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.work.view.WaveformProgressBar
import cn.lannenia.peanut.util.dp
import resource.SvgaResources
import app.datetime.DateUtils as TimeFormatter

class AIMusicWorksTrendListAdapter :
    BaseQuickAdapter<AIMusicWorksListBean, BaseViewHolder>(R.layout.item_ai_music_works_trend) {

    /**
     * Every playback-related view is set from the bean on each bind, because row views are reused.
     */
    override fun convert(helper: BaseViewHolder, bean: AIMusicWorksListBean?) {
        ImageLoader.instance().loadRounded(
            mContext,
            helper.getView<ImageView>(R.id.coverIv),
            bean?.songCover,
            8.dp
        )

        helper.setText(R.id.songNameTv, bean?.displaySongName)
        helper.setText(R.id.recordedDescTv, TimeFormatter.formatTime(bean?.createTime ?: 0L))
        val voicePlayIV = helper.getView<ImageView>(R.id.voicePlayIv)
        // playStatus 2 selects the button and 1 hides it while the SVGA animation plays; other
        // values show it unselected.
        voicePlayIV.isSelected = bean?.playStatus == 2
        voicePlayIV.visibility = if (bean?.playStatus == 1) View.INVISIBLE else View.VISIBLE
        val voiceWaveView = helper.getView<WaveformProgressBar>(R.id.voiceWaveView)
        // The waveform gets its row position, and dragging is enabled only when playStatus is 2.
        voiceWaveView.itemPosition = helper.bindingAdapterPosition
        voiceWaveView.canDrag = bean?.playStatus == 2
        // Progress restarts at 0 on a full bind; the PROGRESS payload moves it afterwards.
        voiceWaveView.updateProgress(0)
        helper.setText(
            R.id.timeTv,
            mContext.getString(R.string.trend_voice_time, bean?.contentDuration)
        )
        // The safe call skips the style text when the layout has no rateSongStyleTv.
        helper.getView<TextView>(R.id.rateSongStyleTv)?.setText(bean?.createSongTypeName)
        // The animation shows only for playStatus 1, matching the hidden play button.
        updatePlayButtonAnim(
            mContext,
            helper,
            bean?.playStatus == 1
        )
        // The play button is the only child click routed to the adapter's item-child click
        // listener.
        helper.addOnClickListener(
            R.id.voicePlayIv
        )
    }

    /**
     * Only String payloads are handled, and a null bean stops after the superclass call; this list
     * has no NOTIFY_MAKE_MV_NEW branch.
     */
    override fun convertPayloads(
        helper: BaseViewHolder,
        bean: AIMusicWorksListBean?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, bean, payloads)
        if (bean == null) return
        payloads.forEach {
            if (it is String) {
                if (it == "NOTIFY_HIGHLIGHT_AUDIO") {
                    val playButton = helper.getView<ImageView>(R.id.voicePlayIv)
                    // Shown first so that only status 1 hides it again below.
                    playButton.visibility = View.VISIBLE
                    // 1 hides the button behind the SVGA animation, 2 shows it selected
                    when (bean.playStatus) {
                        1 -> {
                            playButton.visibility = View.INVISIBLE
                        }

                        2 -> {
                            playButton.isSelected = true
                        }

                        else -> {
                            playButton.isSelected = false
                        }
                    }
                    updatePlayButtonAnim(
                        mContext,
                        helper,
                        bean.playStatus == 1
                    )

                    val waveView = helper.getView<WaveformProgressBar>(R.id.voiceWaveView)
                    waveView.canDrag = bean.playStatus == 2
                    // Progress resets only for status 0, so with status 2 the waveform keeps its
                    // position.
                    if (bean.playStatus == 0) {
                        waveView.updateProgress(0)
                    }

                } else if (it == "NOTIFY_HIGHLIGHT_AUDIO_PROGRESS") {

                    val waveView = helper.getView<WaveformProgressBar>(R.id.voiceWaveView)
                    // Updates only the waveform, leaving the rest of the row as it was.
                    waveView.updateProgress(bean.progress)

                }
            }
        }
    }

    /**
     * Shows and loads the SVGA play animation when isPlaying, otherwise hides it and clears it; it
     * returns early if the layout has no playButtonSvga.
     */
    fun updatePlayButtonAnim(
        context: Context,
        holder: BaseViewHolder,
        isPlaying: Boolean
    ) {
        val playButton =
            holder.getView<SVGAImageView>(R.id.playButtonSvga) ?: return
        playButton.visibility = if (isPlaying) View.VISIBLE else View.GONE

        if (isPlaying) {
            // loadFull is given two null arguments here, where the works-list adapter calls load.
            ImageLoader.instance()
                .loadFull(context, playButton, SvgaResources.playButtonSource(), null, null)
        } else {
            ImageLoader.instance().clear(context, playButton)
        }
    }

    /**
     * Only the SVGA play button is cleared on recycle; the method returns early when that view is
     * absent.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val playButton =
            holder.getView<SVGAImageView>(R.id.playButtonSvga) ?: return
        ImageLoader.instance().clear(mContext, playButton)
    }
}
