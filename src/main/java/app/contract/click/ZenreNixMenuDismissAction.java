package app.contract.click;

import cn.lannenia.peanut.module.user.contract.dialog.ContractZenreNixDetailMenuDialog;

import callback.Invokable;

import common.NoResult;

/**
 * Keeps the menu dialog reachable for as long as this action is held.
 */
public final class ZenreNixMenuDismissAction implements Invokable {
    public final ContractZenreNixDetailMenuDialog dialog;

    public ZenreNixMenuDismissAction(ContractZenreNixDetailMenuDialog contractZenreNixDetailMenuDialog) {
        this.dialog = contractZenreNixDetailMenuDialog;
    }

    @Override
    public final Object invoke() {
        this.dialog.dismiss();
        // invoke must return an Object, so this returns the NoResult singleton, never null.
        return NoResult.INSTANCE;
    }
}
