/*
 * Answers layout questions about an Android window: screen and content heights, on-screen
 * positions, full-screen flags, orientation, dp conversion, and above all whether a bottom
 * navigation bar is present and how tall it is. Most measurements compare the decor view's visible
 * display frame with the display's real metrics. The navigation bar checks combine those numbers
 * with framework dimension and boolean resources, decor child views, a system property, a Samsung
 * setting and the system UI flags. The object keeps two optional hooks, an immersion callback and
 * a dimension proxy, set through setNavBarCallback and setDimenProxy; once a proxy is set, dpToPx
 * uses it.
 */
package panel.display

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.effective.android.panel.R

object DisplayUtil {

    private fun getNavBarDimen(resources: Resources, dimen: String): Int {
        var navBarHeight = 0
        // Looks up a framework dimension by name in the android package; a missing resource (id 0)
        // yields 0 instead of throwing.
        val resourceId = resources.getIdentifier(dimen, "dimen", "android")
        if (resourceId > 0) {
            navBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        return navBarHeight
    }

    /**
     * 获取屏幕高度兼容方法
     */
    @Suppress("DEPRECATION")
    fun getScreenRealHeight(window: Window): Int {
        val context = window.context
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        // getRealMetrics reports the full display, including areas taken by system decorations.
        display.getRealMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    private fun getBottomBarHeight(window: Window): Int {
        // Gap below the visible display frame: real height minus frame height minus frame top,
        // e.g. 2400 - 2200 - 80 = 120.
        val bottomHeight: Int = (getScreenRealHeight(window) - getVisibleFrameHeight(window)
                - getVisibleTop(window))
        // A negative gap is clamped to 0.
        return if (bottomHeight < 0) {
            0
        } else bottomHeight
    }

    private fun hasNavBarConfig(context: Context): Boolean {
        val res = context.resources
        val resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android")
        if (resourceId != 0) {
            var hasNav = res.getBoolean(resourceId)
            // check override flag
            var sNavBarOverride: String? = null
            // The qemu.hw.mainkeys system property, read by reflection on the hidden
            // SystemProperties class, overrides the resource value: "1" forces false and "0"
            // forces true. Any other value, or a failed reflection call, keeps the resource value.
            try {
                val c = Class.forName("android.os.SystemProperties")
                val m = c.getDeclaredMethod("get", String::class.java)
                m.isAccessible = true
                sNavBarOverride = m.invoke(null, "qemu.hw.mainkeys") as? String
            } catch (e: Throwable) {
            }
            if ("1" == sNavBarOverride) {
                hasNav = false
            } else if ("0" == sNavBarOverride) {
                hasNav = true
            }
            return hasNav
        } else { // fallback
            // Without the resource, a device with no permanent menu key is taken to have a
            // navigation bar.
            return !ViewConfiguration.get(context).hasPermanentMenuKey()
        }
    }

    fun hasSystemUiFlag(window: Window, flag: Int): Boolean {
        val sysUiVisibility = window.decorView.systemUiVisibility
        // True only if every bit of flag is set in the decor view's systemUiVisibility; a
        // multi-bit flag with only some bits set gives false.
        return (sysUiVisibility and flag) == flag
    }

    /**
     * 判断当前页面是否为沉浸式
     */
    private fun checkCallback(): Boolean {
        return if (callback != null) {
            callback!!.isImmersive()
        } else false
    }

    /**
     * 判断底部虚拟导航栏是否可见
     */
    fun isNavigationBarVisible(context: Context, window: Window): Boolean {
        val res = context.resources
        val navBarHeight = getNavBarDimen(res, "navigation_bar_height")
        val navVisibleHeight = getBottomBarHeight(window) - navBarHeight
        // The standard bar height is subtracted first, so this is true only when the bottom gap
        // exceeds that height by more than 300 px, e.g. gap 1000 and bar 120 give 880.
        return navVisibleHeight > 300
    }

    /**
     * 检查是否存在虚拟按键栏
     */
    fun hasNavigationBarView(context: Context, window: Window) : Boolean {
        var result = false
        val rootViewGroup = window.decorView as ViewGroup?
        if (rootViewGroup != null) {
            val ccc = rootViewGroup.childCount
            // First pass: looks for a direct decor child that is VISIBLE and whose resource entry
            // name is navigationBarBackground. getResourceEntryName throws for ids with no entry;
            // the exception is caught so the scan goes on.
            for (i in 0 until ccc) {
                val view = rootViewGroup.getChildAt(i)
                val viewId = view.id
                if (viewId != View.NO_ID) {
                    try {
                        val resName: String = context.resources.getResourceEntryName(viewId)
                        if ("navigationBarBackground" == resName && rootViewGroup.getChildAt(i).visibility == View.VISIBLE) {
                            result = true
                        }
                    } catch (e2: Exception) {
                         e2.message
                    }
                }
            }
            if (!result) {
                // Second pass: looks for a visible view with id immersion_navigation_bar_view
                // anywhere under the decor.
                var immersionNavigationBar: View? = rootViewGroup.findViewById(R.id.immersion_navigation_bar_view)
                if (immersionNavigationBar != null && immersionNavigationBar.visibility == View.VISIBLE) {
                    result = true
                }
            }
        }
        if (!result) {
            // Third pass: infers the bar from the size of the bottom gap.
            result = isNavBarByHeight(context, window)
        }
        val local = if (Build.MANUFACTURER != null) Build.MANUFACTURER.trim { it <= ' ' } else ""
        val isSumsang = local.lowercase().contains("samsung")
        // On Samsung devices, a failed detection or a missing decor view is replaced by the config
        // resource check.
        if ((rootViewGroup == null || !result)&& isSumsang) {
            result = hasNavBarConfig(context)
        }
        if (result) {
            //存在虚拟栏
            if (isSumsang) {
                // 三星：导航栏未被隐藏时直接判定存在
                try {
                    // On Samsung, a setting value of 0 returns true at once and skips the
                    // HIDE_NAVIGATION check. A missing setting throws, which is printed and falls
                    // through to that check.
                    if (Settings.Global.getInt(
                            context.contentResolver,
                            "navigationbar_hide_bar_enabled"
                        ) == 0
                    ) {
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // 也可能是隐藏的沉浸式
            result = !hasSystemUiFlag(
                window,
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            )
        }
        // A bar that was found is reported absent when SYSTEM_UI_FLAG_HIDE_NAVIGATION is set on
        // the decor view.
        return result
    }

    private fun isNavBarByHeight(context: Context, window: Window) : Boolean {
        val res = context.resources
        val navBarHeight = getNavBarDimen(res, "navigation_bar_height")
        // With no framework bar height, no bar can be inferred.
        if (navBarHeight <= 0) {
            return false
        }
        if (!isDecorOverlapping(window, navBarHeight)) {
            return false
        }
        val navVisibleHeight: Int = getBottomBarHeight(window)
        // 底栏高度需在标准导航栏高度的一半到两倍之间
        val maxDecorBottomBarHeight: Int = navBarHeight * 2
        val minDecorBottomBarHeight: Int = navBarHeight / 2
        // The gap must lie between half and twice the bar height: with a 120 px bar it must be 60
        // to 240 px, so a much taller gap fails.
        if (navVisibleHeight <= maxDecorBottomBarHeight
            && navVisibleHeight >= minDecorBottomBarHeight
        ) {
            return true
        }
        return false
    }

    private fun isDecorOverlapping(window: Window, navBarHeight: Int) : Boolean {
        val decorView = window.decorView
        // A decor view that has not been laid out has height 0, so nothing can be inferred.
        if (decorView.height <= 0) {
            return false
        }
        val location = IntArray(2)
        decorView.getLocationOnScreen(location)
        val topBarHeight = getVisibleTop(window)
        // The decor must start near the top and be close to full height. For example, real height
        // 2400, top 80 and bar 120 give a minimum height of 2080 and a maximum top of max(160,
        // 120) = 160.
        val realHeight: Int = getScreenRealHeight(window) - topBarHeight - navBarHeight * 2
        val base = Math.max(topBarHeight * 2, navBarHeight)
        return location[1] <= base && decorView.height >= realHeight
    }

    interface ImmersionCallback {
        fun isImmersive(): Boolean
    }

    interface DimenProxy {
        fun convertDp(context: Context, dp: Float): Int
    }

    private var proxy: DimenProxy? = null
    private var callback: ImmersionCallback? = null

    @JvmStatic
    fun setNavBarCallback(callback2: ImmersionCallback?) {
        callback = callback2
    }

    @JvmStatic
    fun isFullScreen(window: Window) : Boolean {
        val content = window.decorView.findViewById<View>(android.R.id.content)
        val location: IntArray = getScreenLocation(content)
        // True when the content view's top sits at screen y 0, with nothing above it.
        return location[1] == 0
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float) : Int {
        return if (proxy != null) {
            proxy!!.convertDp(context, dp)
        } else {
            // The fallback rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5 + 0.5 =
            // 28 px.
            val scale: Float = context.resources.displayMetrics.density
            (dp * scale + 0.5f).toInt()
        }
    }

    @JvmStatic
    fun getContentHeight(window: Window) : Int {
        val content = window.decorView.findViewById<View>(android.R.id.content)
        return content.height
    }

    @JvmStatic
    fun getScreenLocation(view: View) : IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    @JvmStatic
    fun getWindowLocation(view: View) : IntArray {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return location
    }

    @JvmStatic
    fun getNavigationBarHeight(context: Context, window: Window): Int {
        val res = context.resources
        val navBarHeight = getNavBarDimen(res, "navigation_bar_height")

        val local = if (Build.MANUFACTURER != null) Build.MANUFACTURER.trim { it <= ' ' } else ""
        if (local.lowercase()
                .contains("samsung")
        ) //针对写死了导航栏高度，但是实际的值不一致的样例
        {
            // Samsung on API 28 only: a stable bottom inset smaller than the framework dimension
            // is returned instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val rootWindowInsets = window.decorView.rootWindowInsets
                if (rootWindowInsets != null) {
                    val bottonHeight = rootWindowInsets.stableInsetBottom
                    if (bottonHeight < navBarHeight) {
                        return bottonHeight
                    }
                }
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // Samsung on API 30 and above: a navigation bar inset larger than the dimension is
                // returned. API 29 falls through to the dimension.
                var bottonHeight = 0
                val rootWindowInsets = ViewCompat.getRootWindowInsets(window.decorView)
                if (rootWindowInsets != null) {
                    val insets = rootWindowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                    bottonHeight = insets.bottom
                }
                if (bottonHeight > navBarHeight) {
                    return bottonHeight
                }
            }
        }
        return navBarHeight
    }

    @JvmStatic
    fun getDecorHeight(window: Window) : Int {
        return window.decorView.height
    }

    @JvmStatic
    fun getScreenHeight(context: Context) : Int {
        // Reads resource display metrics rather than the real metrics used by getScreenRealHeight,
        // so the two can differ.
        return context.resources.displayMetrics.heightPixels
    }

    @JvmStatic
    fun getVisibleFrameHeight(window: Window) : Int {
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        // Height of the part of the window not covered by system bars or other overlays.
        return r.bottom - r.top
    }

    @JvmStatic
    fun getVisibleTop(window: Window) : Int {
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        return r.top
    }

    @JvmStatic
    fun getContentTop(window: Window) : Int {
        val content = window.decorView.findViewById<View>(android.R.id.content)
        return content.top
    }

    /**
     * 判断当前的页面是不是全屏的
     */
    @JvmStatic
    fun isFullScreenActivity(activity: Activity) : Boolean {
        val flag = WindowManager.LayoutParams.FLAG_FULLSCREEN // 0x00000400
        val wp: WindowManager.LayoutParams = activity.window.attributes
        // Checks only FLAG_FULLSCREEN in the window attributes; system UI flags and insets are not
        // considered.
        return (wp.flags and flag) == flag
    }

    /**
     * 判断当前的页面是不是全屏的
     */
    @JvmStatic
    fun isFullScreenWindow(window: Window) : Boolean {
        val flag = WindowManager.LayoutParams.FLAG_FULLSCREEN // 0x00000400
        val wp: WindowManager.LayoutParams = window.attributes
        return (wp.flags and flag) == flag
    }

    @JvmStatic
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    fun hasNavigationBar(context: Context, window: Window): Boolean {
        // Gives the same result as hasNavigationBarView.
        return hasNavigationBarView(context, window)
    }

    @JvmStatic
    fun isPortrait(context: Context) : Boolean {
        return when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> false
            Configuration.ORIENTATION_PORTRAIT -> true
            else -> {
                // When orientation is undefined, the display size decides, and a square display
                // counts as portrait.
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val defaultDisplay = windowManager.defaultDisplay
                val point = Point()
                defaultDisplay.getSize(point)

                point.x <= point.y
            }
        }
    }

    @JvmStatic
    fun setDimenProxy(dimenProxy: DimenProxy) {
        // Once set, dpToPx hands every conversion to this proxy.
        proxy = dimenProxy
    }
}
