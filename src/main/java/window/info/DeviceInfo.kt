/*
 * Holds one snapshot of window and screen measurements and picks the navigation bar height to
 * apply for a layout request.
 */
package window.info

import android.view.Window

data class DeviceInfo(
    val window: Window,
    val isPortrait: Boolean, // 横竖屏相关字段
    val statusBarH: Int, // 状态栏:状态栏高度(可见)
    val navigationBarH: Int, // 虚拟导航栏 : 虚拟导航栏高度(可见)

    val toolbarH: Int, // 其它显示信息
    val screenH: Int, // 屏幕高度(包含状态栏和导航栏)
    val screenWithoutSystemUiH: Int, // 屏幕高度(去掉状态栏和导航栏)
    val screenWithoutNavigationH: Int, // 屏幕高度(去掉虚拟导航栏)
) {

    /**
     * The bar height is returned when a full-screen window is needed or the bar is showing, and 0
     * only when neither is true.
     */
    fun getNavigationBarHeightFor(needWindowFullScreen:Boolean, navigationShowing:Boolean):Int{
        return if (needWindowFullScreen){
            navigationBarH
        }else if (navigationShowing){
            navigationBarH
        }else{
            0
        }
    }

}
