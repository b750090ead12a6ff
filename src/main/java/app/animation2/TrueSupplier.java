package app.animation2;

import functions.ValueProvider;

public final class TrueSupplier implements ValueProvider {
	public TrueSupplier() {}

	@Override
	public final Object invoke() {
		return Boolean.TRUE;
	}

	public TrueSupplier(int i) {}
}
