/*
 * Wraps one mutable Object reference, which is null when built with no argument. resolve ignores
 * its index and always returns null.
 */
package app.holder;

public class ObjectHolder {
    public Object value;

    public ObjectHolder() {
        this(null);
    }

    public ObjectHolder(Object value) {
        this.value = value;
    }

    public Object resolve(int index) {
        return null;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
