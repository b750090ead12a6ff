/*
 * Kotlin Function0 whose invoke calls NobilityUpDialog.Companion.logDismiss and returns its
 * result; the int constructor ignores its argument.
 */
package app.dialog.support;

import cn.lannenia.peanut.dialog.NobilityUpDialog;

import kotlin.jvm.functions.Function0;

/**
 * 调用 NobilityUpDialog 伴生对象的 logDismiss 方法。
 */
public final class NobilityUpDialogAltInvoker implements Function0 {
    public NobilityUpDialogAltInvoker() {}

    @Override
    public final Object invoke() {
        return NobilityUpDialog.Companion.logDismiss();
    }

    public NobilityUpDialogAltInvoker(int i) {}
}
