/*
 * Declares the two callbacks a fragment-bound view gets for inviting users: a user-info update
 * with invite and confirm flags, and a possibly null page of invitable users with the next index.
 */
package brivibex.teamview;

import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamInviteUsersBean;

import com.trello.rxlifecycle2.android.FragmentEvent;

import annotations.Nullable2;

import app.mvp.BasePresenter;

public interface BriviBexTeamInviteView extends BasePresenter<FragmentEvent> {

    public void updateInviteUser(@Nullable2 String userInfo,boolean isInvite,boolean isConfirm);


    public void showInviteUsers(@Nullable2 BriviBexTeamInviteUsersBean bean,boolean isInvite,int nextIndex);

}
