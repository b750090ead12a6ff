/*
 * Base activity for the pay screens that keeps ActivityStack in step with its lifetime. Each
 * instance is added to ActivityStack in onCreate and removed in finish and again in onDestroy.
 * onCreate sets the order: inflate the subclass layout, set up the window, then call onInit. This
 * way onInit can rely on the views and window flags that setupWindow prepared.
 */
package com.ss.android.dypay.activity

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.ss.android.dypay.base.ActivityStack
import com.ss.android.dypay.miniapplog.util.CommonUtils2

abstract class DyPayBaseActivity : Activity() {
    @JvmField
    var contentView: ViewGroup? = null

    @JvmField
    var landscape = false

    override fun finish() {
        super.finish()
        ActivityStack.stack.remove(this)
    }

    open fun setupWindow() {
        val sdkInt = Build.VERSION.SDK_INT
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = 0
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // landscape is read before it is recomputed below, so on the first call from onCreate it
        // is still false and the cutout mode is left unchanged.
        if (landscape && sdkInt >= 28) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }

        // On the first call contentView is still null, because it is only assigned at the end of
        // this method.
        CommonUtils2.setupImmersiveStatusBar(this, contentView, true, !landscape)

        val displayMetrics = resources.displayMetrics
        // Landscape means the display is wider than tall: for example, 2400 by 1080 pixels gives
        // true.
        landscape = displayMetrics.widthPixels > displayMetrics.heightPixels

        // Takes the first child of the content frame, which is the root of the subclass layout, as
        // contentView for later status-bar handling.
        val rootView = getWindow().decorView.findViewById<View>(android.R.id.content) as ViewGroup?
        if (rootView != null && rootView.childCount > 0) {
            contentView = rootView.getChildAt(0) as? ViewGroup
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun onInit(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.stack.add(this)
        val id = getLayoutId()
        // The layout must be set before setupWindow, which looks up views in it.
        setContentView(id)
        setupWindow()
        onInit(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.stack.remove(this)
    }
}
