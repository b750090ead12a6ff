package app.permission;

import app.task2.b_2;

public final class NameAppender implements b_2 {
    public NameAppender() {}

    @Override
    public final void accept(Object builder, Object name) {
        // The accumulator must be a StringBuilder and each name must be a String.
        Permission.appendName((StringBuilder)builder, (String) name);
    }

    public NameAppender(int i) {}
}
