/*
 * Final class with no members; both constructors do nothing.
 */
package app.util2;

public final class EmptyHolder {
    public EmptyHolder() {
    }

    public EmptyHolder(int i) {
    }
}
