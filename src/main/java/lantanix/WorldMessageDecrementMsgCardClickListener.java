/*
 * Click listener that forwards any click to the held WorldMessageDialog's decrementMsgCard,
 * ignoring which view was clicked.
 */
package lantanix;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldMessageDialog;

public final class WorldMessageDecrementMsgCardClickListener implements View.OnClickListener {

    public WorldMessageDecrementMsgCardClickListener(WorldMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.decrementMsgCard();
    }

    public final WorldMessageDialog dialog;
}
