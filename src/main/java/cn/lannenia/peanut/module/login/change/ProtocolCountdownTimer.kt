/*
 * Ten-second countdown in one-second steps. It keeps a ReadProtocolDialog's confirm button
 * disabled and shows the remaining seconds, then enables the button and makes the agreement
 * checkbox toggleable.
 */
package cn.lannenia.peanut.module.login.change

import android.os.CountDownTimer
import android.view.View
import cn.lannenia.peanut.R

class ProtocolCountdownTimer(private val dialog: ReadProtocolDialog) : CountDownTimer(10 * 1000L, 1000) {

    override fun onFinish() {
        dialog.binding.confirmTv.isEnabled = true
        dialog.binding.confirmTv.text = dialog.getString(R.string.confirm)
        // The checkbox gets its click handler only here, so it cannot be selected before the
        // countdown ends.
        dialog.binding.checkboxView.setOnClickListener { onCheckboxClicked(it) }
    }

    override fun onTick(mills: Long) {
        dialog.binding.confirmTv.text = dialog.getString(R.string.txt_read_protocol_checkbox_holder, dialog.secondsLeft)
        dialog.secondsLeft--
    }

    companion object {
        /** A tick of the protocol checkbox toggles it. */
        @JvmStatic
        fun onCheckboxClicked(view: View) {
            view.isSelected = !view.isSelected
        }
    }
}
