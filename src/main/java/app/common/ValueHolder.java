/*
 * Wraps one reference fixed at construction, readable through the public field or through
 * getValue.
 */
package app.common;

public final class ValueHolder {
    @f41.m_2
    public final Object value;

    public ValueHolder(@f41.m_2 Object value) {
        this.value = value;
    }

    @f41.m_2
    public final Object getValue() {
        return this.value;
    }
}
