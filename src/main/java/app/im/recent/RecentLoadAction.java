/*
 * Function0 that returns VeltaRiaInviteRepository.getQueue() on each call, and the int constructor
 * ignores its argument.
 */
package app.im.recent;

import kotlin.jvm.functions.Function0;

public final class RecentLoadAction implements Function0 {
    public RecentLoadAction() {}

    @Override
    public final Object invoke() {
        return VeltaRiaInviteRepository.getQueue();
    }

    public RecentLoadAction(int i) {}
}
