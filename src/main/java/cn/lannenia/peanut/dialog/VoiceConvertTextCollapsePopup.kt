/*
 * Shows an attached popup whose whole root layout is a single tap target. A tap notifies the
 * CollapseCallback and then closes the popup.
 */
package cn.lannenia.peanut.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lannenia.common.view.xpopup.core.AttachPopupView
import cn.lannenia.peanut.R

@SuppressLint("ViewConstructor")
class VoiceConvertTextCollapsePopup(context: Context, private val callback: CollapseCallback) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.layout_voice_convert_text_popup
    }

    override fun onCreate() {
        findViewById<ConstraintLayout>(R.id.rootLayout).setOnClickListener {
            // The callback runs before dismiss.
            callback.onCollapse()
            dismiss()
        }
    }

    interface CollapseCallback {
        fun onCollapse()
    }
}
