/*
 * Kotlin no-argument action that captures a WzStartTeamDialog and a team and member id, then calls
 * kickMember with them and returns Unit.
 */
package app.lantaren.team;

import cn.lannenia.peanut.module.lantaren.module.wz.WzStartTeamDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartTeamAction implements Function0 {
    public final WzStartTeamDialog dialog;
    public final long teamId;
    public final long memberId;

    /**
     * The ids are stored unchanged in final fields, so every invoke kicks the same member from the
     * same team.
     */
    public StartTeamAction(
            WzStartTeamDialog dialog, long teamId, long memberId) {
        this.dialog = dialog;
        this.teamId = teamId;
        this.memberId = memberId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        dialog.kickMember(teamId, memberId);
        return Unit.INSTANCE;
    }
}
