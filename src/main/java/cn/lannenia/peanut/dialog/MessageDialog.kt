/*
 * Shows a MessageFragment inside a bottom-animated dialog fragment whose height is three quarters
 * of the screen. The child fragment receives a "voice_room" flag set to true and is placed into
 * R.id.container once the dialog's view exists.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.message.MessageFragment

class MessageDialog : BaseDialogFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = MessageFragment().apply {
            arguments = bundleOf(
                Pair("voice_room", true)
            )
        }
        // The null check prevents a second MessageFragment from being added when a restored child
        // already occupies the container. commitAllowingStateLoss lets the add go through even
        // after state has been saved.
        if (childFragmentManager.findFragmentById(R.id.container) == null) childFragmentManager.beginTransaction().apply {
            add(R.id.container, fragment)
            commitAllowingStateLoss()
        }
    }

    override fun getLayout(): Int = R.layout.dialog_layout_message

    override fun getStyle(): Int = R.style.dialog_bottom_anim
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // The multiplication happens before the division in integer math, so a 2400 px tall screen
        // gives 2400 * 3 / 4 = 1800 px.
        attributes.height = resources.displayMetrics.heightPixels * 3 / 4
    }
}
