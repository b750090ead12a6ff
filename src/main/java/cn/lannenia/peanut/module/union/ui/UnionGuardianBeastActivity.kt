package cn.lannenia.peanut.module.union.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.ui.binding.UnionActivityGuardianBeastBinding
import briratro.PageCallback
import briratro.ThirdH5Config
import briratro.ThirdH5Instance
import briratro.WebViewConfig2
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import union.jsbridge.UnionGuardianBeastBridge

/**
 * The union's guardian beast: the H5 page at the "WEB_URL" extra in its own WebView, with the
 * "beast" JS bridge. A page that fails to load shows the no-data view.
 */
@Route(path = "/me/guardian_beast")
class UnionGuardianBeastActivity : BaseActivity() {

    companion object {
        const val PAGE_ID = "union_guardian_beast"
    }

    private lateinit var binding: UnionActivityGuardianBeastBinding
    private var session: ThirdH5Instance? = null

    /** Shown by the web client when the main page fails to load. */
    var errorView: View? = null
        private set

    override fun fitsSystemWindows() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UnionActivityGuardianBeastBinding.inflate(layoutInflater)
        setContentView(binding.root)
        errorView = binding.noDataLayout
        binding.noDataLayout.visibility = View.GONE
        binding.titleBar.backButton.setOnClickListener { onBackPressed() }
        val url = intent.getStringExtra("WEB_URL")
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        loadPage(url)
    }

    private fun loadPage(url: String) {
        val callback = object : PageCallback() {
            override fun onPageError(error: String) {
                setLoading(false)
                binding.noDataLayout.visibility = View.VISIBLE
            }

            override fun callJs(methodName: String, params: String) {
                session?.callJs(methodName, params)
            }
        }
        val instance = ThirdH5Instance.create(
            this, ThirdH5Config(PAGE_ID, url), WebViewConfig2.DEFAULT,
            UnionGuardianBeastBridge(lifecycleProvider), callback
        )
        session = instance
        binding.webviewContainer.addView(
            instance.webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        setLoading(true)
        instance.loadUrl()
        instance.webView.webViewClient = GuardianWebViewClient(instance.webView.webViewClient, this, instance)
    }

    fun setLoading(loading: Boolean) {
        if (loading) showLoading() else hideLoading()
    }

    /**
     * URLs this page handles itself before the app's routes; the guardian page has none of its
     * own, so every URL goes on to the routes and the web.
     */
    fun handleSpecialUrl(url: String?, webView: WebView): Boolean = false

    override fun onResume() {
        super.onResume()
        session?.resume()
    }

    override fun onPause() {
        session?.pause()
        super.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val webView = session?.webView
        if (webView != null && webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        session?.destroy()
        session = null
        super.onDestroy()
    }
}
