/*
 * Click listener that forwards any click to the held WorldMessageDialog's decreaseDiamonds,
 * ignoring which view was clicked.
 */
package lantanix;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldMessageDialog;

public final class WorldMessageDecreaseDiamondsClickListener implements View.OnClickListener {

    public WorldMessageDecreaseDiamondsClickListener(WorldMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.decreaseDiamonds();
    }

    public final WorldMessageDialog dialog;
}
