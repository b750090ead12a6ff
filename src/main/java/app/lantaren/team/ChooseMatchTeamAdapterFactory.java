/*
 * Kotlin no-argument factory that returns a new WzChooseMatchTeamAdapter on every invoke; the int
 * constructor argument is ignored.
 */
package app.lantaren.team;

import cn.lannenia.peanut.module.lantaren.module.wz.WzChooseMatchTeamAdapter;

import kotlin.jvm.functions.Function0;

public final class ChooseMatchTeamAdapterFactory implements
        Function0 {
    public ChooseMatchTeamAdapterFactory() {
    }

    @Override
    public final Object invoke() {
        return new WzChooseMatchTeamAdapter();
    }

    public ChooseMatchTeamAdapterFactory(int i) {
    }
}
