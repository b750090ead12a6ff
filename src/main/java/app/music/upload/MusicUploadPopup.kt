/*
 * Shows a two-option popup for choosing local or web music upload. Each option dismisses the
 * window and then notifies its registered listener. The window is set up once in init, and
 * listeners can be set at any time before a click.
 */
package app.music.upload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.ui.binding.UploadMusicPopupBinding
import cn.lannenia.peanut.util.ToastUtils

class MusicUploadPopup(private val context: Context) : PopupWindow() {

    private val binding: UploadMusicPopupBinding = UploadMusicPopupBinding.inflate(LayoutInflater.from(context))
    var rootView: View? = null

    private var localUploadListener: LocalUploadListener? = null
    private var webUploadListener: WebUploadListener? = null

    init {
        setupWindow()
        bindClickListeners()
    }

    private fun setupWindow() {
        rootView = binding.rootLayout
        // An empty bitmap drawable gives the window a background, which PopupWindow needs on older
        // Android versions for outside touches to dismiss it.
        setBackgroundDrawable(BitmapDrawable(null, null as Bitmap?))
        isFocusable = true
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = rootView
    }

    private fun bindClickListeners() {
        binding.localUploadText.setOnClickListener {
            // Dismissing first closes the popup even when no listener is registered, in which case
            // the click does nothing else.
            dismiss()
            localUploadListener?.onSelected()
        }
        binding.webUploadText.setOnClickListener {
            dismiss()
            webUploadListener?.onSelected()
        }
    }

    /**
     * 显示在窗口右上角，纵向偏移为锚点高度再加一段间距
     */
    fun showAtAnchor(anchor: View) {
        // For example, a 120 px anchor and a dpToPx(30) result of 60 give yOffset 180, measured
        // down from the window's top edge.
        val yOffset = anchor.height + ToastUtils.dpToPx(30)
        showAtLocation(anchor, Gravity.TOP or Gravity.END, ToastUtils.dpToPx(12), yOffset)
    }

    fun setOnLocalUploadMusicListener(onLocalUploadMusicListener: LocalUploadListener) {
        this.localUploadListener = onLocalUploadMusicListener
    }

    fun setOnWebUploadMusicListener(onWebUploadMusicListener: WebUploadListener) {
        this.webUploadListener = onWebUploadMusicListener
    }

    interface LocalUploadListener {
        fun onSelected()
    }

    interface WebUploadListener {
        fun onSelected()
    }
}
