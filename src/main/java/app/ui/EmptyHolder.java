/*
 * Holds no fields or behaviour; both constructors, including the int one, do nothing.
 */
package app.ui;

public final class EmptyHolder { public EmptyHolder() {} public EmptyHolder(int i) {} }
