/*
 * Holds one static method that takes no arguments and does nothing.
 */
package app.limits;

public final class Helpers {
    public static void noOp() {}
}
