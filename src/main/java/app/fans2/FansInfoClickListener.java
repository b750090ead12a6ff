/*
 * Click listener that ignores the clicked view and asks the fragment it was built with to show its
 * level fragment.
 */
package app.fans2;

import android.view.View;

import cn.lannenia.peanut.module.lantaren.fans.FansInfoFragment;

public final class FansInfoClickListener implements View.OnClickListener {
    public final FansInfoFragment fragment;

    public FansInfoClickListener(FansInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showLevelFragment();
    }
}
