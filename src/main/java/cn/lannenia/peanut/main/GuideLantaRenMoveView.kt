/*
 * Shows a guide overlay that, on any tap, first removes itself from its parent and then posts a
 * VoiceRoomMoveEvent on the default EventBus for subscribers to react to.
 */
package cn.lannenia.peanut.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import base.common.app.databinding.LayoutGuideVoiceRoomMoveBinding
import base.common.app.event.VoiceRoomMoveEvent
import org.greenrobot.eventbus.EventBus

class GuideLantaRenMoveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutGuideVoiceRoomMoveBinding.inflate(LayoutInflater.from(context), this, true)
        setOnClickListener {
            removeSelf()
            EventBus.getDefault().post(VoiceRoomMoveEvent())
        }

    }

    private fun removeSelf() {
        // Returns quietly when the parent is not a ViewGroup, for example when the view is not
        // attached.
        if (parent !is ViewGroup) return
        (parent as ViewGroup).removeView(this)
    }

}
