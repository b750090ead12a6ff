/*
 * Runnable calling MainActivity.startPopupQueueNow on each run; it holds no state, and the int
 * argument is ignored.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class StartPopupQueueRunnable implements Runnable {
    public StartPopupQueueRunnable() {
    }

    @Override
    public final void run() {
        MainActivity.startPopupQueueNow();
    }

    public StartPopupQueueRunnable(int i) {
    }
}
