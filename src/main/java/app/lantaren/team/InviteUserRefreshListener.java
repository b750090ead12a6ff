/*
 * PullRefreshLayout refresh hook that calls loadUsers(true) on the held WzInviteUserListFragment,
 * the counterpart of the load-more listener's loadUsers(false).
 */
package app.lantaren.team;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.module.lantaren.module.wz.WzInviteUserListFragment;

public final class InviteUserRefreshListener implements PullRefreshLayout.OnRefreshListener {
    public final WzInviteUserListFragment fragment;

    public InviteUserRefreshListener(WzInviteUserListFragment wzInviteUserListFragment) {
        this.fragment = wzInviteUserListFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadUsers(true);
    }
}
