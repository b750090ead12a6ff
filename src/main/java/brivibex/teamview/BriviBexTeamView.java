/*
 * Declares the callbacks a fragment-bound view gets about its own team: user and seat updates as
 * nullable strings with a refresh flag, and a nullable team bean after creation or change.
 */
package brivibex.teamview;

import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamBean;

import com.trello.rxlifecycle2.android.FragmentEvent;

import annotations.Nullable2;

import app.mvp.BasePresenter;

public interface BriviBexTeamView  extends BasePresenter<FragmentEvent> {

    public void updateTeamUser(@Nullable2 String userInfo,boolean isRefreshData);


    public void updateTeamSeat(@Nullable2 String userInfo,boolean isRefreshData);

    public void onTeamCreated(@Nullable2 BriviBexTeamBean bean);

    public void onTeamChanged(@Nullable2 BriviBexTeamBean bean);


}
