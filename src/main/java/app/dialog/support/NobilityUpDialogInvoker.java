/*
 * Kotlin Function0 whose invoke calls NobilityUpDialog.Companion.logShow and returns its result;
 * the int constructor ignores its argument.
 */
package app.dialog.support;

import cn.lannenia.peanut.dialog.NobilityUpDialog;

import kotlin.jvm.functions.Function0;

/**
 * 调用 NobilityUpDialog 伴生对象的 logShow 方法。
 */
public final class NobilityUpDialogInvoker implements Function0 {
    public NobilityUpDialogInvoker() {}

    @Override
    public final Object invoke() {
        return NobilityUpDialog.Companion.logShow();
    }

    public NobilityUpDialogInvoker(int i) {}
}
