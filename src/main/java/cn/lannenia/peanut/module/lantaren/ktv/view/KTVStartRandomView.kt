/*
 * Plays a start countdown as soon as the view is built: a CountDownTimer swaps digit images once
 * per second and plays a tick sound through a SoundPool created on first use. Each sound is loaded
 * on its tick and played by the load-complete listener, so loading is what triggers playback.
 * clear() cancels the timer and releases the pool.
 */
package cn.lannenia.peanut.module.lantaren.ktv.view

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import cn.lannenia.peanut.R

import databinding.StartRandomBinding

import kotlin.jvm.JvmOverloads

import chorus.ChorusPageView

class KTVStartRandomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ChorusPageView {
    private var binding = StartRandomBinding.inflate(LayoutInflater.from(context), this, true)
    private var countDownTimer: CountDownTimer? = null
    private var soundPool: SoundPool? = null
    override fun bindResult(result: Any?, isSelf: Boolean) {}
    fun startCountdown(time: Long) {
        // Whole seconds, so 3000 ms gives 3. The tick switch only reacts to 3, 2 and 1, so higher
        // counts only decrement until they reach 3.
        val countdownSeconds: Int = (time / 1000).toInt()
        binding.ktvStartCountDown.setImageResource(R.drawable.ktv_djs_3)
        if (soundPool == null) {
            val attributes: AudioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            soundPool =
                SoundPool.Builder().setMaxStreams(10).setAudioAttributes(attributes).build()
            // Plays every sample the moment it loads, once, at full volume on both channels.
            soundPool?.setOnLoadCompleteListener { soundPool, sampleId, status ->
                soundPool?.play(sampleId, 1f, 1f, 0, 0, 1f)
            }

        }
        countDownTimer = object : CountDownTimer(time, 1000) {
            var remainingSeconds = countdownSeconds
            override fun onTick(millisUntilFinished: Long) {
                when (remainingSeconds) {
                    3 -> {
                        soundPool?.load(context, R.raw.ktv_count_start, 1)
                        binding.ktvStartCountDown.setImageResource(R.drawable.ktv_djs_3)
                    }

                    2 -> {
                        soundPool?.load(context, R.raw.ktv_count_start, 1)
                        binding.ktvStartCountDown.setImageResource(R.drawable.ktv_djs_2)
                    }

                    1 -> {
                        // The last second uses the end sound, while 3 and 2 use the start sound.
                        soundPool?.load(context, R.raw.ktv_count_end, 1)
                        binding.ktvStartCountDown.setImageResource(R.drawable.ktv_djs_1)
                    }
                }
                remainingSeconds--
            }

            override fun onFinish() {
            }
        }
        countDownTimer?.start()
    }

    override fun clear() {
        countDownTimer?.cancel()
        soundPool?.release()
    }

    init {
        // Starts immediately on construction with a three-second count.
        startCountdown(3000)
    }
}
