/*
 * Gives a ParamMap subtype whose constructor always passes zero to its parent.
 */
package app.limits;

public final class DefaultBase extends ParamMap {
    public DefaultBase() {
        super(0);
    }
}
