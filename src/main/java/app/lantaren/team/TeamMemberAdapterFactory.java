/*
 * Kotlin no-argument factory that builds a new WzTeamMemberAdapter on every invoke; the int-taking
 * constructor ignores its argument.
 */
package app.lantaren.team;

import cn.lannenia.peanut.module.lantaren.module.wz.WzTeamMemberAdapter;

import kotlin.jvm.functions.Function0;

public final class TeamMemberAdapterFactory implements
        Function0 {
    public TeamMemberAdapterFactory() {
    }

    @Override
    public final Object invoke() {
        return new WzTeamMemberAdapter();
    }

    public TeamMemberAdapterFactory(int i) {
    }
}
