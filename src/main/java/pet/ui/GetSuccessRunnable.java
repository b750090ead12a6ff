/*
 * Runnable that only calls the static PetV2GetSuccessDialog.runDelayedTask; it holds no state, and
 * the int constructor ignores its argument.
 */
package pet.ui;

import cn.lannenia.peanut.module.petv2.dialog.PetV2GetSuccessDialog;

public final class GetSuccessRunnable implements Runnable {
    public GetSuccessRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        PetV2GetSuccessDialog.runDelayedTask();
    }

    public GetSuccessRunnable(int i) {
    }
}
