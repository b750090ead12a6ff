package app.permission;

import app.task2.r_2;

public final class GrantedFilter implements r_2 {
    public GrantedFilter() {}

    @Override
    public final boolean test(Object obj) {
        // Throws ClassCastException for any element that is not a Permission.
        return ((Permission) obj).granted;
    }

    public GrantedFilter(int i) {}
}
