/*
 * A Kotlin one-argument function that ignores its argument and always returns Boolean.TRUE.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

public final class TrueSupplier implements Function1 { public TrueSupplier() {} @Override public final Object invoke(Object v) { return Boolean.TRUE; } public TrueSupplier(int i) {} }
