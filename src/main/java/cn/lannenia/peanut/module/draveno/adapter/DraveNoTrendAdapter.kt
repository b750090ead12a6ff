/*
 * Binds each trend bean into a list row showing avatar, nickname, time, text, an optional tag, an
 * optional voice clip, and hug and comment counts, and routes row taps to chat, voice playback or
 * actionListener. All rows share one DraveNoVoicePlayer and one CountDownTimer, so starting any
 * clip cancels the previous countdown and stops the previous clip. A voice tap updates the player
 * state, starts the countdown, then calls notifyDataSetChanged. convert then compares each row's
 * voice_url with the player's current bean to pick the play or pause look and the time shown.
 * Hosts end playback with stopVoicePlayback or resetVoicePlayback.
 */
package cn.lannenia.peanut.module.draveno.adapter

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import app.audio.AudioFile
import app.audio.BaseAudioRecordController

import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.draveno.DraveNoTrendBean
import cn.lannenia.peanut.util.UiUtils

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import app.datetime.DateUtils
import app.util.Logger3
import app.draveno.DraveNoHelper
import app.util.JsonParams
import app.util.SystemUtils

import java.util.Date

/**
 * 树洞动态列表
 */
class DraveNoTrendAdapter(
    private val activity: Activity,
    private val sourceType: Int,
    private val fragmentManager: FragmentManager
) : BaseQuickAdapter<DraveNoTrendBean, DefaultViewHolder>(R.layout.adapter_tree_hole_trend) {

    /**
     * Receives hug and look-for-TA taps; while it is null those taps do nothing.
     */
    var actionListener: OnTrendActionListener? = null

    /**
     * The single player for every row; its playing flag and currentVoiceBean are what convert
     * reads to decide which row looks as if it is playing.
     */
    val voicePlayer = DraveNoVoicePlayer(activity)

    /**
     * At most one timer runs at a time, because each start and each voice tap cancels the previous
     * one first.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Set both when playback starts and whenever convert rebinds the playing row, so ticks follow
     * the holder that most recently showed that row.
     */
    private var countDownHolder: DefaultViewHolder? = null

    /**
     * Milliseconds left in the running countdown; convert shows this on the playing row, so a
     * rebind mid-play keeps the current time instead of the full length.
     */
    private var countDownRemaining: Long = 0L

    companion object {
        private const val TAG = "DraveNoTrendAdapter"
    }

    init {
        // Every voice tap calls notifyDataSetChanged, and stable ids let the list match rows
        // across those refreshes by bean id.
        setHasStableIds(true)
    }

    /**
     * In-range positions use the bean id; any position outside mData falls back to the base
     * adapter's id.
     */
    override fun getItemId(position: Int): Long {
        return if (position >= 0 && position < mData.size) {
            mData[position].id
        } else {
            super.getItemId(position)
        }
    }

    override fun convert(helper: DefaultViewHolder, item: DraveNoTrendBean?) {
        // A null item is skipped entirely, so the row keeps whatever it showed from its previous
        // binding.
        if (item == null) return
        val parentEl = helper.getView<ETADLayout>(R.id.parent_el)
        // When the row has parent_el, it gets this item's id as tree_id in its JSON event args.
        if (null != parentEl) {
            val params = JsonParams().apply {
                put("tree_id", item.id)
            }.params.toString()
            parentEl.setEventInfo(-3001L, sourceType, 0)
            parentEl.setEventArgs("", "", params)
        }
        // 加载头像
        val avatar = item.avatar
        // The image is cleared explicitly so that a reused holder never keeps the previous row's
        // avatar.
        if (avatar.isNullOrEmpty()) {
            Logger3.error(TAG, "convert item.avatar.isNullOrEmpty()")
            helper.getView<ImageView>(R.id.iv_avatar).setImageDrawable(null)
        } else {
            ImageLoader.get().loadInto(activity, helper.getView<ImageView>(R.id.iv_avatar), avatar, UiUtils.imageLoadOptions())
        }
        helper.getView<TextView>(R.id.tv_nick).text = item.nick_name
        // Date(Long) takes create_time as epoch milliseconds.
        helper.getView<TextView>(R.id.tv_time).text = DateUtils.formatTime(Date(item.create_time))
        helper.getView<TextView>(R.id.tv_content).text = item.text

        // 标签
        val tvTag = helper.getView<TextView>(R.id.tv_tag)
        // Visibility is set in both branches because holders are reused between rows with and
        // without a label.
        if (item.label_text.isNullOrEmpty()) {
            tvTag.visibility = View.GONE
        } else {
            tvTag.visibility = View.VISIBLE
            tvTag.text = item.label_text
        }

        // 语音时长
        val vgVoice = helper.getView<View>(R.id.vg_voice)
        // Both a URL and a positive duration are needed, so a clip with a URL but duration 0 stays
        // hidden.
        if (item.voice_url.isNullOrEmpty() || item.voice_duration <= 0) {
            vgVoice.visibility = View.GONE
        } else {
            vgVoice.visibility = View.VISIBLE
            val ivWave = helper.getView<ImageView>(R.id.iv_wave)
            val lavWave = helper.getView<LottieAnimationView>(R.id.lav_wave)
            // Matching is by URL, so any two items with the same non-empty voice_url both show as
            // playing while it plays.
            if (voicePlayer.playing && voicePlayer.currentVoiceBean?.voice_url?.isNotEmpty() == true && item.voice_url == voicePlayer.currentVoiceBean?.voice_url) {
                lavWave.visibility = View.VISIBLE
                lavWave.playAnimation()
                ivWave.visibility = View.GONE
                helper.getView<ImageView>(R.id.iv_play)
                    .setImageResource(R.drawable.ic_tree_hole_pause_in_list_v2)
                countDownHolder = helper
                val tvPlaying = helper.getView<TextView>(R.id.tv_voice_duration)
                // Durations are milliseconds throughout: voice_duration feeds the CountDownTimer
                // directly.
                tvPlaying.text = DateUtils.formatMinuteSecond(countDownRemaining)
                applyVoiceTextStyle(tvPlaying)
            } else {
                helper.getView<ImageView>(R.id.iv_play)
                    .setImageResource(R.drawable.ic_tree_hole_play_in_list_v2)
                ivWave.visibility = View.VISIBLE
                // Pausing before hiding stops the looping wave that a reused holder may still be
                // running.
                lavWave.pauseAnimation()
                lavWave.visibility = View.GONE
                val tvDuration = helper.getView<TextView>(R.id.tv_voice_duration)
                tvDuration.text = DateUtils.formatMinuteSecond(item.voice_duration)
                // Non-playing rows get their full length here. The playing row shows the remaining
                // time of the running countdown.
                applyVoiceTextStyle(tvDuration)
            }
        }

        // 点赞
        val tvHug = helper.getView<TextView>(R.id.tv_hug)
        tvHug.setCompoundDrawablesWithIntrinsicBounds(
            if (item.hug_flag == 1) {
                activity.getDrawable(R.drawable.ic_tree_hole_hugged)
            } else {
                activity.getDrawable(R.drawable.ic_tree_hole_hug)
            }, null, null, null
        )
        tvHug.text = DraveNoHelper.getHugLabel(item.hug_num)
        setHugTextColor(tvHug, item.hug_flag == 1)

        // 评论
        val tvComment = helper.getView<TextView>(R.id.tv_comment)
        tvComment.text = DraveNoHelper.getCommentLabel(item.repl_num)
    }

    private fun setHugTextColor(view: TextView, hugged: Boolean) {
        val colorRes = if (hugged) R.color.color_ffcc00 else R.color.color_181818_40
        view.setTextColor(UiUtils.getColor(colorRes))
    }

    /**
     * The holder and remaining time are recorded before the length check. A clip of 800 ms
     * therefore starts no timer, and its row keeps showing 800 ms until it is rebound.
     */
    private fun startCountDown(audioDuration: Long, position: Int, helper: DefaultViewHolder) {
        countDownTimer?.cancel()
        countDownHolder = helper
        countDownRemaining = audioDuration
        if (audioDuration < 1000) {
            Logger3.error(TAG, "startCountDown audioDuration < 1000, audioDuration: $audioDuration")
            return
        }
        // For a 15000 ms clip, ticks arrive about once a second with roughly 15000, 14000 and so
        // on left, then onFinish runs.
        countDownTimer = object : CountDownTimer(audioDuration, 1000) {

            override fun onTick(l: Long) {
                // The holder may have been recycled for another row by now. Writing to the holder
                // last bound to the playing row, and only while it is still bound to the original
                // position, keeps the countdown out of other rows.
                countDownRemaining = l
                val holder = countDownHolder ?: return
                if (holder.bindingAdapterPosition != position) {
                    return
                }
                val tvDuration = holder.getView<TextView>(R.id.tv_voice_duration)
                tvDuration.text = DateUtils.formatMinuteSecond(l)
                applyVoiceTextStyle(tvDuration)
            }

            override fun onFinish() {
                // Resetting to the full length means a later rebind shows the whole duration. The
                // playing flag itself is cleared only by onPlayComplete or the stop methods.
                countDownRemaining = audioDuration
                val holder = countDownHolder ?: return
                if (holder.bindingAdapterPosition != position) {
                    return
                }
                val tvDuration = holder.getView<TextView>(R.id.tv_voice_duration)
                tvDuration.text = DateUtils.formatMinuteSecond(audioDuration)
                applyVoiceTextStyle(tvDuration)
            }
        }
        countDownTimer?.start()
    }

    /**
     * Any shader on the paint is removed first, since a shader would override the plain text color
     * set next.
     */
    private fun applyVoiceTextStyle(textView: TextView) {
        textView.paint.shader = null
        textView.setTextColor(activity.getColor(R.color.tree_hole_voice_text_v2))
    }

    /**
     * Listeners set here look up the row's bean at click time through bindingAdapterPosition, so
     * they stay correct after the holder is reused for other rows.
     */
    override fun bindViewClickListener(viewHolder: DefaultViewHolder?) {
        super.bindViewClickListener(viewHolder)
        if (viewHolder == null) return
        val tvTag = viewHolder.getView<TextView>(R.id.tv_tag)
        val bg = GradientDrawable()
        val mColor: ColorStateList =
            ColorStateList.valueOf(activity.getColor(R.color.color_ffed9c))
        bg.color = mColor
        bg.cornerRadius =
            activity.resources.getDimensionPixelSize(R.dimen.dimen_12_dp).toFloat()
        tvTag.background = bg

        // The wave animation is loaded once per holder and loops forever; convert only plays,
        // pauses and shows or hides it.
        viewHolder.getView<LottieAnimationView>(R.id.lav_wave).setAnimation("lottie_tree_hole_voice_wave.json")
        viewHolder.getView<LottieAnimationView>(R.id.lav_wave).repeatCount = LottieDrawable.INFINITE

        viewHolder.getView<ImageView>(R.id.iv_avatar).setOnClickListener {
            if (!UiUtils.isFastClick()) {
                // A holder that is no longer bound reports position -1, getItem returns null and
                // the tap is ignored.
                val data = getItem(viewHolder.bindingAdapterPosition) ?: return@setOnClickListener
                DraveNoHelper.openChat(activity, data.uid, data.anonymous_status == 1)
            }
        }
        viewHolder.getView<View>(R.id.vg_voice).setOnClickListener {
            val position = viewHolder.bindingAdapterPosition
            val data = getItem(position) ?: return@setOnClickListener
            // The countdown is cancelled on every voice tap, whether it stops playback or switches
            // clips.
            countDownTimer?.cancel()
            // Tapping the current bean while it plays stops it. Any other tap stops whatever is
            // playing and starts this row's clip.
            if (voicePlayer.playing && voicePlayer.currentVoiceBean == data) {
                voicePlayer.stopPlay()
                voicePlayer.playing = false
            } else {
                voicePlayer.stopPlay()
                voicePlayer.play(data, object : BaseAudioRecordController.AudioPlayerListener {
                    override fun onPlayStart(audioFile: AudioFile?, audioDuration: Long) {}
                    override fun onPlayStop(audioPath: AudioFile?) {}
                    override fun onPlayComplete(audioFile: AudioFile?) {
                        // If the activity is gone the completion is ignored. Otherwise clearing
                        // the flag and refreshing returns the row to its play icon.
                        if (!SystemUtils.isContextAlive(activity)) {
                            return
                        }
                        voicePlayer.playing = false
                        notifyDataSetChanged()
                    }
                })
                voicePlayer.playing = true
                startCountDown(data.voice_duration, position, viewHolder)
            }
            // Refreshing every row lets the old row drop its pause icon and the new row pick it
            // up, in both branches.
            notifyDataSetChanged()
        }
        viewHolder.getView<TextView>(R.id.tv_hug).setOnClickListener {
            val position = viewHolder.bindingAdapterPosition
            val data = getItem(position) ?: return@setOnClickListener
            // Already-hugged rows and rapid repeat taps are ignored; the hug itself is left to
            // actionListener.
            if (data.hug_flag == 1 || UiUtils.isFastClick()) {
                return@setOnClickListener
            }
            actionListener?.onHug(position, data)
        }
        // 找TA
        val tvCall = viewHolder.getView<TextView>(R.id.tv_look_for_ta)
        // 添加渐变效果
        val colors = intArrayOf(
            activity.resources.getColor(R.color.color_ffe100),
            activity.resources.getColor(R.color.color_ffff00)
        )
        // Left-to-right gradient between the two colors with rounded corners, built once per
        // holder.
        val mDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        mDrawable.cornerRadius =
            activity.resources.getDimensionPixelSize(R.dimen.dimen_25_dp).toFloat()
        tvCall.background = mDrawable
        tvCall.setOnClickListener {
            val position = viewHolder.bindingAdapterPosition
            val data = getItem(position) ?: return@setOnClickListener
            actionListener?.onLookForTa(position, data)
        }
    }

    /**
     * Unlike stopVoicePlayback, this also clears currentVoiceBean and does not refresh the list,
     * so callers must redraw rows themselves if needed.
     */
    fun resetVoicePlayback() {
        countDownTimer?.cancel()
        voicePlayer.stopPlay()
        voicePlayer.currentVoiceBean = null
        voicePlayer.playing = false
    }

    /**
     * currentVoiceBean is kept, but with playing false convert draws every row as idle after the
     * refresh.
     */
    fun stopVoicePlayback() {
        countDownTimer?.cancel()
        voicePlayer.playing = false
        voicePlayer.stopPlay()
        notifyDataSetChanged()
    }

    /**
     * Both callbacks receive the adapter position and bean that were current at tap time.
     */
    interface OnTrendActionListener {
        fun onHug(position: Int, bean: DraveNoTrendBean)
        fun onLookForTa(position: Int, bean: DraveNoTrendBean)
    }

    /**
     * Adapts trend beans to the base controller, which plays the bean's voice_url through
     * startAudio.
     */
    class DraveNoVoicePlayer(context: Context, usePhoneSpeaker: Boolean = false) : BaseAudioRecordController<DraveNoTrendBean>(context, usePhoneSpeaker) {

        var currentVoiceBean: DraveNoTrendBean? = null
        var playing: Boolean = false

        override fun getCurrentData(): DraveNoTrendBean? = currentVoiceBean

        override fun playVoice(
            delay: Long,
            bean: DraveNoTrendBean?,
            listener: AudioPlayerListener,
            requestCode: Int
        ) {
            // The bean becomes current before validation, so a bean without a URL is still
            // recorded even though nothing plays.
            currentVoiceBean = bean
            if (bean == null || bean.voice_url.isNullOrEmpty()) {
                LogWriter.writeLog("startPlayAudioDelay error bean == null || url null, url: ", bean?.voice_url, TAG)
                return
            }
            // The AudioFile wrapper uses the voice URL as its path and reports duration 0. isSame
            // compares paths, treating a null file as an empty path.
            startAudio(object : AudioFile {
                override fun getPath(): String = bean.voice_url
                override fun getDuration(): Long = 0
                override fun isSame(p0: AudioFile?): Boolean = (p0?.path ?: "") == this.path
            }, listener, requestCode, true, delay)
        }
    }

}
