/*
 * Declares what a fragment-bound view must handle during a team disband flow: a team bean, disband
 * beans, a disband time, and user-info strings each paired with an agree flag. Only
 * showDisbandTeam guarantees a non-null bean; every other bean and string parameter may be null.
 */
package brivibex.teamview;

import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamBean;
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamDisbandBean;

import com.trello.rxlifecycle2.android.FragmentEvent;

import annotations.NonNull2;
import annotations.Nullable2;

import app.mvp.BasePresenter;

public interface BriviBexTeamDisbandView  extends BasePresenter<FragmentEvent> {

    public void showDisbandTeam(@NonNull2  BriviBexTeamBean bean);

    public void updateDisbandUser(@Nullable2 String userInfo,boolean agree);


    public void updateDisbandState(@Nullable2 String userInfo,boolean agree);


    public void showDisband(@Nullable2 BriviBexTeamDisbandBean bean);

    public void updateDisbandMember(@Nullable2 String userInfo,boolean agree);


    /**
     * disbandTime is a primitive long, so it always has a value even when the bean is null.
     */
    public void showDisbandResult(long disbandTime,@Nullable2 BriviBexTeamDisbandBean bean);


    public void updateDisbandVoice(@Nullable2 String userInfo,boolean agree);



    public void onDisband(@Nullable2 BriviBexTeamDisbandBean bean);

}
