/*
 * A Kotlin function that casts its argument to String and returns BindPhonePresenter.isNonEmpty
 * for it.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

public final class PhoneCheckFunction implements Function1 { public PhoneCheckFunction() {} @Override public final Object invoke(Object v) { return BindPhonePresenter.isNonEmpty((String) v); } public PhoneCheckFunction(int i) {} }
