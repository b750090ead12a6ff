/*
 * Re-enables the compound button it was built with each time it runs, so it can be posted as a
 * deferred task.
 */
package cn.lannenia.peanut.module.user;

import android.widget.CompoundButton;

public final class EnableViewRunnable implements Runnable {
    public final CompoundButton view;

    public EnableViewRunnable(CompoundButton compoundButton) {
        this.view = compoundButton;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.view.setEnabled(true);
    }
}
