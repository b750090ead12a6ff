/*
 * Kotlin no-argument function that calls BaseBindingDialogFragment.alwaysTrue and then always
 * yields Boolean.TRUE.
 */
package app.dialog;

import cn.lannenia.common.dialog.managerv2.BaseBindingDialogFragment;

import kotlin.jvm.functions.Function0;

public final class AlwaysTrueDialogAction implements Function0 {
    public AlwaysTrueDialogAction() {
    }

    @Override
    public final Object invoke() {
        BaseBindingDialogFragment.alwaysTrue();
        return Boolean.TRUE;
    }

    public AlwaysTrueDialogAction(int i) {
    }
}
