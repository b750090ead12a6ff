/*
 * Placeholder has no members; InstanceHolder.INSTANCE is created when that holder class is first
 * initialized.
 */
package app.util4;

public class Placeholder {
    public static final class InstanceHolder {
        public static final Placeholder INSTANCE = new Placeholder();
    }
}
