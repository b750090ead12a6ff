/*
 * A Kotlin two-argument function that casts the first argument to Boolean and the second to Map,
 * and returns BindReporter.reportArgs.
 */
package app.ui;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class MapResultFunction implements Function2 { public MapResultFunction() {} @Override public final Object invoke(Object first, Object second) { return BindReporter.reportArgs((Boolean) first, (Map) second); } public MapResultFunction(int i) {} }
