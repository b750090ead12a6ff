/*
 * Stateless click listener forwarding the clicked view to the static
 * LevelUpDialog.onJoinUnionClick.
 */
package app.dialog.support;

import android.view.View;

import cn.lannenia.peanut.dialog.LevelUpDialog;

/**
 * 点击时调用 LevelUpDialog.onJoinUnionClick。
 */
public final class LevelUpJoinUnionListener implements View.OnClickListener {
    public LevelUpJoinUnionListener() {}

    @Override
    public final void onClick(View v) { LevelUpDialog.onJoinUnionClick(v); }

    /**
     * The int argument is ignored.
     */
    public LevelUpJoinUnionListener(int i) {}
}
