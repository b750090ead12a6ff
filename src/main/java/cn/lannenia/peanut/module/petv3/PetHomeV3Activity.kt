/*
 * A full activity hosts the same PetHomeV3WebDelegate that PetHalfDialog uses, working directly
 * with the activity's own views. onParseBundle picks the URL and title, derives the full-screen,
 * color and status-bar flags from URL substrings, and adds page_source; it finishes the activity
 * when the URL is empty. onCreate then builds the delegate in initViews and installs the back
 * interceptor, whose handlers ask JS first, then the delegate's fallback, and finish the activity
 * only when no controller exists. Key-up events, activity results, pause and resume are forwarded
 * to the interceptor or the delegate, and onDestroy releases both.
 */
package cn.lannenia.peanut.module.petv3

import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.back.BackPressInterceptor
import cn.lannenia.common.utils.UriUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.petv3.PetOwnerTypes.PetAssistantOwner
import cn.lannenia.common.utils.KeyboardUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import com.lannenia.base.view.IconButtonTextView
import app.util.Logger2

/**
 * 宠物 V3 主页：承载 H5，与 [PetHalfDialog] 共用 [PetHomeV3WebDelegate]。
 */
@Route(path = "/me/pet_home_v3")
class PetHomeV3Activity : BaseActivity() {

    private var webTitle: String = ""
    private var webUrl: String = ""
    private var isFullScreen: Boolean = false
    /**
     * Set from "color=1" and selects button type 3 instead of 1 for the title-bar back button.
     */
    private var isColorStyle: Boolean = false
    /**
     * Set from "style=1"; statusBarDark returns its inverse.
     */
    private var isLightStatusBar: Boolean = false

    private var titleView: TextView? = null
    private var noDataView: LinearLayout? = null
    private var h5Controller: PetHomeV3WebDelegate? = null
    private var owner: PetAssistantOwner = PetAssistantOwner.PROFILE_PAGE
    private var backPressInterceptor: BackPressInterceptor? = null

    override fun fitsSystemWindows(): Boolean {
        // Returns false for URLs that contain the full-screen marker.
        return !isFullScreen
    }

    override fun isSetStatusBar(): Boolean {
        return true
    }

    override fun statusBarDark(): Boolean {
        return !isLightStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFormat(PixelFormat.TRANSLUCENT)
        setContentView(R.layout.activity_pet_v3_home)
        KeyboardUtils.adjustSoftInput(window)
        initViews()
        // Installed after initViews, so the controller normally exists; when loading was skipped,
        // back presses finish the activity.
        installBackInterceptor()
    }

    override fun onDestroy() {
        // The interceptor is released before the WebView is destroyed, and view references are
        // dropped before the base class's onDestroy.
        backPressInterceptor?.release()
        backPressInterceptor = null
        h5Controller?.destroyWebView()
        h5Controller = null
        titleView = null
        noDataView = null
        super.onDestroy()
    }

    override fun onParseBundle(bundle: Bundle?) {
        super.onParseBundle(bundle)
        try {
            webTitle = bundle?.getString("webTitle", "") ?: ""
            // The first non-null key wins, in the order WEB_URL, webUrl, url; an empty WEB_URL
            // therefore finishes the activity even if url is set.
            webUrl = bundle?.getString("WEB_URL")
                ?: bundle?.getString("webUrl")
                ?: bundle?.getString("url").orEmpty()
            // This checks for empty, not blank, so a whitespace-only URL gets past here, and
            // initViews then skips loading.
            if (webUrl.isEmpty()) {
                finish()
                return
            }
            isFullScreen = webUrl.contains(FULL_SCREEN_PARAM)
            isColorStyle = webUrl.contains("color=1")
            isLightStatusBar = webUrl.contains("style=1")
            // Unlike the dialog, no openId is added to the URL, only page_source, which defaults
            // to "0".
            val pageSource: String = bundle?.getString("page_source", "0") ?: "0"
            Logger2.logVerbose("pet_h5_tag", "PetHomeV3Activity======> pageSource=$pageSource")
            val urlWithSource = UriUtils.setKeyIfAbsentOrEmpty(webUrl, "page_source", pageSource)
            if(urlWithSource.isNullOrEmpty() == false)
            {
                webUrl = urlWithSource
            }
            // The owner comes from the intent extras rather than from the parsed bundle.
            val ownerName = intent.getStringExtra("pet_h5_owner")
            val owner = ownerName?.let {
                runCatching {
                    PetAssistantOwner.valueOf(it)
                }.getOrNull()
            } ?: PetAssistantOwner.PROFILE_PAGE
            this.owner = owner
            Logger2.logVerbose("pet_h5_tag", "PetHomeV3Activity======> $webUrl owner=$owner")
        } catch (t: Throwable) {
            // 解析失败时保留已解析的值
        }
    }

    private fun initViews() {
        if (webUrl.isBlank()) return
        val mTitleBar: ViewGroup? = findViewById(R.id.include_title_bar)
        val ibtnBack: IconButtonTextView? = findViewById(R.id.btn_back)
        // This button calls the base onBackPressed directly and does not go through the JS and
        // delegate back path that the interceptor uses.
        ibtnBack?.setOnClickListener { super.onBackPressed() }
        if (isFullScreen) {
            mTitleBar?.visibility = View.GONE
        } else {
            ibtnBack?.setButtonType(if (isColorStyle) 3 else 1)
            mTitleBar?.visibility = View.VISIBLE
        }
        titleView = findViewById(R.id.tv_title)
        noDataView = findViewById(R.id.ll_nodata)
        val webviewContainer = findViewById<ViewGroup>(R.id.webview_container)
        val host = object : PetHomeV3WebDelegate.Host {
            override fun hostActivity(): PetHomeV3Activity = this@PetHomeV3Activity
            override fun hostFragment(): Fragment? = null
            override fun hostFragmentManager(): FragmentManager = supportFragmentManager
            override fun getLifecycleProvider(): lifecycle.LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent> = this@PetHomeV3Activity.getLifecycleProvider()
            override fun ownerType(): PetAssistantOwner = this@PetHomeV3Activity.owner

            override fun closePage() {
                this@PetHomeV3Activity.finish()
            }
        }
        // The non-null assertion throws if the layout has no webview_container; titleView and
        // noDataView may be null.
        val controller = PetHomeV3WebDelegate(host, titleView, noDataView, webviewContainer!!)
        controller.loadPage(webTitle, webUrl)
        h5Controller = controller
    }

    // ======== 按键 / Activity 生命周期转发给 H5 ========

    private fun installBackInterceptor() {
        backPressInterceptor?.release()
        backPressInterceptor = BackPressInterceptor.install(
            owner = this,
            options = BackPressInterceptor.Options(
                interceptSystemBack = true,
            ),
            handler = object : BackPressInterceptor.Handler {
                override fun onSoftKeyboardEscape(): Boolean {
                    // JS may consume the press first; otherwise the delegate's fallback runs, or
                    // the activity finishes when no controller exists. The event is always
                    // reported as handled, and both handlers share this logic.
                    if (h5Controller?.tryJsBack() == true) return true
                    val controller = h5Controller
                    if (controller != null) {
                        controller.onBackPressedFallback()
                    } else {
                        finish()
                    }
                    return true
                }

                override fun onBackPressed(): Boolean {
                    if (h5Controller?.tryJsBack() == true) return true
                    val controller = h5Controller
                    if (controller != null) {
                        controller.onBackPressedFallback()
                    } else {
                        finish()
                    }
                    return true
                }
            },
        )
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Key-up events are offered to the interceptor first, and reach the base class only when
        // it does not report them as handled.
        if (backPressInterceptor?.handleKeyUp(keyCode, event) == true) return true
        return super.onKeyUp(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        h5Controller?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        h5Controller?.onHostPause()
    }

    override fun onResume() {
        super.onResume()
        h5Controller?.onHostResume()
    }

    companion object {
        private const val FULL_SCREEN_PARAM = "is_full_screen=1"
    }
}
