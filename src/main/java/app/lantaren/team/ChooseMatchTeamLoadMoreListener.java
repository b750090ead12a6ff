/*
 * PullRefreshLayout load-more hook that asks the held WzChooseMatchTeamDialog to load rival teams
 * with false. The refresh listener passes true to the same method.
 */
package app.lantaren.team;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.module.lantaren.module.wz.WzChooseMatchTeamDialog;

public final class ChooseMatchTeamLoadMoreListener
        implements PullRefreshLayout.OnLoadMoreListener {
    public final WzChooseMatchTeamDialog dialog;

    public ChooseMatchTeamLoadMoreListener(
            WzChooseMatchTeamDialog dialog) {
        this.dialog = dialog;
    }

    @Override // cn.lannenia.common.pullrefresh.PullRefreshLayout.OnLoadMoreListener
    public final void onLoadMore() {
        dialog.loadRivalTeams(false);
    }
}
