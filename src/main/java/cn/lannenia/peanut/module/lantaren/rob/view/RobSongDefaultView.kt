/*
 * A chorus page view for the default rob-song state. On every data change it reloads a looping tip
 * animation and shows either the tip or the range text, depending on whether LantaRenManager
 * reports robbing. Tapping the tip moves RobSongStat to stage 1; clear releases the animation.
 */
package cn.lannenia.peanut.module.lantaren.rob.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import cache.CacheStrategy
import cn.lannenia.peanut.module.lantaren.LantaRenManager

import com.ft.sdk.FTAutoTrack

import databinding.ViewRobSongDefaultBinding

import robsong.RobSongStat

import chorus.ChorusPageView

import pag.PagLoader

class RobSongDefaultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ChorusPageView {

    private val binding = ViewRobSongDefaultBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both arguments are ignored; only the current robbing state decides what is shown.
     */
    override fun onDataChanged(data: Any?, z: Boolean) {
        refresh()
    }

    private fun refresh() {
        updateTipVisibility()
    }

    private fun updateTipVisibility() {
        val isRobbing = LantaRenManager.getInstance().isRobbing()
        // The animation is reloaded on every refresh with no caching, is set to loop, and is
        // attached to this view.
        PagLoader.load("https://assets.example/client/animation/common/2.15.0/rob_song_default_tip.pag")
            .attach(this)
            .repeat(true)
            .cacheStrategy(CacheStrategy.NONE)
            .into(binding.ivTip)
        if (isRobbing) {
            binding.clTip.visibility = View.VISIBLE
            binding.tvRange.visibility = View.GONE
            // The listener is set only while robbing, but it is not removed when the tip is hidden
            // again.
            binding.clTip.setOnClickListener { onTipClick(it) }
        } else {
            binding.clTip.visibility = View.GONE
            binding.tvRange.visibility = View.VISIBLE
        }
    }

    override fun clear() {
        // Releases the tip animation; the next data change loads it again.
        binding.ivTip.release()
    }
    companion object {

        @JvmStatic
        fun onTipClick(view: View) {
            FTAutoTrack.trackViewOnClick(view)
            RobSongStat.switchStage(1, viewPage = RobSongStat.getViewPage())
        }
    }
}
