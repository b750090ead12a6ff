/*
 * Click listener that forwards any click to the held WorldMessageDialog's incrementMsgCard,
 * ignoring which view was clicked.
 */
package lantanix;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldMessageDialog;

public final class WorldMessageIncrementMsgCardClickListener implements View.OnClickListener {

    public WorldMessageIncrementMsgCardClickListener(WorldMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.incrementMsgCard();
    }

    public final WorldMessageDialog dialog;
}
