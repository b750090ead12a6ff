/*
 * Click listener that switches the held WorldMessageDialog to tab index 1 on any click, whichever
 * view was clicked.
 */
package lantanix;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldMessageDialog;

public final class WorldMessageTabOneClickListener implements View.OnClickListener {

    public WorldMessageTabOneClickListener(WorldMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.switchTab(1);
    }

    public final WorldMessageDialog dialog;
}
