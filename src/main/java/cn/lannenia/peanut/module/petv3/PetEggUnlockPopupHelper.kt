/*
 * Keeps one pending pet-egg unlock popup in a shared field and adds lifecycle observers to
 * fragments. It returns the lifecycle so that the caller can later remove the same observer from
 * it.
 */
package cn.lannenia.peanut.module.petv3

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import cn.lannenia.im.custom.safe.PetEggUnlockPopupAttachment

/**
 * 宠物蛋解锁弹窗：待展示的弹窗数据（切换账号时清空）和页面生命周期的监听
 */
object PetEggUnlockPopupHelper {

    /**
     * Only one popup is held: a new one replaces the previous, and null means none is waiting.
     */
    @JvmField
    var cachedData: PetEggUnlockPopupAttachment? = null

    /**
     * 给页面加上生命周期监听，返回被监听的 Lifecycle
     */
    @JvmStatic
    fun observeFragmentLifecycle(observer: LifecycleEventObserver, fragment: Fragment): Lifecycle {
        val lifecycle = fragment.lifecycle
        lifecycle.addObserver(observer)
        return lifecycle
    }
}
