/*
 * Opens anchor authentication from a list row click, passing the fragment the whole list captured
 * at construction.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class UserProfileListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final UserProfileFragment fragment;
    public final List list;

    public UserProfileListItemClickListener(UserProfileFragment userProfileFragment, List list) {
        this.fragment = userProfileFragment;
        this.list = list;
    }

    
    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The position is ignored, and the list is held by reference, so later changes to it show
        // up here.
        this.fragment.openAnchorAuth(this.list);
    }
}
