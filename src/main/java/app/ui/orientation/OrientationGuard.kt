/*
 * Marks a time window after each real change of screen orientation. onConfigurationChanged raises
 * changing, stamps the time and posts a reset to the main thread after 3000 ms. isChanging also
 * clears the flag once that time has passed by the clock, even if the posted reset has not run
 * yet.
 */
package app.ui.orientation

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper

/**
 * 屏幕旋转竞态防护器
 *
 * @param context 用于读取初始屏幕方向
 */
class OrientationGuard(context: Context) {
    
    /**
     * 方向是否正在变化中
     * 在 onConfigurationChanged 中设置为 true，延迟重置为 false
     */
    @JvmField
    var changing: Boolean = false
    
    /**
     * 最后一次方向变化的时间戳
     */
    private var changeTime: Long = 0L
    
    /**
     * 方向变化超时时间（毫秒）
     * 超过此时间自动重置标志
     */
    private val timeoutMillis: Long = 3000L
    
    /**
     * Bound to the main looper, so the reset runs on the main thread whichever thread made the
     * call.
     */
    private val handler = Handler(Looper.getMainLooper())
    
    private val resetRunnable = Runnable { resetChangingDelayed() }
    
    /**
     * Read once at construction; the first change is compared against this value.
     */
    private var orientation: Int = context.resources.configuration.orientation
    
    /**
     * 方向发生变化时设置 changing = true
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        val newOrientation = newConfig.orientation
        // A configuration change that keeps the same orientation does nothing and does not extend
        // the window.
        if (newOrientation != orientation) {
            changing = true
            changeTime = System.currentTimeMillis()
            orientation = newOrientation
            
            // 延迟重置标志
            handler.removeCallbacks(resetRunnable)
            handler.postDelayed(resetRunnable, timeoutMillis)
        }
    }
    
    /**
     * 检查是否正在旋转
     * 如果超过超时时间，自动重置
     */
    fun isChanging(): Boolean {
        // 超时检查
        if (changing && System.currentTimeMillis() - changeTime > timeoutMillis) {
            changing = false
        }
        return changing
    }
    
    /**
     * 延迟重置变化标志（供 Handler 回调使用）
     */
    private fun resetChangingDelayed() {
        changing = false
    }
}
