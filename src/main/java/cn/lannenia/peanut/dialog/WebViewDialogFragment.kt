/*
 * Shows a web page inside a dialog whose look, size and position come from the page URL passed in
 * the arguments. onCreate reads the URL, and onViewCreated derives flags from it and builds a
 * WebViewDelegate that loads the page and reports title changes, failures, close requests and gift
 * events back through a callback. onDestroyView tears that delegate down. isPopup chooses between
 * a centred popup and a bottom sheet, which sets the window style and gravity and decides whether
 * a global layout listener pads the content while the keyboard is open. onResume and onPause
 * report page start and end to analytics with the URL and the latest title.
 */
package cn.lannenia.peanut.dialog

import analytics2.AnalyticsReporter
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LotterySendGiftBean
import cn.lannenia.peanut.bean.URLBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.webview.WebViewDelegate
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.util.DensityUtils
import kotlin.jvm.JvmStatic
import kotlin.math.min
import app.ui.binding.WebviewDialogBinding

class WebViewDialogFragment : BaseDialogFragment(), View.OnClickListener {
    private var url: String = ""
    private var title: String? = ""
    private lateinit var binding: WebviewDialogBinding
    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    /**
     * Only initData sets this, and only ever to true; isNotFullScreen reads it.
     */
    private var isFullScreen: Boolean = false
    private var isColorMode: Boolean = false
    private lateinit var webViewDelegate: WebViewDelegate
    /**
     * Visible frame height from the first layout pass, where zero means not yet measured;
     * adjustPaddingForKeyboard never changes it after that, so it stays the baseline.
     */
    private var lastLayoutHeight: Int = 0

    /**
     * Uses substring checks on the whole URL rather than parsed parameters; an empty URL leaves
     * both flags false.
     */
    private fun initData() {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("is_full_screen=1")) {
                isFullScreen = true
            }
            isColorMode = url.contains("color=1")
        }
    }

    private fun initWebView() {
        // Needs the binding from onCreateView. The callback stores title for the analytics events,
        // shows emptyLayout when loading fails and hides it again when navigation is blocked,
        // ignoring the movable flag.
        webViewDelegate = WebViewDelegate(requireActivity(), this, binding.webView, object : WebViewDelegate.SimpleCallback() {
            override fun onTitleReceived(title: String?) {
                this@WebViewDialogFragment.title = title
            }

            override fun onLotteryGiftSent(lotterySendGiftBean: LotterySendGiftBean, targetUid: Long) {
                // Hands the gift back to the delegate along with webContainer and closeImage as
                // the views it should use.
                webViewDelegate.playLotteryGift(lotterySendGiftBean, targetUid, binding.webContainer, binding.closeImage)
            }

            override fun onCloseRequested() {
                dismissAllowingStateLoss()
            }

            override fun onLoadFailed() {
                binding.emptyLayout.visibility = View.VISIBLE
            }

            override fun onNavigationBlocked(movable: Boolean) {
                binding.emptyLayout.visibility = View.GONE
            }
        }, url)
        webViewDelegate.loadPageUrl(url, true)
        webViewDelegate.loadUrl(url)
        binding.backButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        // The back and close buttons stay hidden unless the URL contains lb=1 or rc=1
        // respectively.
        binding.backButton.visibility = if (url.contains("lb=1")) View.VISIBLE else View.GONE
        binding.closeButton.visibility = if (url.contains("rc=1")) View.VISIBLE else View.GONE
        binding.emptyLayout.setOnClickListener(this)
    }

    /**
     * URLs with popup=2 get the no-background style, and every other URL gets the bottom-animation
     * style.
     */
    override fun getStyle(): Int {
        if (isPopup()) {
            return R.style.no_background_dialog
        }
        return R.style.trans_dialog_bottom_anim
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results reach the delegate; cancelled or failed results stop here.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        webViewDelegate.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> webViewDelegate.handleBackPressed()
            R.id.iv_close -> dismiss()
            // Tapping the empty placeholder hides it and retries loading the same url.
            R.id.ll_nodata -> {
                binding.emptyLayout.visibility = View.GONE
                webViewDelegate.loadUrl(url)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to the empty string, which requests dismissal.
        url = arguments?.getString("WEB_URL", "") ?: ""
        if (url.isEmpty()) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebviewDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Removes the same layoutListener instance that onViewCreated added under the same isPopup
     * check, then releases the delegate before calling the base class.
     */
    override fun onDestroyView() {
        if (!isPopup()) {
            dialog?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
        webViewDelegate.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        webViewDelegate.pauseWebView()
        // Pairs with the start event in onResume; title is whatever the delegate last reported,
        // which may still be empty or null.
        if (url.isNotEmpty()) {
            AnalyticsReporter.reportFragmentPageEndWithExtra(
                this,
                -3111,
                40,
                "",
                gson.toJson(URLBean(url, title))
            )
        }
    }

    override fun onResume() {
        super.onResume()
        webViewDelegate.resumeWebView()
        CommonUtils2.hideSoftInput(binding.webView)
        if (url.isNotEmpty()) {
            AnalyticsReporter.reportFragmentPageStartFull(
                this,
                -3111,
                40,
                "",
                gson.toJson(URLBean(url, title)),
                0,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initData must set the flags first, initWebView creates webViewDelegate,
        // and registerEvents needs that delegate to exist.
        initData()
        initWebView()
        if (!isPopup()) {
            dialog?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        }
        webViewDelegate.registerEvents()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Width is wp times the screen width, capped at the screen width, and height is that width
        // times ratio, capped at the screen height. On a 1080x2340 screen with neither parameter
        // the dialog is 1080 by 648; wp=0.8 gives 864 by 518 (518.4 truncated); ratio=3 gives
        // 3240, capped to 2340.
        val uri = Uri.parse(url)
        val widthPercent = uri.getUriParam("wp")?.toFloatOrNull() ?: 1f
        val ratio = uri.getUriParam("ratio")?.toFloatOrNull() ?: 0.6f
        val widthScreen = DensityUtils.getScreenWidth(context)
        val heightScreen = DensityUtils.getScreenHeight(context)
        val maxWidth = min((widthScreen * widthPercent).toInt(), widthScreen)
        val computeHeight = (maxWidth * ratio).toInt()
        val maxHeight = min(computeHeight, heightScreen)
        attributes.width = maxWidth
        attributes.height = maxHeight
        attributes.gravity = if (isPopup()) Gravity.CENTER else Gravity.BOTTOM
    }

    /**
     * Kept in a property so the identical instance can be removed in onDestroyView.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        adjustPaddingForKeyboard(this@WebViewDialogFragment)
    }

    private fun adjustPaddingForKeyboard(it: WebViewDialogFragment) {
        val visibleBounds = Rect()
        it.dialog?.window?.decorView?.getWindowVisibleDisplayFrame(visibleBounds)

        // The first call only records the baseline height.
        if (it.lastLayoutHeight == 0) {
            it.lastLayoutHeight = visibleBounds.height()
            return
        }
        // Determine if the keyboard is visible or not
        if (it.lastLayoutHeight != visibleBounds.height()) {
            // Any change from the baseline, not only a shrink, adds 80dp of bottom padding, and
            // returning to the baseline height clears it.
            it.binding.contentLayout.setPadding(0, 0, 0, UiUtils.dpToPx(80))
        } else {
            it.binding.contentLayout.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Checks the URL fragment first, parsed as its own URI so that its query parameters count. It
     * falls back to the main query when the fragment is absent, lacks the key or holds an empty
     * value.
     */
    fun Uri.getUriParam(key: String): String? {
        var value = if (!fragment.isNullOrEmpty()) {
            Uri.parse(fragment).getQueryParameter(key)
        } else {
            null
        }
        if (value.isNullOrEmpty()) {
            value = getQueryParameter(key)
        }
        return value
    }

    val isNotFullScreen: Boolean
        get() = !isFullScreen

    /**
     * Uses the same fragment-then-query lookup as getUriParam for the popup key. Only the exact
     * value 2 counts, and a missing value compares unequal.
     */
    fun isPopup(): Boolean {
        val uri = Uri.parse(url)
        var popup: String? = null
        if (!uri.fragment.isNullOrEmpty()) {
            popup = Uri.parse(uri.fragment).getQueryParameter("popup")
        }
        if (popup.isNullOrEmpty()) {
            popup = uri.getQueryParameter("popup")
        }
        return TextUtils.equals(popup, "2")
    }

    companion object FragmentLauncher {
        @JvmStatic
        fun showDialog(url: String?, mFragmentManager: FragmentManager) {
            if (!url.isNullOrEmpty()) {
                val dialog = WebViewDialogFragment()
                dialog.arguments = bundleOf(
                    "WEB_URL" to url,
                )
                dialog.show(mFragmentManager, WebViewDialogFragment::class.java.name)
            }
        }
    }
}
