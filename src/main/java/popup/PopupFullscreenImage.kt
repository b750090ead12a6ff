package popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A full-screen pop-up over the page holding an image area of the given size (scaled to fit the
 * screen's width); a tap closes it and [OnDismissListener] hears that it closed.
 */
class PopupFullscreenImage : DialogFragment() {

    /** Told once the pop-up has closed. */
    interface OnDismissListener {
        fun onDismiss()
    }

    private var dismissListener: OnDismissListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val width = arguments?.getInt(KEY_WIDTH) ?: 0
        val height = arguments?.getInt(KEY_HEIGHT) ?: 0
        val screenWidth = resources.displayMetrics.widthPixels
        val image = ImageView(inflater.context).apply {
            // The image area keeps the given aspect ratio across the screen's width.
            layoutParams = FrameLayout.LayoutParams(
                screenWidth, if (width > 0) screenWidth * height / width else 0, Gravity.CENTER)
        }
        return FrameLayout(inflater.context).apply {
            addView(image)
            setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    companion object {
        private const val KEY_WIDTH = "width"
        private const val KEY_HEIGHT = "height"

        /** Shows the pop-up with an image area of [width] x [height]. */
        fun show(manager: FragmentManager, width: Int, height: Int, listener: OnDismissListener?) {
            PopupFullscreenImage().apply {
                arguments = Bundle().apply {
                    putInt(KEY_WIDTH, width)
                    putInt(KEY_HEIGHT, height)
                }
                dismissListener = listener
            }.show(manager, "PopupFullscreenImage")
        }
    }
}
