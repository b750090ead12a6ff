/*
 * Function0 bound to a dialog and a position; invoke asks the dialog to send the quick text for
 * that position and returns Unit.INSTANCE.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class InteractGiftCallback implements Function0 {
    public final InteractGiftDialog dialog;
    public final int position;

    public InteractGiftCallback(InteractGiftDialog interactGiftDialog, int position) {
        this.dialog = interactGiftDialog;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        this.dialog.sendQuickText(this.position);
        return Unit.INSTANCE;
    }
}
