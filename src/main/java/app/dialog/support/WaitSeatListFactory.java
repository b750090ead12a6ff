/*
 * Stateless Kotlin Function0 that hands out an apply adapter on demand; every invoke calls the
 * dialog's static method afresh, storing nothing between calls.
 */
package app.dialog.support;

import cn.lannenia.peanut.dialog.LantaRenWaitSeatListDialog;

import kotlin.jvm.functions.Function0;

/**
 * invoke returns LantaRenWaitSeatListDialog.newApplyAdapter. The int constructor ignores its
 * argument.
 */
public final class WaitSeatListFactory implements Function0 {
    public WaitSeatListFactory() {}

    @Override
    public final Object invoke() {
        return LantaRenWaitSeatListDialog.newApplyAdapter();
    }

    public WaitSeatListFactory(int i) {}
}
