/*
 * Adapter item-click listener that passes the clicked item's position to the held
 * WorldMessageDialog's selectDisplayTimer, ignoring the adapter and view.
 */
package lantanix;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldMessageDialog;

public final class WorldMessageDisplayTimerItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {

    public WorldMessageDisplayTimerItemClickListener(WorldMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        dialog.selectDisplayTimer(position);
    }

    public final WorldMessageDialog dialog;
}
