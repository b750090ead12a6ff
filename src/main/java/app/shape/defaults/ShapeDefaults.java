/*
 * Defines three int type codes 0, 1 and 2 and a shared INSTANCE; both constructors have empty
 * bodies, ignoring their argument.
 */
package app.shape.defaults;

import annotations.NonNull;

public final class ShapeDefaults {
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;

    public static final @NonNull ShapeDefaults INSTANCE = new ShapeDefaults(0);

    public ShapeDefaults() {
    }

    public ShapeDefaults(int marker) {
    }
}
