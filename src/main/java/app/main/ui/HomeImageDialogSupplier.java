/*
 * Holds one HomeImageDialog fixed at construction; each invoke passes it to
 * MainActivity.toBaseDialog and then returns that same dialog object, not anything toBaseDialog
 * yields.
 */
package app.main.ui;

import cn.lannenia.peanut.dialog.HomeImageDialog;
import cn.lannenia.peanut.module.main.MainActivity;

public final class HomeImageDialogSupplier implements kotlin.jvm.functions.Function0 {
    public final HomeImageDialog dialog;

    public HomeImageDialogSupplier(HomeImageDialog homeImageDialog) {
        this.dialog = homeImageDialog;
    }

    @Override
    public final Object invoke() {
        HomeImageDialog homeImageDialog = this.dialog;
        MainActivity.toBaseDialog(homeImageDialog);
        return homeImageDialog;
    }
}
