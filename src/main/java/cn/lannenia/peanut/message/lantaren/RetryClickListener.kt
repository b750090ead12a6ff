/*
 * Click listener that only dismisses the VoiceRoomDialog given at construction.
 */
package cn.lannenia.peanut.message.lantaren

import android.view.View
import core.module.main.dialog.VoiceRoomDialog

class RetryClickListener(private val dialog: VoiceRoomDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
