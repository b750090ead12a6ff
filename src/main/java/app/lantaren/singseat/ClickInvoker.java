package app.lantaren.singseat;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * 点击事件调用器
 * 用于将无参函数包装为 View.OnClickListener
 */
public final class ClickInvoker implements View.OnClickListener {
    /** 点击事件的处理函数 */
    public final Function0 action;

    /**
     * 创建 OnClickListener
     * @param action 点击时执行的函数
     */
    public ClickInvoker(Function0 action) {
        // The action is not null-checked here, so a null action fails only when a click arrives.
        this.action = action;
    }

    /**
     * 处理点击事件，调用绑定的函数
     * @param v 点击的 View
     */
    @Override
    public final void onClick(View v) {
        // The action's return value is discarded.
        action.invoke();
    }
}
