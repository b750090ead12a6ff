/*
 * Opens medal details on the held UserProfileHonorFragment for any row click.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class HonorItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final UserProfileHonorFragment fragment;

    public HonorItemClickListener(UserProfileHonorFragment userProfileHonorFragment) {
        this.fragment = userProfileHonorFragment;
    }

    
    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The adapter, view and position are ignored, so every row leads to the same medal
        // details.
        this.fragment.openMedalDetails();
    }
}
