/*
 * A Kotlin zero-argument function that calls AccountManager.getUid4() on each invoke and returns
 * its value.
 */
package app.ui;

import app.chat.safe.AccountManager;

import kotlin.jvm.functions.Function0;

public final class ProviderSupplier implements Function0 { public ProviderSupplier() {} @Override public final Object invoke() { return AccountManager.getUid4(); } public ProviderSupplier(int i) {} }
