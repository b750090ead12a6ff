package lifecycle.popup;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

/**
 * 生命周期宿主回调：把宿主交给 {@code PopupBuilder.alwaysTrue} 处理，随后固定返回 true。
 */
public final class OwnerDetachAction implements Function1 {

    /**
     * @return 固定返回 {@code true}
     */
    @Override
    public final Object invoke(Object ownerObj) {
        // The cast throws if the argument is not a LifecycleOwner. The call's result is ignored,
        // and the answer is always true.
        PopupBuilder.alwaysTrue((LifecycleOwner) ownerObj);
        return Boolean.TRUE;
    }
}
