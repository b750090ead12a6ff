/*
 * A Kotlin zero-argument function that does nothing and always returns Unit.INSTANCE; the int
 * constructor ignores its argument.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

import core.Unit;

public final class EmptyCallback implements Function0 { public EmptyCallback() {} @Override public final Object invoke() { return Unit.INSTANCE; } public EmptyCallback(int i) {} }
