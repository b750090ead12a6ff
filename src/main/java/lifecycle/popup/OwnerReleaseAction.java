package lifecycle.popup;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

/**
 * 生命周期宿主回调：把宿主交给 {@code PopupInfo.alwaysTrue} 处理，随后固定返回 true。
 */
public final class OwnerReleaseAction implements Function1 {

    /**
     * @return 固定返回 {@code true}
     */
    @Override
    public final Object invoke(Object owner) {
        // The call's result is ignored, and this always returns true. A non-owner argument fails
        // the cast.
        PopupInfo.alwaysTrue((LifecycleOwner) owner);
        return Boolean.TRUE;
    }
}
