/*
 * Shows a small back button that returns the user to the target named by backUrl, either as a
 * system overlay window when overlay permission is granted or as a child of a given container
 * otherwise. show picks the mode, and createBackView inflates the button and fills its icon and
 * text from AdBackHelper.resolveAdApp. The overlay mode keeps at most one button through backView,
 * and the container mode at most one per group through the "ads_back_tag" view tag. An accepted
 * click runs backAction, opens backUrl, removes the button and clears backUrl, so hasBackUrl then
 * returns false until backUrl is set again.
 */
package cn.lannenia.peanut.module.ads

import ad.AdBackHelper
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.SystemClock
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import app.util.AppContextHolder
import app.util.DensityUtils
import app.util.Logger2
import app.util.ViewUtils

/**
 * ads return
 */
@SuppressLint("StaticFieldLeak", "ObsoleteSdkInt")
object AdsReturnHelper {
    const val TAG = "ads_return_helper_tag"
    /**
     * Built once on first use. It anchors the overlay at the bottom-start corner, 160dp up, the
     * same spot that containerParams gives the in-layout button. TYPE_APPLICATION_OVERLAY is why
     * the overlay path is gated by canDrawOverlays.
     */
    val floatParams: WindowManager.LayoutParams by lazy { buildFloatParams() }
    val containerParams: FrameLayout.LayoutParams by lazy { buildContainerParams() }
    /**
     * Kept across calls so removeFloatView removes backView through the same WindowManager that
     * added it; it is assigned only once, by ensureWindowManager.
     */
    private var windowManager: WindowManager? = null
    /**
     * The overlay button currently attached to the window, or null; while it is non-null,
     * showFloatView adds no second button.
     */
    private var backView: View? = null

    /**
     * Target passed to AdBackHelper; when it is null or empty no button is shown, and each handled
     * click resets it to null.
     */
    @JvmStatic
    var backUrl: String? = null
    /**
     * elapsedRealtime of the last accepted click, shared by every button created here.
     */
    private var lastActionTime = 0L

    /**
     * Optional hook that runs before the mode-specific click handling on each accepted click.
     */
    @JvmStatic
    var backAction: (() -> Unit)? = null

    @JvmStatic
    fun runBackAction() {
        backAction?.invoke()
    }

    // init params
    private fun buildFloatParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM or Gravity.START
            x = 0
            y = DensityUtils.dpToPx(AppContextHolder.getContext(), 160f)
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            format = PixelFormat.TRANSLUCENT
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        }
    }

    // container layout params
    private fun buildContainerParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.START
            val context = AppContextHolder.getContext()
            leftMargin = 0
            bottomMargin = DensityUtils.dpToPx(context, 160f)
        }
    }

    // back view
    @JvmStatic
    @SuppressLint("InflateParams")
    fun createBackView(context: Context, action: () -> Unit): View {
        // Inflated with a null parent, so its layout params come from the caller's addView call
        // (floatParams or containerParams).
        val view = LayoutInflater.from(context).inflate(R.layout.layout_ad_back, null)
        view.setOnClickListener {
            // The debounce is checked before both actions, so a double tap within 800ms opens the
            // target only once.
            if (!isDebounced()) {
                runBackAction()
                action.invoke()
            }
        }
        // When resolveAdApp returns null, the view keeps the icon and text from its layout.
        AdBackHelper.resolveAdApp(backUrl)?.let { obj ->
            val icon = view.findViewById<ImageView>(R.id.adBackIcon)
            val tip = view.findViewById<TextView>(R.id.adBackTxt)
            // An icon value of 0 hides the ImageView; any other value is loaded through
            // ImageLoader.
            if (obj.icon != 0) {
                ViewUtils.setVisibility(icon, View.VISIBLE)
                ImageLoader.getInstance().show(context, icon, obj.icon)
            } else {
                ViewUtils.setVisibility(icon, View.GONE)
            }
            tip.text = obj.txt
        }
        return view
    }

    // remove
    @JvmStatic
    fun dismiss(group: ViewGroup? = null) {
        // Clears both modes in one call: first the overlay, then the tagged child of group when a
        // group is given.
        Logger2.logi(TAG, "dismiss")
        removeFloatView()
        group?.findViewWithTag<View>("ads_back_tag")?.let {
            group.removeView(it)
        }
    }

    // remove float
    @JvmStatic
    fun removeFloatView() {
        backView?.let {
            windowManager?.removeView(it)
        }
        // Reset even when windowManager is null, so a later showFloatView call can create a new
        // view.
        backView = null
    }

    @JvmStatic
    fun hasBackUrl(): Boolean {
        // Checked first so that resolveAdApp is only reached with a non-empty url.
        if (!isBackUrlSet()) {
            Logger2.logi(TAG, "hasBackUrl return")
            return false
        }
        return AdBackHelper.resolveAdApp(backUrl) != null
    }

    // ensure window manager
    @JvmStatic
    fun ensureWindowManager(context: Context) {
        if (windowManager == null) {
            windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
    }

    @JvmStatic
    fun isBackUrlSet(): Boolean {
        return !backUrl.isNullOrEmpty()
    }

    // whether drawing over other apps is allowed
    @JvmStatic
    fun canDrawOverlays(context: Context) = try {
        // Any throwable from the settings lookup counts as no permission, which sends show down
        // the container path.
        Settings.canDrawOverlays(context)
    } catch (_: Throwable) {
        false
    }

    // debounce repeated clicks
    @JvmStatic
    fun isDebounced(intervalMs: Long = 800L): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Example: lastActionTime = 10000 and a click at 10500 gives 500 < 800, so the click is
        // ignored and lastActionTime is left unchanged; a click at 10900 gives 900, so it is
        // accepted and becomes the new reference.
        if (now - lastActionTime < intervalMs) return true
        lastActionTime = now
        return false
    }

    // show back view
    @JvmStatic
    fun show(context: Context, container: ViewGroup) {
        // Any Activity whose class simple name contains "UriSchemeProcessActivity" gets no button.
        if (context is Activity && context.javaClass.simpleName.contains("UriSchemeProcessActivity")) {
            Logger2.logi(TAG, "show return,uri scheme page...")
            return
        }
        // check back url
        if (hasBackUrl()) {
            if (canDrawOverlays(context)) {
                Logger2.logi(TAG, "showFloatView")
                // float
                showFloatView(context)
            } else {
                Logger2.logi(TAG, "showInContainer")
                // container
                showInContainer(context, container)
            }
            // lifecycle
            if (context is LifecycleOwner) {
                // On destroy, both the overlay and the tagged child of this same container are
                // removed.
                context.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        dismiss(container)
                    }
                })
            }
        }
    }

    // show float view
    @JvmStatic
    fun showFloatView(context: Context) {
        // Checked again here because showFloatView is public and can be called without going
        // through show.
        if (!canDrawOverlays(context)) return
        if (backView != null) return
        ensureWindowManager(context)
        backView = createBackView(context) {
            onFloatBackClick(context)
        }
        windowManager?.addView(backView, floatParams)
    }

    // float back click
    private fun onFloatBackClick(context: Context) {
        // Opens the url before clearing it; once it is cleared, hasBackUrl is false and later show
        // calls do nothing.
        AdBackHelper.openBackUrl(context, backUrl)
        removeFloatView()
        backUrl = null
    }

    // show container view
    @JvmStatic
    fun showInContainer(context: Context, group: ViewGroup) {
        // findViewWithTag searches group and its descendants, so calling show again adds no second
        // button.
        if (group.findViewWithTag<View>("ads_back_tag") != null) return
        createBackView(context) {
            handleContainerBack(context, group)
        }.apply {
            // dismiss and the check above use this tag to find the view.
            tag = "ads_back_tag"
        }.let {
            group.addView(it, containerParams)
        }
    }

    // container back click
    private fun handleContainerBack(context: Context, group: ViewGroup) {
        AdBackHelper.openBackUrl(context, backUrl)
        dismiss(group)
        backUrl = null
    }
}
