/*
 * Producer whose invoke returns a fresh VideoControlsFactory each time it is called.
 */
package app.factory2;

import app.function.Producer;
import app.player.controls.VideoControlsFactory;

public final class RoomFactory implements Producer {

    @Override
    public final Object invoke() {
        return (Object) new VideoControlsFactory();
    }
}
