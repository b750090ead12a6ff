package app.dialog;

import androidx.viewbinding.ViewBinding;

import cn.lannenia.common.dialog.managerv2.BaseBindingDialogFragment;

import kotlin.jvm.functions.Function1;

public final class BaseDialogBindingFunction implements Function1 {
    public BaseDialogBindingFunction() {
    }

    /**
     * Casts the argument to ViewBinding, so any other type throws ClassCastException, and clips its
     * view to its outline with clipBindingToOutline.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        BaseBindingDialogFragment.clipBindingToOutline(
                (ViewBinding) obj);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The int argument is ignored; this builds the same object as the no-arg constructor.
     */
    public BaseDialogBindingFunction(int i) {
    }
}
