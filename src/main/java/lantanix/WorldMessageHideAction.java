/*
 * Kotlin no-argument function that calls the held WorldMessageDialog's sendMessage and returns
 * Unit, as a Kotlin caller expects.
 */
package lantanix;

import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldMessageDialog;

public final class WorldMessageHideAction implements kotlin.jvm.functions.Function0 {

    public WorldMessageHideAction(WorldMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        dialog.sendMessage();
        return kotlin.Unit.INSTANCE;
    }

    public final WorldMessageDialog dialog;
}
