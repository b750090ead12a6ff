/*
 * Waits for a fragment's view to exist, checking up to 20 more times at 100 ms intervals, then
 * calls onViewReady from that view's message queue. Activity and fragment are held weakly so a
 * pending post does not keep them alive. Each step first checks that both still exist, that the
 * activity is neither finishing nor destroyed, and that the fragment is attached.
 */
package app.chat2;

import android.view.View;

import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment;
import cn.lannenia.peanut.module.message.singlechat.SingleChatExActivity;

import java.lang.ref.WeakReference;

public class ViewReadyRunnable implements Runnable {
    public final WeakReference<SingleChatExActivity> activityRef;
    public final WeakReference<NewSingleChatExFragment> fragmentRef;
    /**
     * Counts re-posts. When it reaches 20 while the view is still missing, run stops silently, so
     * the wait lasts about 2 seconds (20 × 100 ms).
     */
    public int retryCount = 0;
    public static final int MAX_RETRY_COUNT = 20;

    public ViewReadyRunnable(SingleChatExActivity activity, NewSingleChatExFragment fragment) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void run() {
        try {
            SingleChatExActivity activity = this.activityRef.get();
            NewSingleChatExFragment fragment = this.fragmentRef.get();
            if (activity == null || fragment == null || activity.isFinishing() || activity.isDestroyed() || !fragment.isAdded() || fragment.isDetached()) {
                return;
            }
            final View view = fragment.getView();
            if (view != null) {
                // Posting through the view defers the callback. notifyViewReady checks the state
                // again because the activity may finish in the meantime.
                view.post(() -> notifyViewReady(view));
            } else if (this.retryCount < 20) {
                // The fragment's view is not created yet; try again shortly.
                this.retryCount++;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Re-posts this same instance, so the retry counter carries over between
                    // attempts.
                    activity.getWindow().getDecorView().postDelayed(this, 100L);
                }
            }
        } catch (Throwable unused) {
        }
    }

    public final void notifyViewReady(View view) {
        SingleChatExActivity activity = this.activityRef.get();
        NewSingleChatExFragment fragment = this.fragmentRef.get();
        // Skips the callback if the fragment's view was replaced after the post was queued.
        if (activity == null || fragment == null || fragment.getView() != view || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        fragment.onViewReady();
    }
}
