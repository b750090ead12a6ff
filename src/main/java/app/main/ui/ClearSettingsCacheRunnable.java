/*
 * Runnable that calls MainActivity.clearSettingsCacheStatic on each run; it keeps no state and
 * ignores the int constructor argument.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class ClearSettingsCacheRunnable implements Runnable {
    public ClearSettingsCacheRunnable() {
    }

    @Override
    public final void run() {
        MainActivity.clearSettingsCacheStatic();
    }

    public ClearSettingsCacheRunnable(int i) {
    }
}
