/*
 * Extends RecordButton so it can only become visible while LyricTrackHelper reports manual
 * recording as enabled. A local broadcast receiver, registered only between attach and detach,
 * re-applies that check whenever the manual-record switch broadcast arrives.
 */
package cn.lannenia.peanut.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ktv.LyricTrackHelper

class KTVRecordButton(context: Context, attrs: AttributeSet? = null) : RecordButton(context, attrs) {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Assigning visibility goes through the overridden setVisibility below, so VISIBLE is
            // gated by the same flag again.
            visibility = if (LyricTrackHelper.isManualRecordEnabled()) View.VISIBLE else View.GONE
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("SWITCH_MANUAL_RECORD"))
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    /**
     * A VISIBLE request while manual recording is disabled is dropped, and the current visibility
     * stays as it was. Every other value passes straight through.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            if (LyricTrackHelper.isManualRecordEnabled()) {
                super.setVisibility(View.VISIBLE)
            }
        } else {
            super.setVisibility(visibility)
        }
    }
}
