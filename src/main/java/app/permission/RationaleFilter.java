package app.permission;

import app.task2.r_2;

public final class RationaleFilter implements r_2 {
    public RationaleFilter() {}

    @Override
    public final boolean test(Object obj) {
        // Throws ClassCastException for any element that is not a Permission.
        return ((Permission) obj).shouldShowRationale;
    }

    public RationaleFilter(int i) {}
}
