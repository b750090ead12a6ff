/*
 * Class with no state or behaviour; both constructors, including the int one, do nothing.
 */
package util.holder;

public final class EmptyHolder {

    public EmptyHolder() {
    }

    public EmptyHolder(int i) {
    }
}
