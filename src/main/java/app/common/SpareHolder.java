/*
 * Fieldless final class whose two constructors, with or without an int, are empty.
 */
package app.common;

public final class SpareHolder {
    public SpareHolder() {
    }

    public SpareHolder(int i) {
    }
}
