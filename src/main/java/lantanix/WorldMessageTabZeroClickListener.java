/*
 * Click listener that switches the held WorldMessageDialog to tab index 0 on any click, whichever
 * view was clicked.
 */
package lantanix;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldMessageDialog;

public final class WorldMessageTabZeroClickListener implements View.OnClickListener {

    public WorldMessageTabZeroClickListener(WorldMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.switchTab(0);
    }

    public final WorldMessageDialog dialog;
}
