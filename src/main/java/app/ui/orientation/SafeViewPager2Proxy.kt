/*
 * Wraps a ViewPager2 page-change callback so that page selections arriving during a rotation can
 * be refused and the pager snapped back. The caller passes its own callback to registerCallback,
 * which installs guardCallback on the pager. Scroll events pass straight through, while
 * onPageSelected first asks shouldBlockPage. Blocking is opened by onOrientationChangeStarted and
 * closed by onOrientationChangeEnded or by a 2000 ms timeout; while it is open,
 * PageChangeInterceptor decides by room id. Positions selected while not blocking are remembered
 * so that a refused selection can be undone.
 */
package app.ui.orientation

import androidx.viewpager2.widget.ViewPager2
import app.util.Logger2
import app.lantaren.guide.SwitchRoomGuide

/**
 * ViewPager2 页面切换安全代理
 *
 * @param viewPager ViewPager2 实例
 */
class SafeViewPager2Proxy(private val viewPager: ViewPager2) {
    
    companion object {
        private const val TAG = "SafeViewPager2Proxy_tag"
    }
    
    /** 是否正在拦截页面切换 */
    private var blocking = false
    
    /** 记录待恢复的页面位置 */
    private var pendingPosition = -1
    
    /** 关联的 lantaRenId */
    private var pendingLantaRenId: Long = -1L
    
    /** 被拦截时间戳 */
    private var changeStartTime = 0L
    
    /** 拦截超时时间（毫秒） */
    private val timeoutMillis = 2000L
    
    /** 原始的 ViewPager2 回调 */
    private var delegate: ViewPager2.OnPageChangeCallback? = null
    
    /**
     * 代理回调（内部使用）
     */
    private val guardCallback = object : ViewPager2.OnPageChangeCallback() {
        // Scroll state and offsets are forwarded unconditionally; only selection is guarded.
        override fun onPageScrollStateChanged(state: Int) {
            delegate?.onPageScrollStateChanged(state)
        }
        
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            delegate?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
        
        override fun onPageSelected(position: Int) {
            // 检查是否需要拦截
            if (shouldBlockPage(position)) {
                Logger2.logVerbose(TAG, "Blocked page change during orientation change: position=$position")
                // 恢复原页面
                restorePendingPage()
                // Returning here skips recordPendingPage and the delegate, so the caller's
                // callback never sees the refused position.
                return
            }
            
            // 记录，准备恢复
            recordPendingPage(position)
            
            // 委托给原始回调
            delegate?.onPageSelected(position)
        }
    }
    
    /**
     * 注册原始回调
     * 
     * @param originalCallback 原始回调
     */
    fun registerCallback(originalCallback: ViewPager2.OnPageChangeCallback) {
        delegate = originalCallback
        // Unregistering first keeps guardCallback from being registered twice on repeated calls;
        // the new delegate replaces the old one.
        viewPager.unregisterOnPageChangeCallback(guardCallback)
        viewPager.registerOnPageChangeCallback(guardCallback)
    }
    
    /**
     * 取消注册
     */
    fun unregisterCallback() {
        viewPager.unregisterOnPageChangeCallback(guardCallback)
        delegate = null
    }
    
    /**
     * 旋转开始时调用，开始拦截
     */
    fun onOrientationChangeStarted() {
        blocking = true
        changeStartTime = System.currentTimeMillis()
        Logger2.logVerbose(TAG, "Orientation change started")
    }
    
    /**
     * 旋转结束时调用，结束拦截
     */
    fun onOrientationChangeEnded() {
        blocking = false
        Logger2.logVerbose(TAG, "Orientation change ended")
    }
    
    /**
     * 记录待恢复的页面
     * 在 onPageSelected 中调用
     */
    fun recordPendingPage(position: Int) {
        // While blocking, the last position selected before the rotation stays as the restore
        // target.
        if (!blocking) {
            pendingPosition = position
            val adapter = SwitchRoomGuide.instance.getAdapter()
            // When getItem yields null for the position, the stored id becomes -1.
            pendingLantaRenId = adapter.getItem(position)?.voice_room_id ?: -1L
        }
    }
    
    /**
     * 检查是否应该拦截页面切换
     * 
     * @param position 即将选中的页面位置
     * @return true 表示拦截，false 表示放行
     */
    fun shouldBlockPage(position: Int): Boolean {
        if (!blocking) return false
        
        // 超时检查
        if (System.currentTimeMillis() - changeStartTime > timeoutMillis) {
            blocking = false
            return false
        }
        
        val adapter = SwitchRoomGuide.instance.getAdapter()
        val lantaRenId = adapter.getItem(position)?.voice_room_id ?: -1L
        
        // 委托给拦截器判断
        return PageChangeInterceptor.shouldBlockPageChange(lantaRenId)
    }
    
    /**
     * 恢复页面位置
     */
    fun restorePendingPage() {
        // A pendingPosition of -1 means nothing has been recorded, so nothing is restored; a
        // position that is already current is not set again. Passing false jumps without smooth
        // scrolling.
        if (pendingPosition >= 0 && pendingPosition != viewPager.currentItem) {
            viewPager.setCurrentItem(pendingPosition, false)
        }
    }
}
