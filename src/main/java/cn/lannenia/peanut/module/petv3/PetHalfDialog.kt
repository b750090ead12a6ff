/*
 * Shows a web page in a dialog pinned to the bottom of the screen at 65% of its height, white and
 * clipped to a rounded outline whose bottom corners fall outside the view. onArgumentsReceived
 * reads the title, URL and owner and derives the display flags from the URL. onViewReady then
 * builds a PetHomeV3WebDelegate around this dialog's views through PetHalfDialogHost and installs
 * a back interceptor. Back presses go first to the page's JS, then to the delegate's fallback, and
 * the dialog is dismissed only when no controller exists. Pause, resume and activity results are
 * passed on to the delegate, and every dismiss posts the owner on EventBus.
 */
package cn.lannenia.peanut.module.petv3

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.ui.binding.PetHalfBinding
import cn.lannenia.common.back.BackPressInterceptor
import cn.lannenia.common.dialog.managerv2.BaseBindingDialogFragment
import cn.lannenia.common.utils.UriUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.petv3.PetOwnerTypes.PetAssistantOwner
import com.gyf.immersionbar.ImmersionBar
import mvp.BaseView
import lifecycle.LifecycleProvider
import org.greenrobot.eventbus.EventBus
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ScreenUtil
import pet2.PetOwnerHolder
import app.util.AppContextHolder
import app.util.Logger2
import kotlin.math.roundToInt

/**
 * 宠物 V3 底部半屏 H5 弹窗，高度为屏幕的 65%。
 */
class PetHalfDialog :
    BaseBindingDialogFragment<PetHalfBinding>() {

    companion object {
        private const val WEB_TITLE_KEY = "web_title"
        private const val URL_KEY = "url"
        /**
         * Matched as a plain substring anywhere in the URL, the same way as "color=1" and
         * "style=1".
         */
        private const val FULL_SCREEN_PARAM = "is_full_screen=1"

        /**
         * Only the title and URL are set here, so a dialog built this way reads page_source "0",
         * an empty openId and the PROFILE_PAGE owner unless the caller adds those keys to the
         * arguments.
         */
        fun newInstance(webTitle: String, webUrl: String): PetHalfDialog {
            return PetHalfDialog().apply {
                arguments = bundleOf(
                    WEB_TITLE_KEY to webTitle,
                    URL_KEY to webUrl,
                )
            }
        }

        /** Answers whether the outline step could be posted. */
        @JvmStatic
        fun setupRoundedOutline(binding: PetHalfBinding): Boolean {
            return binding.rootLayout.post { applyRoundOutline(binding) }
        }

        private fun applyRoundOutline(binding: PetHalfBinding) {
            // Any exception is swallowed without logging, and the dialog then keeps square
            // corners.
            runCatching {
                binding.rootLayout.outlineProvider = RoundOutlineProvider()
                binding.rootLayout.clipToOutline = true
            }
        }
    }

    private var webTitle: String = ""
    private var webUrl: String = ""
    private var isFullScreen: Boolean = false
    /**
     * Set from "color=1" in the URL and selects the white back icon.
     */
    private var isWhiteBarIcon: Boolean = false
    /**
     * Set from "style=1" in the URL; onResume turns off dark status bar text when it is true.
     */
    private var hasStyleFlag: Boolean = false
    private var owner: PetAssistantOwner = PetAssistantOwner.PROFILE_PAGE

    /**
     * Created in onViewReady and cleared in onBindingReleasing, so every use goes through a
     * null-safe call.
     */
    private var h5Controller: PetHomeV3WebDelegate? = null
    private var backPressInterceptor: BackPressInterceptor? = null

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWindowHeight(): Int {
        // Uses the application context when the fragment is not attached. For example, a screen
        // height of 2400 px gives 1560 px.
        val screenHeight = ScreenUtil.getScreenHeight(activity ?: AppContextHolder.getContext())
        return (screenHeight * 0.65f).roundToInt()
    }

    override fun isCanceledOnTouchOutside(): Boolean = false

    /**
     * The interceptor is released before the WebView is destroyed, and the field is cleared so
     * later back handling finds no controller.
     */
    override fun onBindingReleasing() {
        releaseBackInterceptor()
        h5Controller?.destroyWebView()
        h5Controller = null
    }

    override fun onViewReady() {
        // A plain rectangle; the rounded top corners come only from the outline set in onStart.
        val background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(android.graphics.Color.WHITE)
        }
        withBinding {
            rootLayout.background = background
        }

        // Returns before the interceptor or controller exist, so nothing needs releasing for a
        // blank URL.
        if (webUrl.isBlank()) {
            dismissAllowingStateLoss()
            return
        }

        // Installed before the controller exists, so a back press in this gap finds no controller
        // and dismisses the dialog.
        installBackInterceptor()

        withBinding {
            titleLayout.visibility = if (isFullScreen) View.GONE else View.VISIBLE
            questionIcon.visibility = View.GONE
            backIcon.setImageResource(
                if (isWhiteBarIcon) R.drawable.bar_icon_back_white else R.drawable.bar_icon_back_black
            )
            // The on-screen back icon uses handleBackPressed on the delegate, which is a different
            // path from the system back handlers below.
            backIcon.setOnClickListener { handleNativeBack() }
            // The host reads owner once at construction, so owner must already be parsed here.
            val host = PetHalfDialogHost(this@PetHalfDialog)
            val controller = PetHomeV3WebDelegate(host, homeTitleText, noDataLayout, webviewContainer)
            controller.loadPage(webTitle, webUrl)
            h5Controller = controller
        }
    }

    private fun releaseBackInterceptor() {
        backPressInterceptor?.release()
        backPressInterceptor = null
    }

    private fun installBackInterceptor() {
        // Releases any earlier interceptor so that repeated calls do not leave two installed.
        backPressInterceptor?.release()
        backPressInterceptor = BackPressInterceptor.installForDialog(
            owner = this,
            fallbackDialog = dialog,
            options = BackPressInterceptor.Options(
                consumeHardKey = true,
                debounceMillis = 300L,
                listenDialogKey = true,
            ),
            handler = object : BackPressInterceptor.Handler {
                override fun onSoftKeyboardEscape(): Boolean {
                    // Both handlers behave the same way: JS may consume the back press, otherwise
                    // the fallback runs, and the event is always reported as handled.
                    return if (notifyJsTryHandleBack()) true else {
                        closeBySystemBack()
                        true
                    }
                }

                override fun onBackPressed(): Boolean {
                    return if (notifyJsTryHandleBack()) true else {
                        closeBySystemBack()
                        true
                    }
                }
            },
        )
    }

    /**
     * 系统返回：交给 H5 控制器回退，无控制器时直接关闭。
     */
    private fun closeBySystemBack(): Boolean {
        // With a controller present, handled is always true after the fallback, so the dialog is
        // dismissed here only when there is no controller.
        val handled = h5Controller?.let {
            it.onBackPressedFallback()
            true
        } ?: false
        Logger2.logVerbose("pet_h5_tag", "PetHalfDialog closeBySystemBack handled=$handled")
        if (!handled) dismissAllowingStateLoss()
        return true
    }

    /**
     * 原生返回按钮：由 H5 控制器处理，未处理时直接关闭。
     */
    private fun handleNativeBack(): Boolean {
        // The dialog is dismissed when the delegate returns false or when no controller exists.
        val handled = h5Controller?.handleBackPressed() ?: false
        Logger2.logVerbose("pet_h5_tag", "PetHalfDialog handleNativeBack handled=$handled")
        if (!handled) dismissAllowingStateLoss()
        return true
    }

    /**
     * 仅通知 JS 是否消费返回，由拦截器决定是否关闭弹框。
     */
    private fun notifyJsTryHandleBack(): Boolean {
        val handled = h5Controller?.tryJsBack() ?: false
        Logger2.logVerbose("pet_h5_tag", "PetHalfDialog notifyJsTryHandleBack handled=$handled")
        return handled
    }

    override fun onAfterViewDestroyed() {
        // A second release is harmless, because the field is already null after
        // onBindingReleasing.
        releaseBackInterceptor()
    }

    override fun onArgumentsReceived(bundle: Bundle) {
        webTitle = bundle.getString(WEB_TITLE_KEY).orEmpty()
        webUrl = bundle.getString(URL_KEY).orEmpty()
        // The flags come from the URL as passed in, before openId and page_source are added. For
        // example, "…?style=1&color=1" gives a white back icon and hasStyleFlag true.
        isFullScreen = webUrl.contains(FULL_SCREEN_PARAM)
        isWhiteBarIcon = webUrl.contains("color=1")
        hasStyleFlag = webUrl.contains("style=1")
        val pageSource: String? = bundle.getString("page_source", "0")
        // The "openid" key is tried first and "openId" second; if neither is present, the value is
        // empty.
        var openId = bundle.getString("openid", "") ?: ""
        if (openId.length == 0) {
            openId = bundle.getString("openId", "") ?: ""
        }
        val urlOpenId = UriUtils.setKeyIfAbsentOrEmpty(webUrl, "openId", openId)
        // 追加 openId 失败时，page_source 追加到原始地址上
        val urlSource = if (urlOpenId.isNotEmpty()) {
            UriUtils.setKeyIfAbsentOrEmpty(urlOpenId, "page_source", pageSource.toString())
        } else {
            UriUtils.setKeyIfAbsentOrEmpty(webUrl, "page_source", pageSource.toString())
        }
        // If the result is null or empty, the original URL is kept.
        if(urlSource.isNullOrEmpty() == false)
        {
            webUrl = urlSource
        }
        val ownerName = bundle.getString("pet_h5_owner")
        // The name must match an enum constant exactly; a missing or unknown name falls back to
        // PROFILE_PAGE.
        val owner = ownerName?.let {
            runCatching {
                PetAssistantOwner.valueOf(it)
            }.getOrNull()
        } ?: PetAssistantOwner.PROFILE_PAGE
        this.owner = owner
        Logger2.logVerbose("pet_h5_tag", "PetHalfDialog======> $webUrl,owner=$owner")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        h5Controller?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Posted on every dismiss, including the blank-URL case, and before the base class's
        // handling.
        EventBus.getDefault().post(PetOwnerHolder(owner))
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        h5Controller?.onHostPause()
    }

    override fun onResume() {
        super.onResume()
        val immersionBar = ImmersionBar.with(this)
        // Status bar text is dark unless the URL contained "style=1".
        immersionBar.statusBarDarkFont(!hasStyleFlag, 0.2f)
        immersionBar.init()
        h5Controller?.onHostResume()
    }

    override fun onStart() {
        super.onStart()
        // Makes the window transparent so only the clipped rootLayout shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        withBinding {
            applyOutlineWhenLaidOut(this)
        }
    }

    private class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val w = view.width
            val h = view.height
            // 向下多出一段，规避底部圆角，内容贴到底
            val overflow = UiUtils.dp2px(20)
            val radius = UiUtils.dp2px(20)
            // For example, a 1080×1560 view at a density where 20 dp is 60 px gets the rect (0, 0,
            // 1080, 1620) with radius 60, so only the top two corners are visible.
            outline.setRoundRect(0, 0, w, h + overflow, radius.toFloat())
        }
    }

    private fun applyOutlineWhenLaidOut(binding: PetHalfBinding) {
        setupRoundedOutline(binding)
    }

    private class PetHalfDialogHost(
        private val dialog: PetHalfDialog,
    ) : PetHomeV3WebDelegate.Host {
        /**
         * requireActivity throws when the dialog is not attached, so the host has to be built
         * while it is attached, as it is in onViewReady.
         */
        private val activity: FragmentActivity = dialog.requireActivity()
        private val owner: PetAssistantOwner = dialog.owner

        override fun ownerType(): PetAssistantOwner = owner

        override fun hostActivity(): FragmentActivity = activity

        override fun hostFragment(): PetHalfDialog = dialog

        override fun hostFragmentManager(): FragmentManager = dialog.childFragmentManager

        /**
         * The dialog's requests are bound to the lifecycle of the screen it is shown on.
         */
        override fun getLifecycleProvider(): LifecycleProvider<*> = (activity as BaseView<*>).lifecycleProvider

        override fun closePage() {
            dialog.dismissAllowingStateLoss()
        }
    }
}
