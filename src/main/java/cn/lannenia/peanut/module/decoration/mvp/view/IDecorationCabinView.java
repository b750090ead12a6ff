/*
 * Callbacks for a paged list of DecorationHutBean items, typed to DecorationCabinPresenter through
 * BasePresenter. Refresh and load-more each report success with the page, a hasMore flag and an
 * optional string, or failure with an optional string. A use request has its own success and
 * failure pair, and a separate callback covers a refresh that was skipped.
 */
package cn.lannenia.peanut.module.decoration.mvp.view;

import cn.lannenia.peanut.module.decoration.bean.DecorationHutBean;

import cn.lannenia.peanut.module.decoration.mvp.presenter.DecorationCabinPresenter;

import mvpbase.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface IDecorationCabinView extends BasePresenter<DecorationCabinPresenter> {
    /**
     * Returns the user id that the cabin list is loaded for.
     */
    long getDecorationCabinTargetUid();

    void onDecorationLoadMoreFailed(@Nullable String str);

    void onDecorationLoadMoreSuccess(@NotNull List<DecorationHutBean> list, boolean hasMore, @Nullable String str);

    void onDecorationRefreshFailed(@Nullable String str);

    void onDecorationRefreshSuccess(@NotNull List<DecorationHutBean> list, boolean hasMore, @Nullable String str);

    void onDecorationUseRequestFailed(@Nullable String str);

    void onDecorationUseRequestSuccess();

    void onSkipRefreshBecauseLoading();
}
