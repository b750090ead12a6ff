/*
 * Requests a page of users who praised a trend item through TrendModel and passes the page or the
 * error message to an optional TrendView. clear delegates to the model's clearDisposables.
 */
package trend.presenter;

import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.trend.TrendPraiseUsersBean;

import annotation.NonNull;
import annotation.Nullable;

import app.net.HttpObserver;

import trend.model.TrendModel;
import view.TrendView;
import mvp.BasePresenter;

/**
 * 点赞列表
 */
public final class PraisePresenter implements BasePresenter {

    @NonNull
    private final TrendModel mModel;
    @Nullable
    private final TrendView mView;

    public PraisePresenter(@Nullable TrendView view) {
        mView = view;
        mModel = new TrendModel();
    }

    @Override
    public void clear() {
        mModel.clearDisposables();
    }

    /**
     * 获取点赞列表
     *
     * @param trendId 动态id
     * @param page    页码
     */
    public final void getPraiseUserList(long trendId, int page, long seq, boolean isRefresh) {
        // seq goes to the model as given, and isRefresh is only passed through to
        // onPraiseUsersLoaded alongside the loaded page.
        mModel.getTrendPraiseUsers(trendId, page, seq, new HttpObserver<BasePageBean<TrendPraiseUsersBean>>(0) {
            @Override
            public void onError(String code, String message) {
                final TrendView view = mView;
                if (null != view) view.showError(message);
            }

            @Override
            public void onSuccess(BasePageBean<TrendPraiseUsersBean> bean) {
                final TrendView view = mView;
                if (null != view) view.onPraiseUsersLoaded(bean, isRefresh);
            }
        });
    }
}
