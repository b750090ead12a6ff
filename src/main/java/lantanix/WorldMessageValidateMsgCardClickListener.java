/*
 * Click listener that forwards any click to the held WorldMessageDialog's validateMsgCard,
 * ignoring which view was clicked.
 */
package lantanix;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldMessageDialog;

public final class WorldMessageValidateMsgCardClickListener implements View.OnClickListener {

    public WorldMessageValidateMsgCardClickListener(WorldMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.validateMsgCard();
    }

    public final WorldMessageDialog dialog;
}
