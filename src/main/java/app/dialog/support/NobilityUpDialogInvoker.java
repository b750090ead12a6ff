package app.dialog.support;

import cn.lannenia.peanut.dialog.NobilityUpDialog;

import f01.a_2;

/**
 * 调用 NobilityUpDialog 伴生对象的 logShow 方法。
 */
public final class NobilityUpDialogInvoker implements a_2 {
    public NobilityUpDialogInvoker() {}

    /**
     * Each call logs a show through the companion and returns its result.
     */
    @Override
    public final Object invoke() {
        return NobilityUpDialog.Companion.logShow();
    }

    public NobilityUpDialogInvoker(int i) {}
}
