/*
 * Every call to invoke returns Boolean.TRUE, boxed as an Object, and ignores all state.
 */
package app.animation2;

import kotlin.jvm.functions.Function0;

public final class TrueSupplier implements Function0 {
	public TrueSupplier() {}

	@Override
	public final Object invoke() {
		return Boolean.TRUE;
	}

	public TrueSupplier(int i) {}
}
