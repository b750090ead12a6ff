/*
 * Centered dialog that shows the protocol page in a WebView and allows confirming only after a
 * ten-second wait with the checkbox selected. ProtocolCountdownTimer drives the wait by editing
 * the binding and lowering secondsLeft, which is why both are internal. Confirming signals the
 * activity-scoped PhoneChangeViewModel. If the WebView render process is lost, the dialog releases
 * the view, shows a tip and closes.
 */
package cn.lannenia.peanut.module.login.change

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import app.account.PhoneChangeViewModel
import app.webview.RenderGoneWebViewClient
import app.net.ApiUrls
import app.ui.binding.ReadProtocolBinding

class ReadProtocolDialog : BaseDialogFragment() {

    internal lateinit var binding: ReadProtocolBinding

    /**
     * The number shown on the confirm button; it starts at 10 to match the timer length, and each
     * tick shows it and then lowers it.
     */
    internal var secondsLeft = 10
    private var timer: CountDownTimer? = null

    // Set once the render process is gone and the WebView has already been released.
    private var webViewGone = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ReadProtocolBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        // Cleared so the render-gone handler can no longer run while the view is torn down.
        binding.webView.setRenderProcessGoneListener(null)
        // Skipped when onWebViewUnavailable has already released the WebView, so it is not
        // destroyed twice. Otherwise the WebView is detached from its parent before destroy.
        if (!webViewGone) {
            try {
                (binding.webView.parent as? ViewGroup)?.removeView(binding.webView)
                binding.webView.stopLoading()
                binding.webView.webChromeClient = null
                binding.webView.destroy()
            } catch (e: Exception) {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.setRenderProcessGoneListener { onWebViewUnavailable() }
        binding.webView.loadUrl(ApiUrls.getProtocolUrl() + "&to=mark1&zoom=175")
        binding.confirmTv.setOnClickListener(DebouncedClickListener { onConfirm(it) })
        binding.cancelIv.setOnClickListener { dismissAllowingStateLoss() }

        // Starts disabled with the 10-second label; the timer enables it on finish.
        binding.confirmTv.isEnabled = false
        binding.confirmTv.text = getString(R.string.txt_read_protocol_checkbox_holder, secondsLeft)

        timer = ProtocolCountdownTimer(this).apply {
            start()
        }
    }

    private fun onWebViewUnavailable() {
        webViewGone = true
        timer?.cancel()
        RenderGoneWebViewClient.releaseWebView(binding.webView)
        UiUtils.showToast(this, R.string.webview_unavailable_tip)
        dismissAllowingStateLoss()
    }

    private fun onConfirm(view: View) {
        // Selection is the view's isSelected flag, toggled by the handler the timer installs.
        if (!binding.checkboxView.isSelected) {
            UiUtils.showToast(this, R.string.please_choose_first_phone)
            return
        }
        val phoneChangeViewModel = ViewModelProvider(requireActivity())[PhoneChangeViewModel::class.java]
        // Set to true and right back to false on the activity-scoped model, so the value left
        // stored is false.
        phoneChangeViewModel.protocolConfirmed.value = true
        phoneChangeViewModel.protocolConfirmed.value = false
        dismissAllowingStateLoss()
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.gravity = Gravity.CENTER
    }

}
