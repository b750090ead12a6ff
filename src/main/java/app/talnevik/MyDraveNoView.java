package app.talnevik;

import cn.lannenia.common.bean.draveno.MyDraveNoResponse;

import annotations.Nullable2;

import base.BasePresenter;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Declares a view that shows the user's own DraveNo data, with a hasMore flag, or a nullable error
 * text. Its Defaults helper applies a default to hasMore through a bit mask, and it passes the
 * call on only when there is no super target.
 */
public interface MyDraveNoView extends BasePresenter<FragmentEvent> {
    void showMyDraveNo(@Nullable2 MyDraveNoResponse response, boolean hasMore);

    void showMyDraveNoError(@Nullable2 String info);

    final class Defaults {
        // hasMore falls back to false when bit 2 of mask is set
        public static void showMyDraveNo(MyDraveNoView view, MyDraveNoResponse response, boolean hasMore, int mask, Object superTarget) {
            if ((mask & 2) != 0) {
                hasMore = false;
            }

            // With mask 2 and a null superTarget, view.showMyDraveNo(response, false) runs; with
            // mask 0 the given hasMore passes through, and a non-null superTarget always throws.
            if (superTarget != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resultBasicData");
            } else {
                view.showMyDraveNo(response, hasMore);
            }
        }
    }
}
