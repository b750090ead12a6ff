/*
 * Kotlin no-argument action that holds a WzStartTeamDialog and a final team id. Each invoke calls
 * quitTeam with that id and returns Unit.
 */
package app.lantaren.team;

import cn.lannenia.peanut.module.lantaren.module.wz.WzStartTeamDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartTeamIdAction implements Function0 {
    public final WzStartTeamDialog dialog;
    public final long teamId;

    public StartTeamIdAction(WzStartTeamDialog wzStartTeamDialog,
            long teamId) {
        this.dialog = wzStartTeamDialog;
        this.teamId = teamId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        dialog.quitTeam(teamId);
        return Unit.INSTANCE;
    }
}
