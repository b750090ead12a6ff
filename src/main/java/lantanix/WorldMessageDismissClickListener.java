/*
 * Click listener that dismisses the held WorldMessageDialog on any click, whichever view was
 * clicked.
 */
package lantanix;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldMessageDialog;

public final class WorldMessageDismissClickListener implements View.OnClickListener {

    public WorldMessageDismissClickListener(WorldMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public final WorldMessageDialog dialog;
}
