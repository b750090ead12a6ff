package navbar

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat

/**
 * 底部导航栏：弹窗是否占用导航栏区域
 */
object NavBarUtils {

    /**
     * With [occupy] the window draws under a transparent navigation bar, and the content pads
     * itself by the bar's inset; without it the window stops above the bar.
     */
    @JvmStatic
    fun applyToWindow(window: Window, occupy: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, !occupy)
        if (occupy) {
            window.navigationBarColor = Color.TRANSPARENT
        }
    }
}
