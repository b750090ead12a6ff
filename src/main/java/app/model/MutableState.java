/*
 * Mutable holder pairing an arbitrary payload with three boolean flags.
 */
package app.model;

public class MutableState {
    public Object payload;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
}
