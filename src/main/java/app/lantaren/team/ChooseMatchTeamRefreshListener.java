/*
 * PullRefreshLayout refresh hook that calls loadRivalTeams(true) on the held
 * WzChooseMatchTeamDialog. The load-more listener calls the same method with false, so the flag
 * tells the two gestures apart.
 */
package app.lantaren.team;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.module.lantaren.module.wz.WzChooseMatchTeamDialog;

public final class ChooseMatchTeamRefreshListener implements PullRefreshLayout.OnRefreshListener {
    public final WzChooseMatchTeamDialog dialog;

    public ChooseMatchTeamRefreshListener(WzChooseMatchTeamDialog dialog) {
        this.dialog = dialog;
    }

    @Override // cn.lannenia.common.pullrefresh.PullRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        dialog.loadRivalTeams(true);
    }
}
