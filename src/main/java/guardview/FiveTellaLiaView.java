package guardview;

import com.trello.rxlifecycle2.android.FragmentEvent;

import annotations.Nullable2;

import app.mvp.BasePresenter;
import cn.lannenia.peanut.bean.guard.OpenGuardPageInfoBean;

/**
 * The page that opens a room guard: its page info, and how the purchase ended.
 */
public interface FiveTellaLiaView extends BasePresenter<FragmentEvent> {

    void showOpenGuardPageInfo(@Nullable2 OpenGuardPageInfoBean bean);

    void onOpenGuardSuccess();

    void onOpenGuardError(@Nullable2 String msg);
}
