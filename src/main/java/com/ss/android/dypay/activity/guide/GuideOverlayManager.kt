/*
 * Shows a banner at the top of the screen in one of two forms. The floating form is a system
 * window, guideContainer, added through WindowManager; it is used in portrait when overlay
 * permission is granted and a WindowManager exists. Otherwise the inline form, anchorView inside
 * the activity layout, is used. showFloatingGuide and showInlineGuide render the text and animate
 * it in. handleConfigChange moves the banner between the two forms on rotation, using the saved
 * titleText and descText. dismiss removes both forms, cancels timeoutRunnable, logs a close event
 * only if a banner was visible, and clears the saved state.
 */
package com.ss.android.dypay.activity.guide

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import com.ss.android.dypay.R
import com.ss.android.dypay.base.log.PayLogger

import java.lang.ref.WeakReference

import org.json.JSONObject

internal class GuideOverlayManager(
    activity: Activity
) {
    val appContext = activity.applicationContext
    /**
     * Held weakly so the manager does not keep a finished activity alive; methods that need it
     * return early once it has been collected.
     */
    val activityRef: WeakReference<Activity?> = WeakReference(activity)
    /**
     * A null WindowManager turns off the floating form, because showFloatingGuide and
     * handleConfigChange both require one.
     */
    val windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    /**
     * Looked up once at construction; if the layout lacks these views they stay null, and
     * showInlineGuide then returns false.
     */
    val anchorView = activity.findViewById<View?>(R.id.dypay_guide_overlay)
    val titleView = activity.findViewById<TextView?>(R.id.dypay_guide_title)
    val descView = activity.findViewById<TextView?>(R.id.dypay_guide_desc)
    var scene = ""
    /**
     * These hold the last texts shown so handleConfigChange can rebuild the banner in the other
     * form; dismiss resets them to empty.
     */
    var titleText = ""
    var descText = ""
    val seenScenes = linkedSetOf<String>()
    val handler = Handler(Looper.getMainLooper())
    /**
     * Non-null while the floating window is attached; isShowing and handleConfigChange use it to
     * tell the floating form from the inline one.
     */
    var guideContainer: View? = null
    var animator: ValueAnimator? = null
    /**
     * dismiss removes any pending post of this runnable, so a stale timeout cannot close a banner
     * that was shown later.
     */
    val timeoutRunnable = Runnable {
        dismiss("timeout")
    }

    /**
     * Moves the floating window from y = 0 to 52dp over 280 ms while fading alpha from 0 to 1; at
     * density 3 the end value is 156 px. Any earlier animator and view animation are cancelled
     * first so that two animations never write params at once. If updateViewLayout throws, the
     * animator cancels itself instead of failing again on every frame.
     */
    fun slideInOverlay(view: View, params: WindowManager.LayoutParams) {
        animator?.cancel()
        view.animate().cancel()
        view.translationY = 0f
        view.alpha = 0f
        animator = ValueAnimator.ofInt(0, dpToPx(view.context, 52)).apply {
            duration = 280
            interpolator = DecelerateInterpolator()
            addUpdateListener { valueAnimator ->
                val animatedValue = valueAnimator.animatedValue as Int
                val fraction = valueAnimator.animatedFraction
                params.y = animatedValue
                view.alpha = fraction
                try {
                    windowManager?.updateViewLayout(view, params)
                } catch (_: Throwable) {
                    valueAnimator.cancel()
                }
            }
            start()
        }
    }

    /**
     * Hides the description line when desc is empty so the title stands alone; null views are
     * skipped.
     */
    fun bindText(titleView: TextView?, descView: TextView?, title: String, desc: String) {
        titleView?.text = title
        descView?.apply {
            text = desc
            visibility = if (desc.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only views whose params are FrameLayout.LayoutParams are changed. In landscape the card is
     * 375dp wide and centred, unless less than 16dp of margin would remain. At density 2, a 760 px
     * screen gives 760 - 32 = 728 < 750, so the card goes full width; a 1600 px screen keeps a 750
     * px card. Portrait always uses full width pinned to the top.
     */
    fun applyGuideLayout(activity: Activity, view: View, isLandscape: Boolean) {
        val params = view.layoutParams as? FrameLayout.LayoutParams ?: return
        if (isLandscape) {
            val screenW = activity.resources.displayMetrics.widthPixels
            val cardWidth = dpToPx(activity, 375)
            if (screenW - dpToPx(activity, 16) < cardWidth) {
                params.width = FrameLayout.LayoutParams.MATCH_PARENT
            } else {
                params.width = cardWidth
            }
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        } else {
            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.TOP
        }
        view.layoutParams = params
    }

    /**
     * Does nothing when no banner is visible or the activity has been collected.
     */
    fun handleConfigChange(newConfig: Configuration) {
        if (!isShowing()) return
        val activity = activityRef.get() ?: return
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        val isOverlay = guideContainer != null
        // The floating form is preferred under the same conditions that showFloatingGuide checks
        // before adding its window.
        val shouldOverlay = !isLandscape && hasOverlayPermission() && windowManager != null
        // Switch between the floating window and the inline view when the preferred mode changes
        if (isOverlay != shouldOverlay) {
            if (isOverlay) {
                // Both transitions redraw without animation, using the saved texts, so the banner
                // does not replay its entrance on rotation.
                removeFloatingGuide()
                showInlineGuide(titleText, descText, false)
            } else {
                resetAnchorView()
                showFloatingGuide(activity, titleText, descText, false)
            }
            return
        }
        // The form is unchanged here: the floating window keeps its params, while the inline card
        // is laid out again for the new orientation.
        if (!isOverlay) {
            anchorView?.let { applyGuideLayout(activity, it, isLandscape) }
        }
    }

    fun hasOverlayPermission(): Boolean {
        return Settings.canDrawOverlays(appContext)
    }

    /**
     * Both removals do nothing when no banner is shown, and the close event is logged only if a
     * banner was visible beforehand, so repeated calls log at most once.
     */
    fun dismiss(reason: String) {
        val wasShowing = isShowing()
        handler.removeCallbacks(timeoutRunnable)
        removeFloatingGuide()
        resetAnchorView()
        if (wasShowing) {
            val extra = JSONObject().apply {
                try { put("scene", scene) } catch (_: Exception) {}
                try { put("close_reason", reason) } catch (_: Exception) {}
            }
            PayLogger.log("out_wallet_rd_guide_overlay_close", extra)
        }
        scene = ""
        titleText = ""
        descText = ""
    }

    /**
     * Truncates toward zero: 52dp at density 2.625 is 136.5, which becomes 136 px.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * The inline form counts as showing only while anchorView is VISIBLE; resetAnchorView sets it
     * to GONE.
     */
    fun isShowing(): Boolean {
        return guideContainer != null || anchorView?.visibility == View.VISIBLE
    }

    /**
     * Returns false without changing anything when anchorView is missing or the activity has been
     * collected. With animate, the card starts 114dp above its slot with alpha 0, then slides down
     * and fades in over 280 ms. Without it, translation and alpha take their final values at once.
     */
    fun showInlineGuide(title: String, desc: String, animate: Boolean): Boolean {
        val view = anchorView ?: return false
        val activity = activityRef.get() ?: return false
        val isLandscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        applyGuideLayout(activity, view, isLandscape)
        bindText(titleView, descView, title, desc)
        view.apply {
            clipToOutline = true
            outlineProvider = ViewOutlineProvider.BACKGROUND
            visibility = View.VISIBLE
            if (animate) {
                animate().cancel()
                translationY = -dpToPx(view.context, 114).toFloat()
                alpha = 0f
                animate().translationY(0f).alpha(1f).setDuration(280).setInterpolator(DecelerateInterpolator()).start()
            } else {
                translationY = 0f
                alpha = 1f
            }
        }
        return true
    }

    /**
     * Cancels the slide animator before removing the window, so its update listener stops calling
     * updateViewLayout on a detached view. Removal errors are ignored, and guideContainer is
     * cleared afterwards.
     */
    fun removeFloatingGuide() {
        val container = guideContainer ?: return
        animator?.cancel()
        animator = null
        container.animate().cancel()
        try {
            windowManager?.removeView(container)
        } catch (_: Throwable) {}
        guideContainer = null
    }

    /**
     * Returns the inline card to hidden with neutral translation and alpha, so a later
     * non-animated show does not inherit a half-finished slide.
     */
    fun resetAnchorView() {
        anchorView?.animate()?.cancel()
        anchorView?.visibility = View.GONE
        anchorView?.translationY = 0f
        anchorView?.alpha = 1f
    }

    /**
     * Returns false in landscape, without overlay permission, without a WindowManager, or when any
     * step throws; in the last case removeFloatingGuide undoes a partly added window.
     */
    fun showFloatingGuide(activity: Activity, title: String, desc: String, animate: Boolean): Boolean {
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) return false
        if (!hasOverlayPermission()) return false
        val wm = windowManager ?: return false
        return try {
            val inflater = LayoutInflater.from(activity)
            val innerView = inflater.inflate(R.layout.dypay_view_guide_overlay, null)
            // Relays configuration changes seen by the floating window to handleConfigChange.
            val container = object : FrameLayout(activity) {
                override fun onConfigurationChanged(newConfig: Configuration) {
                    super.onConfigurationChanged(newConfig)
                    handleConfigChange(newConfig)
                }
            }
            container.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            // The 8dp side padding insets the 62dp card from the screen edges inside a full-width
            // window.
            container.setPadding(dpToPx(activity, 8), 0, dpToPx(activity, 8), 0)
            innerView.apply {
                visibility = View.VISIBLE
                setBackgroundResource(R.drawable.dypay_bg_guide_overlay)
                clipToOutline = true
                outlineProvider = ViewOutlineProvider.BACKGROUND
                elevation = 0f
                translationZ = 0f
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    dpToPx(activity, 62)
                )
            }
            container.addView(innerView)
            // The text goes into the inflated card's own views, not into the activity's titleView
            // and descView.
            bindText(
                innerView.findViewById(R.id.dypay_guide_title),
                innerView.findViewById(R.id.dypay_guide_desc),
                title, desc
            )
            val screenWidth = FrameLayout.LayoutParams.MATCH_PARENT
            val params = WindowManager.LayoutParams().apply {
                width = screenWidth
                height = dpToPx(activity, 62)
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                dpToPx(activity, 52)
                format = PixelFormat.TRANSLUCENT
                // NOT_FOCUSABLE leaves key input with the app below, and NOT_TOUCH_MODAL lets
                // touches outside the window pass through. TYPE_APPLICATION_OVERLAY is the window
                // type that needs the permission checked above.
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                dimAmount = 0f
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                // The window starts at the very top; slideInOverlay or the non-animated branch
                // then moves it to 52dp.
                y = 0
            }
            // Assigned before addView so that removeFloatingGuide in the catch block can reach the
            // container if adding it, or any later step, throws.
            guideContainer = container
            wm.addView(container, params)
            // Hides the inline card so that both forms are never visible at once.
            anchorView?.visibility = View.GONE
            if (animate) {
                slideInOverlay(container, params)
            } else {
                params.y = dpToPx(activity, 52)
                container.alpha = 1f
                wm.updateViewLayout(container, params)
            }
            true
        } catch (_: Throwable) {
            removeFloatingGuide()
            false
        }
    }
}
