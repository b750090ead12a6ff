package zegogame

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * Stand-in for the host of the Zego mini-game engine, which is not rebuilt: the H5 game named by
 * the arguments' third_game_url plays in a plain WebView. The show listener runs once the game view
 * is up; dismiss() hands over to the dismiss listener, which closes the host page.
 */
class ZegoGameFragment : Fragment() {

    private var onShowListener: (() -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null
    private var webView: WebView? = null

    fun setOnShowListener(listener: (() -> Unit)?) {
        onShowListener = listener
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        onDismissListener = listener
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            webView = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = arguments?.getString("third_game_url")
        if (url.isNullOrEmpty()) {
            // Without a game there is nothing to show.
            dismiss()
            return
        }
        webView?.loadUrl(url)
        onShowListener?.invoke()
    }

    fun dismiss() {
        onDismissListener?.invoke()
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
