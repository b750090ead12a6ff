package app.talnevik;

import cn.lannenia.common.bean.draveno.DraveNoHomeDataBean;
import cn.lannenia.peanut.bean.draveno.DraveNoFishingResp;

import annotations.Nullable2;

import base.BasePresenter;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Declares the home screen callbacks for home data and for a fishing result that can succeed, come
 * back empty or fail, plus a match failure. Every payload except showFishingEmpty is nullable.
 */
public interface TreeHomeView extends BasePresenter<FragmentEvent> {
    void showHomeData(@Nullable2 DraveNoHomeDataBean bean);

    void showFishingResult(@Nullable2 DraveNoFishingResp resp);

    /**
     * showFishingEmpty has no argument, unlike the nullable result passed to showFishingResult.
     */
    void showFishingEmpty();

    void showFishingError(@Nullable2 String message);

    void showMatchFailed(@Nullable2 String message);
}
