/*
 * Binds each PodcastBean to one playlist row. It decides whether the row is the current episode by
 * comparing the row's adapter position with selectedPosition, and it asks the PodcastManager
 * singleton for live playing state and progress. The current row gets accent colors, an animated
 * or static sound icon and an elapsed/total label. Other rows show a played percentage or a
 * finished label, except in "REAL_TIME" mode. Callers must set selectedPosition and re-bind rows
 * to move the highlight, and can refresh a progress label alone through updateProgressText.
 */
package cn.lannenia.peanut.module.lantaren.podcast.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.podcast.PodcastBean
import cn.lannenia.peanut.util.UiUtils
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.datetime.DateUtils
import app.player4.PodcastManager
import kotlin.math.max

/**
 * playMode is read once when the adapter is built, so a later mode change in the manager does not
 * affect an existing adapter.
 */
class PodcastPlaylistAdapter(
    private val playMode: String = PodcastManager.getInstance().playModeName
) :
    BaseQuickAdapter<PodcastBean, DefaultViewHolder>(
        R.layout.adapter_podcast_playlist
    ) {

    /**
     * Starts at -1 and is compared with each holder's bindingAdapterPosition in convert. Changing
     * it does not redraw rows by itself.
     */
    var selectedPosition = -1

    @SuppressLint("SetTextI18n")
    override fun convert(holder: DefaultViewHolder, item: PodcastBean?) {
        item?.apply {
            // A new drawable is built on every bind: a transparent fill, a 1dp stroke and 10dp
            // corners. This replaces whatever background a recycled view carried.
            holder.itemView.background = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(0))
                setStroke(
                    UiUtils.getDimen(R.dimen.dimen_1_dp),
                    UiUtils.getColor(R.color.white_5)
                )
                cornerRadius = UiUtils.getDimen(R.dimen.dimen_10_dp).toFloat()
            }
            // The comparison uses position, not item identity, so selectedPosition has to be
            // updated if the list is reordered or items are inserted above it.
            val isPlaying = holder.bindingAdapterPosition == selectedPosition
            // The episode counts as finished only once playback has reached its end
            val isFinish = playbackPosition >= totalDuration && PodcastManager.getInstance().isAtEnd()
            val tvIndex = holder.getView<TextView>(R.id.tv_index)
            tvIndex?.apply {
                text = beanIndex.toString()
                setTextColor(
                    if (isPlaying) UiUtils.getColor(R.color.color_17d2de) else
                        UiUtils.getColor(R.color.white_45)
                )
            }
            val lottieSound = holder.getView<LottieAnimationView>(R.id.lottie_sound)
            lottieSound?.apply {
                // The current row has three states. A finished row hides the animation, a paused
                // row cancels and hides it, and a playing row starts and shows it. Other rows
                // always cancel it, so a recycled view does not keep animating.
                if (isPlaying) {
                    if (isFinish) {
                        visibility = View.GONE
                    } else {
                        if (!PodcastManager.getInstance().isPlaying()) {
                            cancelAnimation()
                            visibility = View.GONE
                        } else {
                            playAnimation()
                            visibility = View.VISIBLE
                        }
                    }
                } else {
                    visibility = View.GONE
                    cancelAnimation()
                }
            }
            val ivSound = holder.getView<ImageView>(R.id.iv_sound)
            ivSound?.apply {
                // This mirrors the animation logic. The static icon shows only for the current row
                // when it is paused and not finished, so at most one of the two icons is visible.
                if (isPlaying) {
                    if (isFinish) {
                        visibility = View.GONE
                    } else {
                        visibility = if (!PodcastManager.getInstance().isPlaying()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                } else {
                    visibility = View.GONE
                }
            }
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            tvTitle?.apply {
                text = beanTitle
                setTextColor(UiUtils.getColor(if (isPlaying) R.color.color_17d2de else R.color.white))
            }
            val tvTime = holder.getView<TextView>(R.id.tv_time)
            tvTime?.apply {
                // totalDuration is treated as seconds and truncated to Int before formatting.
                text = DateUtils.formatSecondsToClock(totalDuration.toInt())
                if (isPlaying && !isFinish) {
                    setTextColor(UiUtils.getColor(R.color.color_17d2de_50))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        mContext.getDrawable(R.drawable.ic_podcast_time_playing),
                        null, null, null
                    )
                } else {
                    setTextColor(UiUtils.getColor(R.color.white_25))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        mContext.getDrawable(R.drawable.ic_podcast_time_not_playing),
                        null, null, null
                    )
                }
            }
            val divider = holder.getView<View>(R.id.divider_time)
            divider?.apply {
                // Visibility is reset first because a recycled view may have been hidden by an
                // earlier bind. The branches below hide it again where needed.
                visibility = View.VISIBLE
                if (isPlaying) {
                    setBackgroundColor(
                        if (isFinish) UiUtils.getColor(R.color.white_5) else
                            UiUtils.getColor(R.color.color_17d2de_50)
                    )
                } else {
                    if (playMode == "REAL_TIME") {
                        visibility = View.GONE
                    } else {
                        // The divider is hidden for an episode whose stored position is 0. Its
                        // color is still set, so the styling is ready if the row is re-bound later
                        // with progress.
                        if (playbackPosition == 0L) {
                            visibility = View.GONE
                        }
                        setBackgroundColor(UiUtils.getColor(R.color.white_5))
                    }
                }
            }
            val tvPlayState = holder.getView<TextView>(R.id.tv_play_state)
            tvPlayState?.apply {
                if (isPlaying) {
                    if (isFinish) {
                        setTextColor(UiUtils.getColor(R.color.white_25))
                        text = UiUtils.getString(R.string.txt_play_finished)
                    } else {
                        setTextColor(UiUtils.getColor(R.color.color_17d2de_50))
                        // Shows the larger of the manager's live progress and the stored position.
                        // For example, with a live value of 30 and a stored value of 95, the label
                        // shows 95 seconds elapsed.
                        text =
                            "${
                                DateUtils.formatSecondsToClock(
                                    max(
                                        PodcastManager.getInstance().getProgressSeconds().toInt(),
                                        playbackPosition.toInt()
                                    )
                                )
                            }/${
                                DateUtils.formatSecondsToClock(
                                    totalDuration.toInt()
                                )
                            }"
                    }
                } else {
                    if (playMode == "REAL_TIME") {
                        text = ""
                    } else {
                        // The check that totalDuration is positive prevents a division by zero
                        // below. For example, 30 of 600 gives 30*100/600 = 5, which is formatted
                        // into txt_played followed by "%". A position of 3 of 600 gives 0, which
                        // max raises to 1, so any started episode shows at least 1%.
                        if (playbackPosition > 0 && totalDuration > 0) {
                            if (playbackPosition < totalDuration) {
                                setTextColor(UiUtils.getColor(R.color.color_ffd19c_70))
                                text = "${
                                    String.format(
                                        UiUtils.getString(R.string.txt_played),
                                        max(1L, playbackPosition * 100 / totalDuration).toString()
                                    )
                                }%"
                            } else {
                                setTextColor(UiUtils.getColor(R.color.white_25))
                                text = UiUtils.getString(R.string.txt_play_finished)
                            }
                        } else {
                            text = ""
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same finished rule as convert, so a caller can update a progress label every tick
     * without re-binding the row. Colors and icons are left unchanged.
     */
    @SuppressLint("SetTextI18n")
    fun updateProgressText(tv: TextView, position: Long, duration: Long) {
        if (position >= duration && PodcastManager.getInstance().isAtEnd()) {
            tv.text = UiUtils.getString(R.string.txt_play_finished)
        } else {
            tv.text = "${DateUtils.formatSecondsToClock(position.toInt())}/${DateUtils.formatSecondsToClock(duration.toInt())}"
        }
    }
}
