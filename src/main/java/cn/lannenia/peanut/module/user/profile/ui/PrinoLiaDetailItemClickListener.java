/*
 * Routes any row click of a BaseQuickAdapter list to openPrinoLiaDetail on the held
 * UserProfileHonorFragment.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class PrinoLiaDetailItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final UserProfileHonorFragment fragment;

    public PrinoLiaDetailItemClickListener(UserProfileHonorFragment userProfileHonorFragment) {
        this.fragment = userProfileHonorFragment;
    }


    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The position is not consulted, so each row opens the same detail.
        this.fragment.openPrinoLiaDetail();
    }
}
