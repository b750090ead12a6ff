/*
 * Makes an activity's window draw edge to edge behind transparent status and navigation bars.
 * makeStatusBarTransparent runs the steps in order. It clears the window background and dim, sets
 * the layout-stable, fullscreen, hide-navigation and light-bar visibility flags with transparent
 * bar colors, and adds translucent window flags through a branch chosen from the lowercased
 * manufacturer name. Last, it has the window draw the system bar backgrounds.
 * isTransparentBarsApplied checks afterwards whether any of those layout flags and any translucent
 * flag are present.
 */
package cn.lannenia.peanut.util

import android.app.Activity
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import java.util.Locale

object StatusBarHelper {

    fun isTransparentBarsApplied(activity: Activity): Boolean {
        val w = activity.window
        // 是否已设置沉浸式布局标志
        val inv = w.decorView.systemUiVisibility
        // Both checks use != 0, so one layout flag plus one translucent flag is enough to return
        // true; for example LAYOUT_STABLE with only TRANSLUCENT_STATUS passes.
        val hasLayoutFlags = (inv and (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) != 0
        // 窗口是否带有透明系统栏标志
        val hasTransparentFlags =
            (w.attributes.flags and (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)) != 0
        return hasLayoutFlags && hasTransparentFlags
    }

    fun resetWindowBackground(window: Window) {
        // 去掉窗口背景
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Setting null after the transparent resource replaces it, so the window ends with no
        // background drawable at all.
        window.setBackgroundDrawable(null)
    }

    fun setTransparentSystemBars(window: Window) {
        val decor = window.decorView
        // Assignment replaces any visibility flags set before, rather than adding to them; the
        // light flags ask for dark bar icons.
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        // Bar colors are set only from Lollipop on; below that only the visibility flags take
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
        }
    }

    /**
     * 统一应用“沉浸 + 透明”所需的 window flag（兼容多厂商）
     */
    fun applyVendorTranslucent(window: Window, activity: Activity) {
        // Matching is by substring, checked top to bottom, so the first brand found wins, and a
        // name containing none of them gets the generic flags; the activity parameter is not used.
        val m = Build.MANUFACTURER.lowercase(Locale.ROOT)
        when {
            m.contains("samsung") -> applySamsungTranslucent(window)
            m.contains("huawei") -> applyHuaweiTranslucent(window)
            m.contains("xiaomi") -> applyXiaomiTranslucent(window)
            m.contains("oppo") -> applyOppoTranslucent(window)
            m.contains("vivo") -> applyVivoTranslucent(window)
            m.contains("oneplus") -> applyOnePlusTranslucent(window)
            else -> applyGenericTranslucent(window)
        }
    }

    fun applyFullScreenDrawFlags(window: Window) {
        // Below Lollipop the format and flags stay as they were.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
        window.setFormat(PixelFormat.TRANSLUCENT)
        // 由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    /**
     * 标准 / 通用（未单独适配的厂商）
     */
    fun applyGenericTranslucent(window: Window) {
        // Below KitKat none of the vendor branches change anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.setFormat(PixelFormat.TRANSLUCENT)
    }

    fun applyHuaweiTranslucent(window: Window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // Also sets TRANSLUCENT_STATUS on the layout params and writes them back; this branch does
        // not set the pixel format, which applyFullScreenDrawFlags sets later from Lollipop on.
        val p = window.attributes
        p.flags = p.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        window.attributes = p
    }

    /**
     * Same steps as applyGenericTranslucent.
     */
    fun applyOnePlusTranslucent(window: Window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.setFormat(PixelFormat.TRANSLUCENT)
    }

    /**
     * Same steps as applyGenericTranslucent.
     */
    fun applyOppoTranslucent(window: Window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.setFormat(PixelFormat.TRANSLUCENT)
    }

    /**
     * Same steps as applyGenericTranslucent.
     */
    fun applySamsungTranslucent(window: Window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.setFormat(PixelFormat.TRANSLUCENT)
    }

    fun applyXiaomiTranslucent(window: Window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // 追加粘性沉浸式标志
        val immersiveFlag = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // ORs into the current visibility, so the flags set by setTransparentSystemBars are kept.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or immersiveFlag
    }

    fun applyVivoTranslucent(window: Window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // Same extra layout-params step as the Huawei branch, again without setting the pixel
        // format.
        val p = window.attributes
        p.flags = p.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        window.attributes = p
    }

    /**
     * [透明中间态]：业务页可单独调用
     */
    fun makeStatusBarTransparent(activity: Activity) {
        // The order matters: setTransparentSystemBars overwrites the visibility flags, so the
        // Xiaomi branch that adds IMMERSIVE_STICKY must run after it, or the sticky flag would be
        // lost.
        val win = activity.window
        // 1) 重置窗口背景
        resetWindowBackground(win)
        // 2) 透明系统栏
        setTransparentSystemBars(win)
        // 3) 厂商兼容层（沉浸式 + 透明 FLAG）
        applyVendorTranslucent(win, activity)
        // 4) 由窗口绘制系统栏背景
        applyFullScreenDrawFlags(win)
    }


}
