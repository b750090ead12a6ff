/*
 * Window-insets listener that hands the view, the insets, the stored dialog binding and the stored
 * insets type to WorldMessageDialog.applyBottomInset.
 */
package lantanix;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldMessageDialog;

public final class WorldMessageInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {

    public WorldMessageInsetsListener(
            app.ui.binding.WorldMessageDialogBinding insetsHolder,
            int insetsType) {
        this.insetsHolder = insetsHolder;
        this.insetsType = insetsType;
    }

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(
            View view, androidx.core.view.WindowInsetsCompat insets) {
        WorldMessageDialog.applyBottomInset(insetsHolder, insetsType, view, insets);
        // The same insets object is returned, so nothing is consumed here.
        return insets;
    }

    public final app.ui.binding.WorldMessageDialogBinding insetsHolder;
    public final int insetsType;
}
