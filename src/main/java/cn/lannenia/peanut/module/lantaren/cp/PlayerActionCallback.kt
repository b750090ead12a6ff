/*
 * Implements the alpha-player action callback with empty bodies, so start, end and
 * video-size-change events are received and ignored.
 */
package cn.lannenia.peanut.module.lantaren.cp

import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.model.ScaleType

class PlayerActionCallback : IPlayerAction {
    override fun startAction() {
    }

    override fun endAction() {
    }

    override fun onVideoSizeChanged(width: Int, height: Int, scaleType: ScaleType) {
    }
}
