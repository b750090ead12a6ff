/*
 * Shows a full-width popup at the top of the screen that invites the user into a room built around
 * exactly two users. The constructor inflates the layout and binds the room bean straight away.
 * Binding fills both users' slots, starts the countdown timer and loads a bundled background
 * animation, so the countdown runs before showAt is called. showAt ties the popup's lifetime to
 * the anchor view and records a view event. Every close path ends in dismiss: button click, timer
 * end, anchor detach and failed checks.
 */
package cn.lannenia.peanut.dialog.popup;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import analytics2.AnalyticsReporter;

import app.common.util.AnimViewHelper;

import annotation.NonNull2;

import app.animation4.AvatarUrlUtils;

import app.ui.binding.RandomRoomNoticeCpBinding;

import cn.ralvitor.image.ImageLoader;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.RandomPopUser;
import cn.lannenia.peanut.bean.LantaRenListBean;
import cn.lannenia.peanut.module.lantaren.JumpLantaRen;
import cn.lannenia.peanut.view.DebouncedClickListener;
import cn.lannenia.utils.CollectionUtils;
import cn.lannenia.utils.DensityUtils;

import app.util.AppContextHolder;
import app.util.HomeTabState;

import java.util.List;

import lifecycle.popup.MainThreadRunner;

import animation.listener.LoadCallback;

import media.glide.WeMediaLoader;
import media.service.ServiceRequestBuilder;

import app.main.ui.RandomRoomHelper;

public class RandomRoomCpPopup extends PopupWindow implements MainThreadRunner {
    /**
     * Seconds on the button. It stays 5 unless the bean gives a positive count_down, and it drops
     * by one on each timer tick.
     */
    public int countDown = 5;
    public final RandomRoomNoticeCpBinding binding;
    public final FragmentActivity activity;
    public LantaRenListBean roomBean;
    public CountDownTimer countDownTimer;
    /**
     * Message of the first user, used only in the analytics tag. It stays null when that user has
     * no message or when the two-user check fails.
     */
    public String firstMessage;
    /**
     * Set through post and run at the end of every dismiss call, so it runs again if dismiss is
     * reached more than once.
     */
    public Runnable dismissCallback;

    public RandomRoomCpPopup(FragmentActivity activity, LantaRenListBean roomBean) {
        super(activity);
        this.roomBean = roomBean;
        this.activity = activity;
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new BitmapDrawable());
        binding = RandomRoomNoticeCpBinding.inflate(LayoutInflater.from(activity));
        this.setAnimationStyle(R.style.dialogWindowTopAnim);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(binding.getRoot());
        this.bindData(roomBean);
    }

    /**
     * Builds the JSON attached to click and view events. It reads firstMessage, so the message
     * appears only after bindData has stored it.
     */
    private String buildTag(LantaRenListBean bean) {
        return RandomRoomHelper.RoomLogger.toLogJson(bean, firstMessage);
    }

    private void cancelTimer() {
        if (this.countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The MainThreadRunner post hook stores a single dismiss callback here and replaces any
     * earlier one; the runnable is not run now.
     */
    @Override
    public void post(@NonNull2 Runnable dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Stops the background animation before closing the window, then notifies the owner.
     */
    @Override
    public void dismiss() {
        releasePag();
        super.dismiss();
        if (dismissCallback != null) {
            dismissCallback.run();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void bindData(LantaRenListBean roomBean) {
        List<RandomPopUser> userList = roomBean.getUser_list();
        // A two-user popup needs exactly two entries. A null, empty or differently sized list
        // stops binding here, so no timer is ever created.
        if (CollectionUtils.isEmpty(userList) || userList.size() != 2) {
            this.dismiss();
            return;
        }
        Integer countDown = roomBean.getCount_down();
        // Zero, negative or missing values keep the default of 5 seconds.
        if (countDown != null && countDown > 0) {
            this.countDown = countDown;
        }
        ImageLoader.getInstance().loadImage(AppContextHolder.getContext(), binding.ivCpLine, roomBean.getLine_icon());
        // A click reports itself, marks the entry channel, joins the room with its switch_source
        // extra and then closes the popup.
        binding.countDownTv.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsReporter.reportClickWithExtra(activity, -501, 30, buildTag(roomBean));
                HomeTabState.channelTag = "RandomRoomPopupCP";
                Bundle extras = new Bundle();
                extras.putString("switch_source", roomBean.getSwitchSource());
                JumpLantaRen.INSTANCE.joinRoomById(null, roomBean.getVoice_room_id(), extras, null);
                dismiss();
            }
        }));
        // Index 0 fills the left avatar, name and message; index 1 fills the right avatar and
        // name. A null entry leaves its slot unfilled.
        for (int i = 0; i < userList.size(); i++) {
            RandomPopUser user = userList.get(i);
            if (user == null) {
                continue;
            }
            if (i == 0) {
                //第一个用户
                ImageLoader.getInstance().loadImage(activity, binding.coverIv1, AvatarUrlUtils.buildSizedUrl(user.getAvatar(), DensityUtils.dpToPx(80F)));
                if (user.getMessage() != null) {
                    binding.tvMessage.setVisibility(View.VISIBLE);
                    binding.tvMessage.setText(user.getMessage());
                    firstMessage = user.getMessage();
                } else {
                    binding.tvMessage.setVisibility(View.GONE);
                }
                binding.tvUserName1.setText(user.getNick_name());
            } else {
                ImageLoader.getInstance().loadImage(activity, binding.coverIv2, AvatarUrlUtils.buildSizedUrl(user.getAvatar(), DensityUtils.dpToPx(80F)));
                binding.tvUserName2.setText(user.getNick_name());
            }
        }
        // Cancels the countdown when the window closes. showAt later replaces this listener with
        // one that also unregisters the anchor listener.
        this.setOnDismissListener(() -> cancelTimer());
        binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, roomBean.getButton_desc(), this.countDown));
        // The total length is countDown seconds in one-second steps; for example, a count_down of
        // 8 gives 8000 ms.
        countDownTimer = new CountDownTimer(this.countDown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Writes the current count before decrementing it, so the label shows the value
                // the counter held when this tick arrived.
                binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, roomBean.getButton_desc(), (RandomRoomCpPopup.this.countDown)));
                RandomRoomCpPopup.this.countDown--;
            }

            @Override
            public void onFinish() {
                // When time runs out the popup closes through the same path as a user dismissal,
                // callback included.
                RandomRoomCpPopup.this.dismiss();
            }
        };
        binding.tvAnchorDesc.setText(roomBean.getTitle());
        countDownTimer.start();
        ImageLoader.getInstance().loadImage(AppContextHolder.getContext(), binding.ivRandomRoomType, roomBean.getVoice_room_icon());
        binding.bgPag.setScaleMode(1);
        ServiceRequestBuilder builder = WeMediaLoader.withView(binding.bgPag);
        // The background animation is read from the app's assets. The load callbacks are empty, so
        // load failures are not reported.
        builder.setUrl("file:///android_asset/random_room_pop_bg_cp.pag");
        builder.progressListener = new LoadCallback() {
            @Override
            public void onStart(@NonNull String url) {
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(@NonNull Object error) {

            }
        };
        builder.loadPagImage(binding.bgPag);
    }


    //安全释放一下 PAG
    public final void releasePag() {
        try {
            // Any Throwable from stopping the animation is swallowed, so dismiss always goes on to
            // close the window.
            AnimViewHelper.stop(binding.bgPag);
        } catch (Throwable ignored) {
        }
    }

    public void showAt(View anchor) {
        try {
            // An anchor that is missing, has no window token, or whose token binder is dead cannot
            // host the popup, so the popup is dismissed instead.
            if (anchor == null || anchor.getWindowToken() == null || !anchor.getWindowToken().isBinderAlive()) {
                dismiss();
                return;
            }
            List<RandomPopUser> userList = roomBean.getUser_list();
            // Repeats the two-user check, because the early return in bindData does not stop a
            // caller from calling showAt.
            if (CollectionUtils.isEmpty(userList) || userList.size() != 2) {
                this.dismiss();
                return;
            }
            // Closes the popup when the anchor leaves its window, so it does not outlive the
            // screen it was shown on.
            final View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    dismiss();
                }
            };
            anchor.addOnAttachStateChangeListener(detachListener);
            // Cancels the timer and unregisters the anchor listener on any dismissal.
            this.setOnDismissListener(() -> {
                cancelTimer();
                anchor.removeOnAttachStateChangeListener(detachListener);
            });
            // The popup is full width, and with TOP gravity and zero offsets it sits at the top
            // edge of the anchor's window.
            showAtLocation(anchor, Gravity.TOP, 0, 0);
            AnalyticsReporter.reportViewWithExtra(activity, -501, 30, buildTag(roomBean));
        } catch (Exception e) {
            dismiss();
        }
    }
}
