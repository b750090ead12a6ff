/*
 * Shows a rules page in a web view inside a hosting dialog, or an empty text when the "WEB_URL"
 * argument is blank or missing. onViewCreated builds a WebViewDelegate around the binding's web
 * view only for a non-blank URL. The pause, resume and activity-result callbacks then pass through
 * to it, and onDestroyView destroys it. Each of these uses a safe call, so with a blank URL the
 * controller stays null and they do nothing.
 */
package cn.lannenia.peanut.dialog.room

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.FragmentLantaRenHatKingRulesBinding
import cn.lannenia.peanut.bean.LotterySendGiftBean
import cn.lannenia.peanut.webview.WebViewDelegate
import com.lannenia.base.fragment.BaseFragment
import app.route.RouteScheme

class LantaRenHatKingRulesFragment : BaseFragment() {
    /**
     * Built in onViewCreated and cleared in onDestroyView. It is null whenever no URL was given.
     */
    private var webController: WebViewDelegate? = null
    private var binding: FragmentLantaRenHatKingRulesBinding? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results reach the controller; cancelled or failed results stop here.
        if (resultCode == Activity.RESULT_OK) {
            webController?.handleActivityResult(requestCode, resultCode, data, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLantaRenHatKingRulesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller wraps rulesWebView from this binding, so it is destroyed before the binding
        // is released. onViewCreated builds a new one for the next view.
        webController?.destroy()
        webController = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        webController?.pauseWebView()
    }

    override fun onResume() {
        super.onResume()
        webController?.resumeWebView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webUrl = arguments?.getString("WEB_URL") ?: ""
        binding?.run {
            // A URL made only of whitespace, such as "  ", counts as blank and shows the empty
            // text, just as a missing argument does.
            if (webUrl.isBlank()) {
                rulesWebView.visibility = View.GONE
                emptyText.visibility = View.VISIBLE
            } else {
                rulesWebView.visibility = View.VISIBLE
                emptyText.visibility = View.GONE
                webController = WebViewDelegate(
                    requireActivity(),
                    this@LantaRenHatKingRulesFragment,
                    rulesWebView,
                    object : WebViewDelegate.SimpleCallback() {
                        // The title, load-failure, close and lottery-gift callbacks are left
                        // empty, so those events change nothing on this screen.
                        override fun onTitleReceived(title: String?) {}
                        override fun onLoadFailed() {}
                        override fun shouldOverrideUrl(target: String?): Boolean {
                            // Route the link in-app and close the hosting dialog
                            return if (!target.isNullOrEmpty()) {
                                RouteScheme.navigate(target, null)
                                (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
                                // Returning true tells the delegate the link was handled here. A
                                // null or empty target returns false and leaves the link to the
                                // delegate.
                                true
                            } else false
                        }

                        override fun onCloseRequested() {}
                        override fun onLotteryGiftSent(lotterySendGiftBean: LotterySendGiftBean, targetUid: Long) {}
                    },
                    webUrl
                )
                webController?.loadPageUrl(webUrl, false)
                webController?.loadUrl(webUrl)
                webController?.registerEvents()
            }
        }
    }
}
