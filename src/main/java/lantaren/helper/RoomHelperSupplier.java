package lantaren.helper;

import f01.a_2;

/**
 * Supplies the room state that RoomStateHolder's lazy delegate builds once.
 */
public final class RoomHelperSupplier implements a_2 {
    public RoomHelperSupplier() {
    }

    @Override
    public final Object invoke() {
        return RoomStateHolder.createRoomState();
    }

    public RoomHelperSupplier(int i) {
    }
}
