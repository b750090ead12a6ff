package app.lantaren.blind;

import cn.lannenia.peanut.module.lantaren.mode.blind.dialog.CommBlindConfirmDialog;

import kotlin.jvm.functions.Function1;

public final class CommBlindConfirmProvider implements Function1 {
    @Override
    public final Object invoke(Object provider) {
        // A non-Boolean argument makes this cast throw ClassCastException.
        return CommBlindConfirmDialog.ignoreFlag((Boolean) provider);
    }
}
