/*
 * Final class with no fields; both constructors do nothing, including the int one.
 */
package app.common;

public final class EmptyHolder {
    public EmptyHolder() {
    }

    public EmptyHolder(int i) {
    }
}
