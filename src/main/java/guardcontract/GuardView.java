package guardcontract;

import com.trello.rxlifecycle2.android.FragmentEvent;

import annotations.Nullable2;

import app.mvp.BasePresenter;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.guard.TellaLiaBean;

/**
 * A room's guard list: receives one page of guards.
 */
public interface GuardView extends BasePresenter<FragmentEvent> {

    void onGuardListLoaded(@Nullable2 BasePageBean<TellaLiaBean> bean);
}
