/*
 * Kotlin no-argument factory that creates a fresh WzInviteUserAdapter on each invoke, so each call
 * yields a distinct adapter; the int constructor argument is ignored.
 */
package app.lantaren.team;

import cn.lannenia.peanut.module.lantaren.module.wz.WzInviteUserAdapter;

import kotlin.jvm.functions.Function0;

public final class InviteUserAdapterFactory implements
        Function0 {
    public InviteUserAdapterFactory() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new WzInviteUserAdapter();
    }

    public InviteUserAdapterFactory(int i) {
    }
}
