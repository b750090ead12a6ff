/*
 * Shows the phase in which nobody took the song: it plays a PAG animation and a short sound, then
 * moves the queue on. bindData stores the queue bean, mutes every non-host whose mic is open, and
 * loads the animation. The animation's result callback schedules steps on the main thread: the
 * host's queue update after 2300 ms and, only when the load succeeded, the sound after 500 ms.
 * clear stops those pending steps and releases the sound pool.
 */
package cn.lannenia.peanut.module.lantaren.rob.view

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import cache.CacheStrategy

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.rob.bean.RobSongQueueBean

import jd.ViewRobSongUnmannedPhaseBinding

import v00.RobSongQueueManager

import chorus.ChorusPageView

import pag.PagLoader

class RobSongUnmannedPhaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ChorusPageView {

    private lateinit var binding: ViewRobSongUnmannedPhaseBinding
    private var queueBean: RobSongQueueBean? = null

    init {
        binding = ViewRobSongUnmannedPhaseBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun bindData(data: Any?, isJump: Boolean) {
        // Non-bean data is ignored, and the earlier bean, if any, stays in place.
        val bean = data as? RobSongQueueBean ?: return
        queueBean = bean
        applyMicState()
        loadAnimation()
    }

    override fun clear() {
        binding.pagView.k()
        soundPool?.release()
        soundPool = null
        handler.removeCallbacksAndMessages(null)
    }

    private fun applyMicState() {
        val vm = LantaRenManager.getInstance()
        // Unlike the result phase, every non-host with an open mic is muted, not only the singer.
        if (!vm.isRoomHost() && !vm.isMicMuted()) {
            vm.setMicMuted(true, false)
        }
    }

    private fun loadAnimation() {
        val url =
            "https://assets.example/client/animation/common/2.15.0/rob_song_unmanned_phase.pag"
        // The animation is bound to this view, plays as soon as it loads and is not cached.
        PagLoader.load(url).bindView(this)
            .autoPlay(true).onResult {
                // The host's queue update does not depend on the load result, so the queue moves
                // on even if the animation failed; only the sound waits for a successful load.
                if (LantaRenManager.getInstance().isRoomHost()) {
                    handler.postDelayed(finishRunnable, 1800L + 500L)
                }
                if (it) {
                    handler.postDelayed({
                        loadSound()
                    }, 500L)
                }
            }.cacheStrategy(CacheStrategy.NONE).into(binding.pagView)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var soundPool: SoundPool? = null
    /**
     * Sets view_page to 2 and passes the bean to RobSongQueueManager; without a bound bean nothing
     * happens.
     */
    private val finishRunnable = Runnable {
        queueBean?.let {
            it.view_page = 2
            RobSongQueueManager.updateQueue(it)
        }
    }

    /**
     * Built once and reused. Each call loads the sound again, and each completed load plays it
     * once at 0.4 volume.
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
                sp.play(id, 0.4f, 0.4f, 0, 0, 1f)
            }
        }
        soundPool?.load(context, R.raw.rob_song_unmanned, 1)
    }
}
