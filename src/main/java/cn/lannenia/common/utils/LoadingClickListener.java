/*
 * Click listener that hands each clicked view to GlobalLoadingUtils.onLoadingClick; the int
 * constructor ignores its argument.
 */
package cn.lannenia.common.utils;

import android.view.View;

public final class LoadingClickListener implements View.OnClickListener {
    public LoadingClickListener() {
    }

    @Override
    public final void onClick(View view) {
        GlobalLoadingUtils.onLoadingClick(view);
    }

    public LoadingClickListener(int i) {
    }
}
