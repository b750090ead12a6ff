/*
 * Factory lambda behind RoomStateHolder's lazy delegate; each invoke builds a new model through
 * createRoomState.
 */
package lantaren.helper;

import kotlin.jvm.functions.Function0;

public final class RoomHelperSupplier implements Function0 {
    public RoomHelperSupplier() {
    }

    @Override
    public final Object invoke() {
        return RoomStateHolder.createRoomState();
    }

    public RoomHelperSupplier(int i) {
    }
}
