/*
 * Adapter item-click listener that passes the clicked item's position to the held
 * WorldMessageDialog's selectHeadSkin, ignoring the adapter and view.
 */
package lantanix;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldMessageDialog;

public final class WorldMessageHeadSkinItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {

    public WorldMessageHeadSkinItemClickListener(WorldMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        dialog.selectHeadSkin(position);
    }

    public final WorldMessageDialog dialog;
}
