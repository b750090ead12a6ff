/*
 * Click listener that forwards any click to the held WorldMessageDialog's increaseDiamonds,
 * ignoring which view was clicked.
 */
package lantanix;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldMessageDialog;

public final class WorldMessageIncreaseDiamondsClickListener implements View.OnClickListener {

    public WorldMessageIncreaseDiamondsClickListener(WorldMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.increaseDiamonds();
    }

    public final WorldMessageDialog dialog;
}
