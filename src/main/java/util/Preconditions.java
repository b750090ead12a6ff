/*
 * Static null check that throws NullPointerException with the given message, or otherwise returns
 * the object so it can be used inline; the constructor throws, so no instance can exist.
 */
package util;

public final class Preconditions {
    public Preconditions() {
        throw new AssertionError("No instances.");
    }

    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
