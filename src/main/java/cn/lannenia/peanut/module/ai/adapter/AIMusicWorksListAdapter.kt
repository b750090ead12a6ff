/*
 * Binds AI music work rows: cover, name, timestamp, playback controls, an overlay for the
 * generation stage, and an MV-generation animation. convert redraws the whole row from the bean.
 * convertPayloads handles three string payloads that refresh only the playback state, the waveform
 * progress, or the "new" badge, so a row can change without a full rebind. updatePlayButtonAnim is
 * used by both paths to show or clear the SVGA play animation. onViewRecycled releases that
 * animation and both PAG compositions so a reused view does not keep playing content from an
 * earlier row.
 */
package cn.lannenia.peanut.module.ai.adapter

import account.AiMusicHelper
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cache.CacheStrategy
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.pag.weight.DorlaLinPagView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.ai.bean.AIMusicWorksListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.work.view.AIRoundedTextView
import com.lannenia.work.view.WaveformProgressBar
import cn.lannenia.peanut.util.dp
import pag.PagLoader
import resource.PagResources
import resource.SvgaResources
import app.datetime.DateUtils as TimeFormatter

class AIMusicWorksListAdapter :
    BaseQuickAdapter<AIMusicWorksListBean, BaseViewHolder>(R.layout.item_ai_music_works) {

    /**
     * Views are reused between rows, so each branch below sets every view it touches, including
     * visibility and images, so nothing carries over from the last bound item.
     */
    override fun convert(helper: BaseViewHolder, bean: AIMusicWorksListBean?) {
        val coverIV = helper.getView<ImageView>(R.id.coverIv)
        ImageLoader.instance().loadRounded(mContext, coverIV, bean?.songCover, 8.dp)
        helper.setText(R.id.songNameTv, bean?.displaySongName)
        // A null createTime is passed to the formatter as 0L, so a missing timestamp still gives a
        // formatted string.
        helper.setText(R.id.recordedDescTv, TimeFormatter.formatTime(bean?.createTime ?: 0L))
        val voicePlayIV = helper.getView<ImageView>(R.id.voicePlayIv)
        // playStatus 2 makes the button selected and 1 hides it while the SVGA animation plays;
        // every other value shows it unselected.
        voicePlayIV.isSelected = bean?.playStatus == 2
        voicePlayIV.visibility = if (bean?.playStatus == 1) View.INVISIBLE else View.VISIBLE
        val voiceWaveView = helper.getView<WaveformProgressBar>(R.id.voiceWaveView)
        // Progress starts at 0 on a full bind, and the PROGRESS payload in convertPayloads moves
        // it after that.
        voiceWaveView.updateProgress(0)
        // Gives the waveform its row's adapter position; dragging is only enabled while playStatus
        // is 2.
        voiceWaveView.itemPosition = helper.bindingAdapterPosition
        voiceWaveView.canDrag = bean?.playStatus == 2
        helper.setText(
            R.id.timeTv,
            mContext.getString(R.string.trend_voice_time, bean?.contentDuration)
        )
        val aiStatusIV = helper.getView<ImageView>(R.id.aiStatusIv)
        val retryTV = helper.getView<AIRoundedTextView>(R.id.retryTv)
        val aiStatusBgIV = helper.getView<RoundedImageView>(R.id.aiStatusBgIv)
        val aiStatusLayout = helper.getView<ConstraintLayout>(R.id.aiStatusCl)

        // stage picks the overlay: OVER hides it, the two failure stages and GEN_LYRIC_OVER show a
        // stage icon with a visible retry button, and any other value, null included, shows the
        // clone icon with the retry button hidden.
        when (bean?.stage) {
            "OVER" -> {
                aiStatusLayout.visibility = View.GONE
                aiStatusBgIV.visibility = View.GONE
                // Setting resource 0 clears the icons, so a recycled row that had an overlay keeps
                // no stale image.
                aiStatusIV.setImageResource(0)
                aiStatusBgIV.setImageResource(0)
            }

            "FAIL" -> {
                aiStatusLayout.visibility = View.VISIBLE
                retryTV.visibility = View.VISIBLE
                aiStatusBgIV.visibility = View.VISIBLE
                aiStatusIV.setImageResource(R.drawable.icon_ai_failed)
                ImageLoader.instance().load(mContext, aiStatusBgIV, bean?.bg_url)
                retryTV.setText(mContext.getString(R.string.tautology_text))
            }

            "GEN_LYRIC_FAIL" -> {
                aiStatusLayout.visibility = View.VISIBLE
                retryTV.visibility = View.VISIBLE
                aiStatusBgIV.visibility = View.VISIBLE
                aiStatusIV.setImageResource(R.drawable.icon_ai_lyric_fail)
                ImageLoader.instance().load(mContext, aiStatusBgIV, bean?.bg_url)
                retryTV.setText(mContext.getString(R.string.tautology_text))
            }

            "GEN_LYRIC_OVER" -> {
                aiStatusLayout.visibility = View.VISIBLE
                retryTV.visibility = View.VISIBLE
                aiStatusBgIV.visibility = View.VISIBLE
                aiStatusIV.setImageResource(R.drawable.icon_ai_composing_music)
                ImageLoader.instance().load(mContext, aiStatusBgIV, bean?.bg_url)
                retryTV.setText(mContext.getString(R.string.txt_compose))
            }

            else -> {
                aiStatusLayout.visibility = View.VISIBLE
                retryTV.visibility = View.GONE
                aiStatusBgIV.visibility = View.VISIBLE
                aiStatusIV.setImageResource(R.drawable.icon_ai_clone)
                ImageLoader.instance().load(mContext, aiStatusBgIV, bean?.bg_url)
                retryTV.setText("")
            }
        }

        // In GEN_LYRIC_FAIL there is no usable song name, so txt_to_generated is shown in its
        // place; every other stage uses displaySongName.
        helper.getView<TextView>(R.id.aiSongNameTv).setText(
            mContext.getString(
                R.string.txt_ai_music_name,
                if (bean?.stage != "GEN_LYRIC_FAIL") bean?.displaySongName else mContext.getString(R.string.txt_to_generated)
            )
        )
        helper.getView<TextView>(R.id.rateSongStyleTv)?.setText(bean?.createSongTypeName)
        helper.getView<AIRoundedTextView>(R.id.sendTrendTv)
            .setCornerRadius(25.dp.toFloat())
        helper.getView<AIRoundedTextView>(R.id.retryTv)
            .setCornerRadius(25.dp.toFloat())
        // Shows the SVGA animation only when playStatus is 1, in step with the play button hidden
        // above.
        updatePlayButtonAnim(
            mContext,
            helper,
            bean?.playStatus == 1
        )

        val generateMVLL = helper.getView<LinearLayout>(R.id.generateMVLl)
        val sweepLightPag = helper.getView<DorlaLinPagView>(R.id.sweepLightPag)
        val generatePag = helper.getView<DorlaLinPagView>(R.id.generatePag)

        // The MV-generation row and its two PAG animations play only when stage is OVER and
        // generateStatus is PROGRESS; for example, OVER with any other generateStatus takes the
        // else branch.
        if (bean?.stage == "OVER" && bean?.generateStatus == "PROGRESS") {
            generateMVLL.visibility = View.VISIBLE
            sweepLightPag.visibility = View.VISIBLE
            // CacheStrategy.NONE is passed to both loads, and autoPlay starts them as soon as they
            // are attached.
            PagLoader.load(PagResources.sweepLightUrl())
                .context(mContext)
                .autoPlay(true)
                .cacheStrategy(CacheStrategy.NONE)
                .into(sweepLightPag)

            PagLoader.load(PagResources.generateUrl())
                .context(mContext)
                .autoPlay(true)
                .cacheStrategy(CacheStrategy.NONE)
                .into(generatePag)
        } else {
            // Clearing the compositions, and not only hiding the views, stops a recycled row from
            // running animations from another item.
            sweepLightPag.visibility = View.GONE
            sweepLightPag.clearComposition()

            generateMVLL.visibility = View.GONE
            generatePag.clearComposition()
        }

        // The badge follows a global AiMusicHelper flag rather than the bean, so every row shows
        // the same state; the NOTIFY_MAKE_MV_NEW payload refreshes it.
        helper.getView<ImageView>(R.id.makeMVNewIv).visibility =
            if (AiMusicHelper.isMakeMvNew()) View.VISIBLE else View.GONE

        // These child clicks go to the adapter's item-child click listener, so the host tells
        // buttons apart by view id.
        helper.addOnClickListener(
            R.id.shareIv,
            R.id.sendTrendTv,
            R.id.retryTv,
            R.id.downloadIv,
            R.id.detailsIv,
            R.id.makeSongMVIv,
            R.id.voicePlayIv,
            R.id.aiStatusBgIv
        )
    }

    /**
     * Partial rebind: only String payloads are acted on, and each known string updates its own
     * views; other payload types are ignored.
     */
    override fun convertPayloads(
        helper: BaseViewHolder,
        bean: AIMusicWorksListBean?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, bean, payloads)
        // A null bean is skipped after the superclass call, so the bean is non-null from here on.
        if (bean == null) return
        payloads.forEach {
            if (it is String) {
                if (it == "NOTIFY_HIGHLIGHT_AUDIO") {
                    val playButton = helper.getView<ImageView>(R.id.voicePlayIv)
                    // Visibility is reset to VISIBLE first, because only status 1 hides the button
                    // again below.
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
                    // Progress resets only for status 0; under status 2 it is kept, so the
                    // waveform stays where it was.
                    if (bean.playStatus == 0) {
                        waveView.updateProgress(0)
                    }

                } else if (it == "NOTIFY_HIGHLIGHT_AUDIO_PROGRESS") {

                    val waveView = helper.getView<WaveformProgressBar>(R.id.voiceWaveView)
                    // Only the progress is set here, which allows frequent updates without
                    // redrawing the rest of the row.
                    waveView.updateProgress(bean.progress)

                } else if (it == "NOTIFY_MAKE_MV_NEW") {

                    val makeMVNewIV = helper.getView<ImageView>(R.id.makeMVNewIv)
                    makeMVNewIV.visibility =
                        if (AiMusicHelper.isMakeMvNew()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Shows the SVGA play animation and loads it when isPlaying, otherwise hides it and clears it
     * through ImageLoader.
     */
    fun updatePlayButtonAnim(
        context: Context,
        holder: BaseViewHolder,
        isPlaying: Boolean
    ) {
        // If the layout has no playButtonSvga view, the method returns without touching anything.
        val playButton =
            holder.getView<SVGAImageView>(R.id.playButtonSvga) ?: return
        playButton.visibility = if (isPlaying) View.VISIBLE else View.GONE

        if (isPlaying) {
            ImageLoader.instance()
                .load(context, playButton, SvgaResources.playButtonSource())
        } else {
            ImageLoader.instance().clear(context, playButton)
        }
    }

    /**
     * Releases the SVGA and both PAG compositions when the holder is recycled, so nothing keeps
     * animating off screen or into the next binding.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val playButton = holder.getView<SVGAImageView>(R.id.playButtonSvga)
        if (playButton != null) {
            ImageLoader.instance().clear(mContext, playButton)
        }

        // The safe calls skip holders whose layout lacks either PAG view.
        val sweepLightPag = holder.getView<DorlaLinPagView>(R.id.sweepLightPag)
        sweepLightPag?.clearComposition()
        val generatePag = holder.getView<DorlaLinPagView>(R.id.generatePag)
        generatePag?.clearComposition()
    }
}
