/*
 * One-shot delay with no per-tick work that clears and hides the PK finish tip when time runs out.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk

import android.os.CountDownTimer

class PkFinishTimer(millisInFuture: Long, private val pkView: PridaTecViewImpl
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() {
        pkView.viewHolder.showFinishTip("", false)
    }
}
