/*
 * Declares the callbacks through which results reach a view tied to fragment lifecycle events.
 * These carry home and paged list data, each with an isLoadMore flag, as well as review status,
 * creation result, random content, and error, warning and toast text.
 */
package jallalix;

import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.JallaLixTabHomeBean;
import cn.lannenia.peanut.bean.JallaLixTabListBean;
import cn.lannenia.peanut.bean.CreateJallaLixContentBean;
import cn.lannenia.peanut.bean.RandomJallaLixContentBean;
import cn.lannenia.peanut.bean.VerifyJallaLixBean;

import com.trello.rxlifecycle2.android.FragmentEvent;

import f41.m_2;

import mvp.BaseView;

/**
 * The FragmentEvent type argument makes BaseView's lifecycle binding use fragment lifecycle
 * events.
 */
public interface JallaLixView extends BaseView<FragmentEvent> {
    void showErrorMessage(@m_2 String error);

    /**
     * 展示首页数据
     */
    void showTabHome(@m_2 JallaLixTabHomeBean bean, boolean isLoadMore);

    void showToastMessage(@m_2 String msg);

    /**
     * 展示审核状态
     */
    void showVerifyResult(@m_2 VerifyJallaLixBean verifyJallaLixBean);

    /**
     * 展示结果
     */
    void showCreateResult(@m_2 CreateJallaLixContentBean createBean);

    void hideLoading4();

    void showRandomContent(@m_2 RandomJallaLixContentBean bean);

    void showWarningMessage(@m_2 String msg);

    void showTabList(@m_2 BasePageBean<JallaLixTabListBean> listBean, boolean isLoadMore);
}
