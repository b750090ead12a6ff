package app.talnevik;

import cn.lannenia.peanut.bean.draveno.DraveNoOperateReq;

import annotations.NonNull2;

import base.BasePresenter;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Detail screen callbacks; through DraveNoReplyView it also receives onReplySent.
 */
public interface DraveNoDetailView extends BasePresenter<FragmentEvent>, DraveNoReplyView {
    void onReplyLoaded(@NonNull2 Object replies);

    void onReplyDeleted(long replyId, @NonNull2 Object result);

    /**
     * count is passed alongside replyId, so the screen can show the new total without looking it
     * up.
     */
    void onReplyLiked(long replyId, int count, @NonNull2 Object extra);

    void onReplyFailed(int errorCode, @NonNull2 Object extra);

    void onOperateResult(@NonNull2 DraveNoOperateReq request, @NonNull2 Object result);

    // Empty fallback bodies for onReplyLiked and onReplyFailed
    final class Defaults {
        /**
         * Both helpers take the view as their first argument and ignore every parameter.
         */
        public static void onReplyLiked(@NonNull2 DraveNoDetailView view, long replyId, int count, @NonNull2 Object extra) {
        }

        public static void onReplyFailed(@NonNull2 DraveNoDetailView view, int errorCode, @NonNull2 Object extra) {
        }
    }
}
