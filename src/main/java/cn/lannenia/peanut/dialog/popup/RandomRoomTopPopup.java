/*
 * Shows a popup at the top of the screen with a row of five avatars, a title, a PAG background
 * animation and a countdown button that joins a voice room. bindData needs exactly five entries in
 * user_list. With any other count it marks the popup invalid and returns before the title, the
 * join button, the timer or the background are set up. For valid data it loads each avatar with a
 * blur that depends on its position, starts the countdown and loads the background; a failed
 * background load dismisses the popup. showAt checks the parent window and the data again, then
 * shows the popup at the top, watches the parent for detach and reports a view event. dismiss
 * stops the animation and the timer and removes the anchor listener before it runs the post
 * callback.
 */
package cn.lannenia.peanut.dialog.popup;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import media.glide.WeMediaLoader;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.RandomPopUser;
import cn.lannenia.peanut.bean.LantaRenListBean;
import cn.lannenia.peanut.module.lantaren.JumpLantaRen;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.peanut.view.DebouncedClickListener;
import cn.lannenia.utils.CollectionUtils;
import cn.lannenia.utils.DensityUtils;

import app.util.AppContextHolder;
import app.util.HomeTabState;

import animation.listener.LoadCallback;

import nullness.NonNull2;

import java.util.ArrayList;
import java.util.List;

import app.animation4.AvatarUrlUtils;

import lifecycle.popup.MainThreadRunner;

import analytics2.AnalyticsReporter;

import app.ui.binding.VoiceGenderRecommendAnchorBinding;

import app.common.util.AnimViewHelper;

import app.main.ui.RandomRoomHelper;

import media.service.ServiceRequestBuilder;

public class RandomRoomTopPopup extends PopupWindow implements MainThreadRunner {
    public final FragmentActivity activity;
    public CountDownTimer countDownTimer;
    public final VoiceGenderRecommendAnchorBinding binding;
    public LantaRenListBean roomBean;
    public Runnable dismissListener;
    private View anchorView;
    private View.OnAttachStateChangeListener anchorDetachListener;

    /**
     * Slot order 0 to 4 matches the indices of user_list, so avatar i shows user i.
     */
    public List<RoundedImageView> avatarViews = new ArrayList<>();

    public int countDown = 5;
    public String message;
    /**
     * Set when user_list does not hold exactly five users. showAt then dismisses instead of
     * showing.
     */
    public boolean invalid = false;

    public RandomRoomTopPopup(FragmentActivity activity, LantaRenListBean room) {
        super(activity);
        this.roomBean = room;
        this.activity = activity;
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        binding = VoiceGenderRecommendAnchorBinding.inflate(LayoutInflater.from(activity));
        setAnimationStyle(R.style.dialogWindowTopAnim);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(binding.getRoot());
        bindData(room);
    }

    @SuppressLint("SetTextI18n")
    private void bindData(LantaRenListBean bean) {
        Integer countDown1 = bean.getCount_down();
        if (countDown1 != null && countDown1 > 0) {
            countDown = countDown1;
        }
        // Added before the size check. bindData runs once, from the constructor, so the list ends
        // up with exactly five views.
        avatarViews.add(binding.avatarImg1);
        avatarViews.add(binding.avatarImg2);
        avatarViews.add(binding.avatarImg3);
        avatarViews.add(binding.avatarImg4);
        avatarViews.add(binding.avatarImg5);
        binding.btnClose.setOnClickListener(new DebouncedClickListener(this::onCloseClick));
        List<RandomPopUser> userList = bean.getUser_list();
        // A null or empty list fails, and so does any size other than five, such as 4 or 6. The
        // timer is then never created, and cancelTimer handles the null.
        if (CollectionUtils.isEmpty(userList) || userList.size() != 5) {
            invalid = true;
            return;
        }
        binding.titleTv.setText(bean.getTitle());
        // Outer avatars (0, 4) and inner avatars (1, 3) get different effect levels; the middle one carries the message
        for (int i = 0; i < 5; i++) {
            RandomPopUser randomPopUser = userList.get(i);
            if (randomPopUser != null) {
                RoundedImageView imageView = avatarViews.get(i);
                // Indices 0 and 4 load blurred with the value 20 and indices 1 and 3 with 15;
                // index 2 loads unblurred. A null user leaves its slot as the layout drew it.
                if (i != 0 && i != 4) {
                    if (i == 1 || i == 3) {
                        ImageLoader.getInstance().loadBlurImage(AppContextHolder.getContext(), imageView, AvatarUrlUtils.resizeUrl(randomPopUser.getAvatar(), DensityUtils.dp2px(80f)), 15);
                    } else {
                        ImageLoader.getInstance().loadImage(AppContextHolder.getContext(), imageView, AvatarUrlUtils.resizeUrl(randomPopUser.getAvatar(), DensityUtils.dp2px(80f)));
                        // Only the middle user sets message and the bubble text. If that user is
                        // null, the bubble keeps its layout default.
                        if (!TextUtils.isEmpty(randomPopUser.getMessage())) {
                            binding.tvUserMessage.setVisibility(View.VISIBLE);
                            binding.tvUserMessage.setText(randomPopUser.getMessage());
                            message = randomPopUser.getMessage();
                        } else {
                            binding.tvUserMessage.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ImageLoader.getInstance().loadBlurImage(AppContextHolder.getContext(), imageView, AvatarUrlUtils.resizeUrl(randomPopUser.getAvatar(), DensityUtils.dp2px(80f)), 20);
                }
            }
        }
        binding.countDownTv.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsReporter.reportClickWithExtra(activity, -501, 30, buildExtra(bean));
                HomeTabState.channelTag = "RandomRoomPopupBS";
                Bundle bundle = new Bundle();
                bundle.putString("switch_source", bean.getSwitchSource());
                JumpLantaRen.INSTANCE.joinRoomById(null, bean.getVoice_room_id(), bundle, null);
                dismiss();
            }
        }));
        // Cancels the timer when the window is dismissed.
        setOnDismissListener(this::cancelTimer);

        // The "GODDESS" type gets the female bubble and leaves the close button at its layout
        // visibility. Every other type sets the close button from show_close and uses the male
        // bubble.
        if ("GODDESS".equals(bean.getVoice_room_type())) {
            binding.tvUserMessage.setBackgroundResource(R.drawable.bg_bubble_female);
        } else {
            binding.btnClose.setVisibility(bean.getShow_close() ? View.VISIBLE : View.INVISIBLE);
            binding.tvUserMessage.setBackgroundResource(R.drawable.bg_bubble_male);
        }

        binding.countDownTv.setTextColor(CommonUtils2.parseColorOrZero(bean.getButton_color()));
        binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, bean.getButton_desc(), countDown));
        binding.countDownTv.setTextColor(CommonUtils2.parseColorOrZero(bean.getButton_color()));
        // Each tick shows the current value and then decrements it. With 5, the first tick shows 5
        // and leaves 4 for the next.
        countDownTimer = new CountDownTimer(countDown * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, bean.getButton_desc(), countDown));
                countDown--;
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        countDownTimer.start();
        // The nickname comes from the bean's own user, not from user_list.
        RandomPopUser randomPopUser = bean.getUser();
        if (randomPopUser != null) {
            binding.nickNameTv.setText(randomPopUser.getNick_name());
        }
        ImageLoader.getInstance().loadImageWithPlaceholder(AppContextHolder.getContext(), binding.roomTypeImg, bean.getVoice_room_icon(), UiUtils.roomIconOptions());
        binding.bgView.setScaleMode(1);
        binding.bgView.setRepeatCount(-1);
        // Chooses one of two bundled asset files by room type.
        String pagUrl = getBackgroundPath(bean);
        ServiceRequestBuilder requestBuilder = WeMediaLoader.withView(binding.bgView);
        requestBuilder.setUrl(pagUrl);
        // Only a failed load is acted on: it dismisses the popup, whether or not it is already
        // showing.
        requestBuilder.loadCallback = new LoadCallback() {
            @Override
            public void onLoadFailed(@NonNull String filePath) {
                dismiss();
            }

            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadSuccess(@NonNull Object pagString) {

            }

        };
        requestBuilder.loadPagImage(binding.bgView);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public static String getBackgroundPath(LantaRenListBean bean) {
        // A null bean or any room type other than "GODDESS" gets the second asset.
        if (bean != null && "GODDESS".equals(bean.getVoice_room_type())) {
            return "file:///android_asset/random_room_pop_bg_ns.pag";
        } else {
            return "file:///android_asset/random_room_bg_pop_bs.pag";
        }
    }

    private void stopAnimation() {
        // Any Throwable is swallowed, so dismiss always goes on to cancel the timer and run the
        // callback.
        try {
            AnimViewHelper.stop(binding.bgView);
        } catch (Throwable throwable) {
        }
    }

    private String buildExtra(LantaRenListBean bean) {
        return RandomRoomHelper.RoomLogger.toLogJson(bean, message);
    }

    // Stores a callback that runs after the popup is dismissed
    @Override
    public void post(@NonNull2 Runnable dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        stopAnimation();
        cancelTimer();
        // Removes the detach listener so that a later detach of the parent no longer reaches this
        // popup.
        if (anchorView != null) {
            anchorView.removeOnAttachStateChangeListener(anchorDetachListener);
            anchorView = null;
        }
        super.dismiss();
        // The callback is not cleared, so it runs on each call to dismiss, including calls for a
        // popup that was never shown.
        if (dismissListener != null) {
            dismissListener.run();
        }
    }

    public void showAt(View parent) {
        try {
            if (parent == null || parent.getWindowToken() == null || !parent.getWindowToken().isBinderAlive()) {
                dismiss();
                return;
            }
            // Needs exactly five users, one for each of the five avatar slots.
            if (invalid || roomBean == null || roomBean.getUser_list() == null || roomBean.getUser_list().size() < 5) {
                dismiss();
                return;
            }
            anchorDetachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    dismiss();
                }
            };
            anchorView = parent;
            // When the parent leaves its window, the popup closes with it.
            parent.addOnAttachStateChangeListener(anchorDetachListener);
            showAtLocation(parent, Gravity.TOP, 0, 0);
            // Reported only after showAtLocation returned without throwing.
            AnalyticsReporter.reportViewWithExtra(activity, -501, 30, buildExtra(roomBean));
        } catch (Exception e) {
            // Any exception while showing ends in dismiss, which stops the timer and runs the
            // callback.
            dismiss();
        }
    }

}
