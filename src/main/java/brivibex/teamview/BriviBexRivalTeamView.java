/*
 * Declares the callbacks a fragment-bound view receives for a rival list and a challenge: a paged
 * rival result, a challenge bean, and user-info strings that each come with a refresh flag.
 */
package brivibex.teamview;

import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamChallengeBean;
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamRivalPageBean;

import com.trello.rxlifecycle2.android.FragmentEvent;

import annotations.NonNull2;
import annotations.Nullable2;

import app.mvp.BasePresenter;

public interface BriviBexRivalTeamView extends BasePresenter<FragmentEvent> {



    /**
     * The bean may be null, so implementations must cope with an absent page; nextIndex arrives
     * alongside it.
     */
    public void showRivalPage(@Nullable2 BriviBexTeamRivalPageBean bean, int nextIndex);

    public void updateRivalUser(@Nullable2 String userInfo, boolean isRefreshData);


    public void showChallenge(@NonNull2 BriviBexTeamChallengeBean bean);

    public void updateChallengeUser(@Nullable2 String userInfo, boolean isRefreshData);


}
