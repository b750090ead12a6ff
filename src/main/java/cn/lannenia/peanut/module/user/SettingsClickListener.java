/*
 * Click listener type with a SettingsActivity field; the constructor and onClick both throw a
 * NullPointerException, since their bodies are throw null.
 */
package cn.lannenia.peanut.module.user;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity) {
        throw null;
    }

    @Override
    public final void onClick(View view) {
        throw null;
    }
}
