/*
 * Shows a top-anchored popup for a hot-chat room, but only after its background image has been
 * preloaded. show checks that the anchor and the activity can still host a window and that the
 * manager holds no combineInfo. It then registers a detach listener, keeps a remover for it in a
 * field and preloads the background; the result decides between posting showPopup on the anchor
 * and dismissing. showPopup rechecks the same conditions, attaches the window, binds the data
 * (which starts the countdown) and reports a view. dismiss removes the detach listener once,
 * closes the window and runs the callback set through post.
 */
package cn.lannenia.peanut.dialog.popup;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import analytics2.AnalyticsReporter;

import annotation.NonNull2;

import app.animation4.AvatarUrlUtils;

import app.ui.binding.VoiceRecommendHotChatBinding;

import cn.ralvitor.image.ImageLoader;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.RandomPopUser;
import cn.lannenia.peanut.bean.LantaRenListBean;
import cn.lannenia.peanut.module.lantaren.JumpLantaRen;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;
import cn.lannenia.peanut.view.DebouncedClickListener;
import cn.lannenia.utils.DensityUtils;

import app.util.AppContextHolder;
import app.util.HomeTabState;

import lifecycle.popup.MainThreadRunner;

import app.main.ui.RandomRoomHelper;

public class RandomRoomHotChatPopup extends PopupWindow implements MainThreadRunner {
    /**
     * Log tag: the simple name of the runtime class.
     */
    public final String tag = getClass().getSimpleName();

    public final VoiceRecommendHotChatBinding binding;
    public final FragmentActivity activity;
    public LantaRenListBean roomBean;
    public CountDownTimer countDownTimer;
    public int countDown = 5;
    public String firstMessage;
    public Runnable dismissCallback;
    /**
     * Unregisters the anchor's detach listener. It is set in show and cleared after its first run
     * in dismiss.
     */
    private Runnable detachListenerRemover;

    public RandomRoomHotChatPopup(FragmentActivity activity, LantaRenListBean roomBean) {
        super(activity);
        this.roomBean = roomBean;
        this.activity = activity;
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new BitmapDrawable());
        binding = VoiceRecommendHotChatBinding.inflate(LayoutInflater.from(activity));
        this.setAnimationStyle(R.style.dialogWindowTopAnim);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(binding.getRoot());
    }

    /**
     * True only when all of these hold: the anchor's window token exists with a live binder, a
     * room bean is set, the activity is neither finishing nor destroyed, and the manager's
     * combineInfo is null.
     */
    private boolean canShow(View anchor) {
        return !(anchor == null
                || anchor.getWindowToken() == null
                || !anchor.getWindowToken().isBinderAlive())
                && roomBean != null
                && !activity.isFinishing()
                && !activity.isDestroyed()
                && LantaRenManager.Companion.getInstance().combineInfo == null;
    }

    private String buildTag(LantaRenListBean bean) {
        return RandomRoomHelper.RoomLogger.toLogJson(bean, firstMessage);
    }

    @SuppressLint("SetTextI18n")
    private void bindData(LantaRenListBean roomBean) {
        Integer countDown = roomBean.getCount_down();
        if (countDown != null && countDown > 0) {
            this.countDown = countDown;
        }
        // INVISIBLE, not GONE, keeps the close button's space in the layout when show_close is
        // false.
        binding.btnClose.setVisibility(roomBean.getShow_close() ? View.VISIBLE : View.INVISIBLE);
        binding.btnClose.setOnClickListener(new DebouncedClickListener(this::onCloseClicked));
        ImageLoader.getInstance().loadImage(activity, binding.bgView, this.roomBean.getRoom_pop_bg());
        binding.countDownTv.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsReporter.reportClickWithExtra(activity, -501, 30, buildTag(roomBean));
                HomeTabState.channelTag = "RandomRoomPopupHotChat";
                Bundle extras = new Bundle();
                extras.putString("switch_source", roomBean.getSwitchSource());
                JumpLantaRen.INSTANCE.joinRoomById(null, roomBean.getVoice_room_id(), extras, null);
                dismiss();
            }
        }));
        this.setOnDismissListener(() -> this.cancelTimer());
        binding.countDownTv.setTextColor(CommonUtils2.parseColorOrZero(roomBean.getButton_color()));
        // The button label is the configured text alone; the remaining seconds are never
        // displayed.
        binding.countDownTv.setText(roomBean.getButton_desc());
        binding.countDownTv.setTextColor(CommonUtils2.parseColorOrZero(roomBean.getButton_color()));
        // The duration is countDown seconds; for example, a count_down of 10 closes the popup
        // after 10000 ms. Ticks only decrement the counter.
        this.countDownTimer = new CountDownTimer(this.countDown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                RandomRoomHotChatPopup.this.countDown--;
            }

            @Override
            public void onFinish() {
                // Exceptions thrown by dismiss at timer end are swallowed inside the timer
                // callback.
                try {
                    dismiss();
                } catch (Exception ignore) {
                }
            }
        };
        this.countDownTimer.start();
        // Without a user, the avatar, message, title and avatar overlay keep their layout
        // defaults.
        RandomPopUser randomPopUser = roomBean.getUser();
        if (randomPopUser != null) {
            ImageLoader.getInstance().loadImage(AppContextHolder.getContext(), binding.avatarImg, AvatarUrlUtils.buildSizedUrl(randomPopUser.getAvatar(), DensityUtils.dpToPx(80F)));
            if (!TextUtils.isEmpty(randomPopUser.getMessage())) {
                binding.tvUserMessage.setVisibility(View.VISIBLE);
                binding.tvUserMessage.setText(randomPopUser.getMessage());
                firstMessage = randomPopUser.getMessage();
            } else {
                binding.tvUserMessage.setVisibility(View.GONE);
            }

            binding.nickNameTv.setText(roomBean.getTitle());
            // Three transparent stops and then the accent colour, spread evenly from top to
            // bottom. The oval stays clear for the top two thirds and fades into the colour over
            // the last third.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0, 0, activity.getResources().getColor(R.color.color_fe469c)});
            drawable.setShape(GradientDrawable.OVAL);
            binding.vgAvatarFore.setBackground(drawable);
        }
    }

    private void onCloseClicked(View view) {
        this.dismiss();
    }

    private void cancelTimer() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    private void showPopup(View anchor) {
        // Rechecked because the activity, the anchor or combineInfo may have changed while the
        // preload ran and the post waited in the queue.
        if (!this.canShow(anchor)) {
            this.dismiss();
            return;
        }
        // The window is attached before binding, so the countdown starts only once the popup is
        // showing.
        showAtLocation(anchor, Gravity.TOP, 0, 0);
        bindData(roomBean);
        // Reported after bindData, so buildTag includes the first message that binding just
        // stored.
        AnalyticsReporter.reportViewWithExtra(activity, -501, 30, buildTag(roomBean));
    }

    /**
     * Receives the preload result. A failed load, or a host that can no longer show the popup,
     * ends in dismiss; a success posts showPopup onto the anchor's queue.
     */
    private void onBackgroundLoaded(View anchor, boolean loaded) {
        if (loaded && this.canShow(anchor)) {
            anchor.post(() -> showPopup(anchor));
            return;
        }
        this.dismiss();
    }

    @Override
    public void post(@NonNull2 Runnable dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void dismiss() {
        // Clearing the remover after running it means later dismiss calls (timer end, close
        // button, anchor detach) do not unregister the listener again.
        if (this.detachListenerRemover != null) {
            this.detachListenerRemover.run();
            this.detachListenerRemover = null;
        }
        super.dismiss();
        if (this.dismissCallback != null) {
            this.dismissCallback.run();
        }
    }

    public void show(View anchor) {
        try {
            if (!canShow(anchor)) {
                dismiss();
                return;
            }
            View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    dismiss();
                }
            };
            anchor.addOnAttachStateChangeListener(detachListener);
            // The lambda captures both the anchor and the listener, so dismiss can unregister them
            // without a separate anchor field.
            this.detachListenerRemover = () -> anchor.removeOnAttachStateChangeListener(detachListener);

            String url = this.roomBean.getRoom_pop_bg();
            // With no background URL the method returns after registering the listener. The popup
            // is then neither shown nor dismissed until the anchor detaches or dismiss is called.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // The load result may arrive later; onBackgroundLoaded repeats canShow before anything
            // is displayed.
            RandomRoomPopupImagePreload.preload(AppContextHolder.getContext(), url, loaded -> this.onBackgroundLoaded(anchor, loaded));
        } catch (Exception exception) {
            Log.e(this.tag, "show exception", exception);
            this.dismiss();
        }
    }
}
