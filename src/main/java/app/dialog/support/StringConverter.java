/*
 * Single-method contract that turns any object into a String.
 */
package app.dialog.support;

public interface StringConverter {
    String convert(Object obj);
}
