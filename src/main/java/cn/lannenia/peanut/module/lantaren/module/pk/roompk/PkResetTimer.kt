/*
 * One-shot delay with no per-tick work; on finish it clears the reset tip, then sets its view to
 * GONE if present.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk

import android.os.CountDownTimer
import android.view.View

class PkResetTimer(millisInFuture: Long, private val pkView: PridaTecViewImpl
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() {
        pkView.viewHolder.showResetTip("", false)
        pkView.viewHolder.resetTipView()?.visibility = View.GONE
    }
}
