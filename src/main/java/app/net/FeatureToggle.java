/*
 * Holds one process-wide switch, read by the body encryption interceptor. It is on only when the
 * last state set was exactly 1.
 */
package app.net;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeatureToggle {
    @NotNull
    public static final FeatureToggle INSTANCE = new FeatureToggle();

    public static final int STATE_ON = 1;

    /**
     * Marked volatile so that a change made on one thread is seen by requests running on network
     * threads.
     */
    public static volatile boolean enabled = false;

    public FeatureToggle() {
    }

    @kotlin.jvm.JvmStatic
    public static final boolean isEnabled() {
        return enabled;
    }

    @kotlin.jvm.JvmStatic
    public static final void setEnabled(@Nullable Integer state) {
        // A null state, or any value other than 1, turns the switch off.
        enabled = (state != null && state == STATE_ON);
    }
}
