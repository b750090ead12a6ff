/*
 * Runnable calling MainActivity.show9505Dialog2 on each run; it holds no state and ignores the int
 * constructor argument.
 */
package app.main.ui;

import cn.lannenia.peanut.module.main.MainActivity;

public final class Show9505DialogRunnable implements Runnable {
    public Show9505DialogRunnable() {
    }

    @Override
    public final void run() {
        MainActivity.show9505Dialog2();
    }

    public Show9505DialogRunnable(int i) {
    }
}
