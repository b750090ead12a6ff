/*
 * Shows a full-screen guide popup that draws under the system bars and closes on a tap anywhere on
 * its root layout. Construction inflates the binding, sets up the window, then sets the bottom
 * margins of the guide text and image. showAt places it at the top-left of the parent's window.
 */
package app.popup2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.ui.binding.GuideCommonFunctionPopupBinding
import app.util.SystemUtils
import cn.lannenia.peanut.util.UiUtils

@Suppress("unused")
class CommonGuidePopup(private val context: Context) : PopupWindow() {
    private var binding = GuideCommonFunctionPopupBinding.inflate(LayoutInflater.from(context))
    var rootView: View? = null

    init {
        setupPopup()
        adjustLayoutMargins()
    }

    fun showAt(parent: View) {
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    fun adjustLayoutMargins() {
        binding.rootLayout.setOnClickListener {
            onCloseClicked(it)
        }
        // A context that is not a FragmentActivity dismisses at once and skips the margin setup
        // and the VISIBLE step.
        val activity = if (context is FragmentActivity) context else null
        if (activity == null) {
            dismiss()
            return
        }

        val isKeyboardVisible = SystemUtils.isSoftInputShown(context, activity.window)
        val navbarHeight = SystemUtils.getNavigationBarHeight(context)

        (binding.guideTv.layoutParams as ConstraintLayout.LayoutParams).apply {
            // With the soft keyboard shown, the navigation bar height is added; e.g. a 48 px bar
            // gives 48 + dpToPx(207).
            val keyboardOffset = if (isKeyboardVisible) navbarHeight else 0
            bottomMargin = keyboardOffset + UiUtils.dpToPx(207)
            binding.guideTv.layoutParams = this
        }

        (binding.commonFunctionImg.layoutParams as ConstraintLayout.LayoutParams).apply {
            val keyboardOffset = if (isKeyboardVisible) navbarHeight else 0
            bottomMargin = keyboardOffset + UiUtils.dpToPx(155)
            binding.commonFunctionImg.layoutParams = this
        }

        binding.rootLayout.visibility = View.VISIBLE
    }

    fun setupPopup() {
        rootView = binding.root
        // These flags lay the content out behind the status and navigation bars, and clipping off
        // lets the window extend past the screen edges.
        rootView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setBackgroundDrawable(BitmapDrawable(null, null as Bitmap?))
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = rootView
    }
}
