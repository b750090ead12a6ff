/*
 * Click listener that dismisses the held WorldMessageDialog on any click, whichever view was
 * clicked.
 */
package lantanix;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldMessageDialog;

public final class WorldMessageDismissSecondClickListener implements View.OnClickListener {

    public WorldMessageDismissSecondClickListener(WorldMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public final WorldMessageDialog dialog;
}
