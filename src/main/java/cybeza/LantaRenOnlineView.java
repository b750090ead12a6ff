/*
 * View contract for an online-tab screen, tied to fragment lifecycle events. It is driven by two
 * callbacks: showOnlineTabs with the loaded tabs on success, or showError with a message on
 * failure.
 */
package cybeza;

import cn.lannenia.peanut.bean.LantaRenOnlineTabBean;

import com.trello.rxlifecycle2.android.FragmentEvent;

import f41.m_2;

import app.mvp.BasePresenter;

import java.util.List;

public interface LantaRenOnlineView extends BasePresenter<FragmentEvent> {
    void showOnlineTabs(@m_2 List<LantaRenOnlineTabBean> datas);

    void showError(@m_2 String msg);
}
