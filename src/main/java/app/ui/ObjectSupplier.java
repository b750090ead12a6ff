/*
 * A Kotlin zero-argument function that always returns Unit.INSTANCE; both constructors do nothing.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

import core.Unit;

public final class ObjectSupplier implements Function0 { public ObjectSupplier() {} @Override public final Object invoke() { return Unit.INSTANCE; } public ObjectSupplier(int i) {} }
