/*
 * Click listener that calls the held WorldMessageDialog's showSelteDexPage on any click, whichever
 * view was clicked.
 */
package lantanix;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldMessageDialog;

public final class WorldMessageSelteDexClickListener implements View.OnClickListener {

    public WorldMessageSelteDexClickListener(WorldMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.showSelteDexPage();
    }

    public final WorldMessageDialog dialog;
}
