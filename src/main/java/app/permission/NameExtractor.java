package app.permission;

import app.task2.o_2;

public final class NameExtractor implements o_2 {
    public NameExtractor() {}

    @Override
    public final Object apply(Object obj) {
        // Throws ClassCastException for any element that is not a Permission.
        return ((Permission) obj).name;
    }

    public NameExtractor(int i) {}
}
