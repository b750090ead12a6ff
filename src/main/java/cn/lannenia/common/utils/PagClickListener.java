/*
 * Click listener that hands each clicked view to GlobalPagUtils.onViewClick; the int constructor
 * ignores its argument.
 */
package cn.lannenia.common.utils;

import android.view.View;

public final class PagClickListener implements View.OnClickListener {
    public PagClickListener() {
    }

    @Override
    public final void onClick(View view) {
        GlobalPagUtils.onViewClick(view);
    }

    public PagClickListener(int i) {
    }
}
