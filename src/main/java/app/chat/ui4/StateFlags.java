/*
 * Keeps two process-wide boolean flags, shown and enabled, in static fields that are read and
 * written through instance accessors on the INSTANCE singleton. Because the fields are static,
 * every StateFlags object sees and changes the same two values.
 */
package app.chat.ui4;

import f41.l_2;

public final class StateFlags {
    @l_2
    public static final StateFlags INSTANCE;
    public static boolean shown;
    public static boolean enabled;

    public final boolean getShown() {
        return shown;
    }

    public final void setShown(boolean value) {
        shown = value;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }


    /**
     * Clears both flags at once, returning them to their default false values.
     */
    public final void reset() {
        shown = false;
        enabled = false;
    }

    public StateFlags() {
    }

    public StateFlags(int i) {
    }

    static {
        INSTANCE = new StateFlags(0);
    }
}
