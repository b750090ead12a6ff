/*
 * Function0 that dismisses its bound edit dialog when invoked and returns Unit, so Kotlin callers
 * can pass the dismissal as a lambda with no result.
 */
package lantaren.helper;

import cn.lannenia.peanut.dialog.comm.CommonEditDialog;

import kotlin.jvm.functions.Function0;

public final class CommonEditDismissAction implements Function0 {
    public final CommonEditDialog callback;

    public CommonEditDismissAction(CommonEditDialog commonEditDialog) {
        this.callback = commonEditDialog;
    }

    @Override
    public final Object invoke() {
        this.callback.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
