/*
 * PullRefreshLayout load-more hook that calls loadUsers(false) on the held
 * WzInviteUserListFragment; InviteUserRefreshListener calls the same method with true.
 */
package app.lantaren.team;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.module.lantaren.module.wz.WzInviteUserListFragment;

public final class InviteUserLoadMoreListener implements PullRefreshLayout.OnLoadMoreListener {
    public final WzInviteUserListFragment fragment;

    public InviteUserLoadMoreListener(WzInviteUserListFragment wzInviteUserListFragment) {
        this.fragment = wzInviteUserListFragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.loadUsers(false);
    }
}
