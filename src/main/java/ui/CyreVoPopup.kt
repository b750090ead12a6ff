/*
 * Shows a web page in a drop-down popup under an anchor view, driven by a WebViewDelegate built
 * fresh on each show. The released flag and webController are shared by showAnchored and
 * releaseResources. Every dismissal, a failed show and dismissPopup all lead to releaseResources,
 * which tears the web view down once per show.
 */
package ui

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.ui.binding.CyreVoWebPopupBinding
import cn.lannenia.peanut.bean.LotterySendGiftBean
import cn.lannenia.peanut.webview.WebViewDelegate
import cn.lannenia.sweet.R
import lifecycle.LifecycleProvider

/**
 * PopupWindow hosting the anchor-growth web page.
 * Lifecycle: instantiate -> showAnchored() -> releaseResources() | system back | outside tap -> onExpandedChanged(false).
 */
class CyreVoPopup(
    private val activity: FragmentActivity,
    private val lifecycleProvider: LifecycleProvider<*>,
    private val onExpandedChanged: (Boolean) -> Unit
) : PopupWindow(activity) {

    private var webController: WebViewDelegate? = null
    /**
     * Reset to false by each show, so a dismissed popup can be shown again.
     */
    private var released = false

    init {
        width = activity.resources.getDimensionPixelSize(R.dimen.anchor_growth_web_popup_width)
        height = activity.resources.getDimensionPixelSize(R.dimen.anchor_growth_web_popup_height)
        isFocusable = true
        isOutsideTouchable = true
        inputMethodMode = INPUT_METHOD_NOT_NEEDED
        setBackgroundDrawable(ColorDrawable())
        // Any dismissal, whether from outside taps, back, or the page's close request, tears down
        // the web view here.
        setOnDismissListener {
            releaseResources()
        }
    }

    /**
     * Does nothing for a blank URL; dismisses the popup if the host UI is not ready.
     */
    fun showAnchored(anchor: View, url: String) {
        if (url.isBlank()) {
            return
        }
        // Any controller from an earlier show is still released here.
        if (activity.isFinishing || activity.isDestroyed || !anchor.isAttachedToWindow) {
            dismissPopup()
            return
        }
        // If the popup is already showing, its listener releases the old controller before a new
        // one replaces it.
        dismiss()
        // Must come after dismiss(), whose listener sets it to true.
        released = false

        val binding =
            CyreVoWebPopupBinding.inflate(LayoutInflater.from(activity))
        contentView = binding.root
        webController = WebViewDelegate(
            activity,
            lifecycleProvider,
            binding.webView,
            object : WebViewDelegate.DefaultCallback() {
                override fun onCloseRequested() {
                    dismiss()
                }

                override fun onLotterySendGift(lotterySendGiftBean: LotterySendGiftBean, value: Long) {
                }
            },
            url
        ).also {
            it.loadPageUrl(url, false)
            it.loadUrl(url)
            it.registerEvents()
        }

        try {
            val gravity = Gravity.START
            val xOffset = 0
            val pos = activity.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_3_5_dp)
            showAsDropDown(anchor, xOffset, pos, gravity)
        } catch (e: WindowManager.BadTokenException) {
            releaseResources()
            return
        } catch (e: IllegalStateException) {
            releaseResources()
            return
        }
        // Reported only once the window is actually on screen.
        onExpandedChanged(true)
        webController?.resumeWebView()
    }

    fun dismissPopup() {
        // If the popup was showing, the listener has already released, so the next call only
        // repeats onExpandedChanged(false).
        dismiss()
        releaseResources()
    }

    fun releaseResources() {
        // Runs before the released check, so listeners hear false on every call, including
        // repeats.
        onExpandedChanged(false)
        if (released) return
        released = true
        webController?.pauseWebView()
        webController?.destroy()
        webController = null
    }
}
