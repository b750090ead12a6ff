/*
 * Builds DeviceInfo snapshots from DisplayUtil measurements and keeps the latest portrait and
 * landscape results in separate slots. Every getDeviceInfo call first re-reads orientation, the
 * stable-layout state and the immersive flag, whether or not it then returns a cached snapshot.
 * The init block runs the same three reads, so the flags are set before the first call.
 */
package window.info

import android.content.Context
import android.content.res.Configuration
import android.view.Window

import panel.display.DisplayUtil

class DeviceInfoProvider(val context: Context, val window: Window) {
    var portraitInfo: DeviceInfo? = null
    var landscapeInfo: DeviceInfo? = null
    var isImmersive = false
    var isStableLayout = false
    var isLargeScreen = false
    var isPortrait = false
    private var initialized = false

    init {
        // Infix `and` binds tighter than `>=`, so the masked size class is compared, which matches
        // the large size and above.
        isLargeScreen = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
        isPortrait = DisplayUtil.isPortrait(context)
        refreshLayoutState()
        isImmersive = DisplayUtil.isFullScreenWindow(window)
    }

    fun getDeviceInfo(needCache:Boolean=false): DeviceInfo {
        isPortrait = DisplayUtil.isPortrait(context)
        refreshLayoutState()
        isImmersive = DisplayUtil.isFullScreenWindow(window)
        // With needCache true, the stored snapshot for the current orientation is returned if one
        // exists. With needCache false, the snapshot is always rebuilt and overwrites the slot.
        if (!needCache || !isPortrait || portraitInfo == null) {
            if (needCache && !isPortrait && landscapeInfo != null) {
                return landscapeInfo!!
            }
        } else {
            return portraitInfo!!
        }
        val navigationBarHeight = DisplayUtil.getNavigationBarHeight(context, window)

        val visibleTop = DisplayUtil.getVisibleTop(window)
        var contentTop = DisplayUtil.getContentTop(window)
        // Equal tops mean nothing sits between the status bar and the content, so toolbarH becomes
        // 0. Otherwise it holds the absolute content top: visibleTop 72 and contentTop 200 give
        // 200.
        if (contentTop==visibleTop){
            contentTop=0
        }
        val toolbarHeight = contentTop
        val screenHeight = DisplayUtil.getScreenRealHeight(window)
        val screenHeightWithoutSystemUi = DisplayUtil.getVisibleFrameHeight(window)
        val screenHeightWithoutNavigation = DisplayUtil.getScreenHeight(context)
        val result: DeviceInfo
        // Both branches build the same fields; only the cache slot written differs.
        if (isPortrait) {
            result = DeviceInfo(
                window,
                isPortrait, //横竖屏相关字段
                visibleTop, //状态栏高度
                navigationBarHeight, // 底部导航栏的高度
                toolbarHeight, //这个不一定有
                screenHeight,
                screenHeightWithoutSystemUi,

                screenHeightWithoutNavigation,
            )
            portraitInfo=result
        }else {
            result = DeviceInfo(
                window,
                isPortrait, //横竖屏相关字段
                visibleTop, //状态栏高度
                navigationBarHeight, // 底部导航栏的高度
                toolbarHeight, //这个不一定有
                screenHeight,
                screenHeightWithoutSystemUi,

                screenHeightWithoutNavigation,
            )
            landscapeInfo=result

        }
        return result
    }

    // After the first run the previous state is kept while the layout state can be reused and the new check is false.
    fun refreshLayoutState() {
        val stable = DisplayUtil.isStableLayout(context, window)
        isStableLayout = if (initialized && DisplayUtil.canReuseLayoutState(context, window) && !stable) isStableLayout else stable
        // Set after the check, so the first call, made from init, always stores the fresh result.
        initialized = true
    }
}
