package app.contract.click;

import cn.lannenia.peanut.module.user.contract.dialog.ContractZenreNixDetailMenuDialog;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Keeps the menu dialog reachable for as long as this action is held.
 */
public final class ZenreNixMenuDismissAction implements Function0 {
    public final ContractZenreNixDetailMenuDialog dialog;

    public ZenreNixMenuDismissAction(ContractZenreNixDetailMenuDialog contractZenreNixDetailMenuDialog) {
        this.dialog = contractZenreNixDetailMenuDialog;
    }

    @Override
    public final Object invoke() {
        this.dialog.dismiss();
        // invoke must return an Object, so this returns the Unit singleton, never null.
        return Unit.INSTANCE;
    }
}
