/*
 * Forwards every adapter item click, with its adapter, view and position unchanged, to the static
 * DraveNoMineFragment.onContentItemClick; the listener holds no state, and both constructors do
 * nothing.
 */
package app.draveno.factory;

import android.view.View;

import cn.lannenia.peanut.module.draveno.ui.DraveNoMineFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MineItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public MineItemClickListener() {}

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DraveNoMineFragment.onContentItemClick(adapter, view, position);
    }

    public MineItemClickListener(int i) {}
}
