/*
 * Posts an AudioSeekEvent with the list position and the bar's final progress only when the user
 * lifts off; changes during the drag are ignored.
 */
package trend.adapter

import android.widget.SeekBar
import org.greenrobot.eventbus.EventBus
import app.models.AudioSeekEvent as SeekEvent

class ProgressSeekListener(private val position: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // A null seekBar posts progress 0.
        EventBus.getDefault().post(SeekEvent(position, seekBar?.progress ?: 0))
    }
}
