package app.dialog.support;

import cn.lannenia.peanut.dialog.LantaRenWaitSeatListDialog;

import f01.a_2;

/**
 * invoke returns LantaRenWaitSeatListDialog.newApplyAdapter. The int constructor ignores its
 * argument.
 */
public final class WaitSeatListFactory implements a_2 {
    public WaitSeatListFactory() {}

    @Override
    public final Object invoke() {
        return LantaRenWaitSeatListDialog.newApplyAdapter();
    }

    public WaitSeatListFactory(int i) {}
}
