/*
 * A Runnable whose run does nothing, used wherever a no-op is needed.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog;

public final class EmptyRunnable implements Runnable {

    public EmptyRunnable() {
    }

    @Override
    public final void run() {
    }

    public EmptyRunnable(int unused) {
    }
}
