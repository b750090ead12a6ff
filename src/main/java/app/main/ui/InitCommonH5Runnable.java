/*
 * Runnable that calls MainActivity.initCommonH5 each time it runs; the int constructor ignores its
 * argument.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class InitCommonH5Runnable implements Runnable {
    public InitCommonH5Runnable() {
    }

    @Override
    public final void run() {
        MainActivity.initCommonH5();
    }

    public InitCommonH5Runnable(int i) {
    }
}
