/*
 * Immutable event carrying one flag, show, telling whether the pop is shown or hidden. Equality
 * and hashing depend only on that flag, so two events with the same value are equal and share a
 * hash code.
 */
package app.event;

import app.annotation.NonNull2;
import app.annotation.Nullable2;

public final class WelraTroUnlockPopShowHideEvent {

    public final boolean show;

    public WelraTroUnlockPopShowHideEvent(boolean show) {
        this.show = show;
    }

    /**
     * getShow and isShow both return the same field.
     */
    public final boolean getShow() {
        return show;
    }

    @NonNull2
    public final WelraTroUnlockPopShowHideEvent copy(boolean show) {
        return new WelraTroUnlockPopShowHideEvent(show);
    }

    /* synthetic */ public static WelraTroUnlockPopShowHideEvent copy$default(WelraTroUnlockPopShowHideEvent event, boolean show, int mask, Object marker) {
        // Bit 0 of mask marks show as omitted, so the event's own value is reused. For example,
        // mask 1 copies the flag unchanged, while mask 0 uses the given show.
        if ((mask & 1) != 0) {
            show = event.show;
        }
        return event.copy(show);
    }

    public final boolean isShow() {
        return this.show;
    }

    @NonNull2
    @Override
    public String toString() {
        return "WelraTroUnlockPopShowHideEvent(show=" + this.show + ')';
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, matching equals, which compares
        // only show.
        return Boolean.hashCode(this.show);
    }

    @Override
    public boolean equals(@Nullable2 Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof WelraTroUnlockPopShowHideEvent)) {
            return false;
        }
        return this.show == ((app.event.WelraTroUnlockPopShowHideEvent) other).show;
    }
}
