package app.truth;

import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.TruthInfoBean;

import com.trello.rxlifecycle2.android.FragmentEvent;

import annotations.Nullable2;

import app.mvp.BasePresenter;

public interface TruthSeatView extends BasePresenter<FragmentEvent> {
    void showSeatInfoFail(@Nullable2 String code, @Nullable2 String msg);

    /** The failure with no code or message: both empty, as DefaultImpls gives them. */
    default void showSeatInfoFail() {
        showSeatInfoFail("", "");
    }

    void showTruthInfo(@Nullable2 TruthInfoBean info);

    // Applies the default arguments of showSeatInfoFail selected by the mask bits
    final class DefaultImpls {
        public static void showSeatInfoFail$default(TruthSeatView view, String code, String msg, int mask, Object handler) {
            // A non-null handler marks a super call, which this form rejects.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showSeatInfoFail");
            }
            // Bit 1 replaces code and bit 2 replaces msg with an empty string; for example, mask 3
            // empties both.
            view.showSeatInfoFail((mask & 1) != 0 ? "" : code, (mask & 2) != 0 ? "" : msg);
        }
    }
}
