/*
 * Window-insets listener that hands its RecyclerView and mode, plus the target view and insets, to
 * the static LantaRenMoreDialog.applyInsets, then returns the insets unchanged so nothing is
 * consumed here.
 */
package app.dialog.support;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.peanut.dialog.LantaRenMoreDialog;

/**
 * LantaRenMoreDialog 的窗口 insets 监听器。
 */
public final class LantaRenMoreInsetsListener implements OnApplyWindowInsetsListener {
    public final RecyclerView recyclerView;
    /**
     * Passed through untouched; how it is used is decided by applyInsets.
     */
    public final int mode;

    public LantaRenMoreInsetsListener(RecyclerView recyclerView, int mode) {
        this.recyclerView = recyclerView;
        this.mode = mode;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        LantaRenMoreDialog.applyInsets(recyclerView, mode, v, insets);
        return insets;
    }
}
