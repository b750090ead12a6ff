/*
 * Wraps PopupManager.onLocalLoaded() as a no-argument Kotlin function that returns its result
 * unchanged.
 */
package lifecycle.popup;

import cn.lannenia.peanut.popup.PopupManager;

import kotlin.jvm.functions.Function0;

/**
 * 无参取值回调：返回 {@code PopupManager.onLocalLoaded()} 的结果。
 */
public final class PopupManagerFactory implements Function0 {

    @Override
    public final Object invoke() {
        return PopupManager.onLocalLoaded();
    }
}
