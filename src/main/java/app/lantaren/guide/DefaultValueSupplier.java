/*
 * Each invoke call returns whatever SwitchRoomManager.newPreloader produces; neither constructor
 * holds any state.
 */
package app.lantaren.guide;

import app.function.Producer;

public final class DefaultValueSupplier implements Producer {
    public DefaultValueSupplier() {
    }

    @Override // functions.Producer
    public final Object invoke() {
        return SwitchRoomManager.newPreloader();
    }

    public DefaultValueSupplier(int i) {
    }
}
