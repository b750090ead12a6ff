/*
 * Shows one round's sing result: a success or lose background and icon, the singer's avatar, nick
 * name and song title, and a grid of experience items. bindData stores the queue bean and mutes
 * the current user's mic when they were the singer and are not the host. It then fills the views
 * and schedules two delayed steps on the main thread: the result sound after 500 ms and, on the
 * host only, advancing the queue after 4800 ms. clear drops those pending steps, frees the sound
 * pool and clears the avatar.
 */
package cn.lannenia.peanut.module.lantaren.rob.view

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager

import app.chat.safe.AccountManager

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.rob.adapter.RobSongExperienceAdapter
import cn.lannenia.peanut.module.lantaren.rob.bean.RobSongQueueBean

import cn.lannenia.peanut.util.ToastUtils

import jd.ViewRobSongSingResultPhaseBinding

import v00.RobSongQueueManager

import chorus.ChorusPageView

class RobSongSingResultPhaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ChorusPageView {

    private lateinit var binding: ViewRobSongSingResultPhaseBinding
    /**
     * Kept so the delayed finishRunnable updates the same bean that was bound.
     */
    private var queueBean: RobSongQueueBean? = null

    init {
        binding = ViewRobSongSingResultPhaseBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun bindData(data: Any?, isJump: Boolean) {
        // Anything other than a RobSongQueueBean is ignored, and the previous bean stays.
        val bean = data as? RobSongQueueBean ?: return
        queueBean = bean
        applyMicState()
        bindResult()
    }

    /**
     * Removing all callbacks cancels both the pending sound load and the host's queue update when
     * clear runs first.
     */
    override fun clear() {
        ImageLoader.getInstance().clearImage(context, binding.avatarIv)
        soundPool?.release()
        soundPool = null
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Only the user whose uid matches the result's uid is muted, and only if they are not the host
     * and not already muted.
     */
    private fun applyMicState() {
        val vm = LantaRenManager.getInstance()
        val resultUid = queueBean?.result?.uid
        val isSing = resultUid == AccountManager.getUid()
        if (isSing && !vm.isRoomHost() && !vm.isMicMuted()) {
            vm.setMicMuted(true, false)
        }
    }

    private fun bindResult() {
        val b = binding
        val result = queueBean?.result
        // With no result the views keep their old content, but the delayed steps below are still
        // scheduled.
        if (result != null) {
            // A success value of 1 picks the success art; any other value, including 0, picks the
            // lose art.
            b.resultBgIv.setImageResource(
                if (result.success == 1) R.drawable.bg_rob_song_sing_result_success
                else R.drawable.bg_rob_song_sing_result_lose
            )
            b.resultIconIv.setImageResource(
                if (result.success == 1) R.drawable.icon_rob_song_sing_result_success
                else R.drawable.icon_rob_song_sing_result_lose
            )
            ImageLoader.getInstance().loadImage(context, b.avatarIv, result.avatar)
            b.nickNameTv.text = result.nick_name
            b.songNameTv.text = context.getString(R.string.txt_normal_song_name, result.song_name)

            val adapter = RobSongExperienceAdapter(result.experience_items)
            b.experienceRv.overScrollMode = View.OVER_SCROLL_NEVER
            val layoutManager = GridLayoutManager(context, 2)
            // Added once, so binding the same phase again keeps the spacing.
            if (b.experienceRv.itemDecorationCount == 0) {
                b.experienceRv.n(
                    ToastUtils.createItemDecoration(
                        context, 4, false
                    )
                )
            }
            layoutManager.h3(true)
            // The first two items take one column each, the rest span the full row
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                // With five items, items 0 and 1 share the first row, then items 2, 3 and 4 each
                // fill a whole row of 2 spans.
                override fun getSpanSize(position: Int) =
                    if (position == 0 || position == 1) 1 else 2
            })
            b.experienceRv.layoutManager = layoutManager
            b.experienceRv.adapter = adapter
        }

        // Only the host schedules the queue update, 4300 + 500 = 4800 ms after binding.
        if (LantaRenManager.getInstance().isRoomHost()) {
            handler.postDelayed(finishRunnable, 4300L + 500L)
        }
        handler.postDelayed({
            loadSound()
        }, 500L)
    }

    /**
     * Created on the main looper, so both delayed steps run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var soundPool: SoundPool? = null

    /**
     * Sets view_page to 2 and hands the bean to RobSongQueueManager; if no bean was bound, nothing
     * happens.
     */
    private val finishRunnable = Runnable {
        queueBean?.let {
            it.view_page = 2
            RobSongQueueManager.updateQueue(it)
        }
    }

    /**
     * The pool is built once and reused. Each call loads the sound again, and each completed load
     * plays it once at 0.6 volume on both channels, with no loop and at normal rate.
     */
    private fun loadSound() {
        if (soundPool == null) {
            val attr = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
            soundPool = SoundPool.Builder()
                .setMaxStreams(10)
                .setAudioAttributes(attr)
                .build()
            soundPool?.setOnLoadCompleteListener { sp, id, _ ->
                sp.play(id, 0.6f, 0.6f, 0, 0, 1f)
            }
        }
        soundPool?.load(context, R.raw.rob_song_result, 1)
    }
}
