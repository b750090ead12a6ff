/*
 * Function0 that returns VeltaRiaRosterRepository.getScheduler() on each call, and the int
 * constructor ignores its argument.
 */
package app.im.recent;

import kotlin.jvm.functions.Function0;

public final class RecentClearAction implements Function0 {
    public RecentClearAction() {}

    @Override
    public final Object invoke() {
        return VeltaRiaRosterRepository.getScheduler();
    }

    public RecentClearAction(int i) {}
}
