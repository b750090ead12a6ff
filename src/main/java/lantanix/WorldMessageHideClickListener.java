/*
 * Click listener that calls the held WorldMessageDialog's sendMessage on any click, whichever view
 * was clicked.
 */
package lantanix;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldMessageDialog;

public final class WorldMessageHideClickListener implements View.OnClickListener {

    public WorldMessageHideClickListener(WorldMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.sendMessage();
    }

    public final WorldMessageDialog dialog;
}
