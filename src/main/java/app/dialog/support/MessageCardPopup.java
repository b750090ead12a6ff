/*
 * Shows a chat-room message as a screen-wide card popup pinned to the top of a given view, and
 * closes it when a countdown runs out. showMessage fills the bound layout from a message wrapper,
 * routes avatar clicks to the optional listener, starts the timer and then shows the window. The
 * timer's onFinish and any failure during setup both go through dismiss, which also stops the
 * timer.
 */
package app.dialog.support;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.chat.emoji.EmojiTextUtils;
import app.ui.binding.ChatRoomTopMsgBinding;
import app.util.DensityUtils;
import cn.ralvitor.image.ImageLoader;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.sweet.R;

public class MessageCardPopup extends PopupWindow {
    /**
     * Fallback lifetime in seconds, used when showMessage gets a duration of zero or less.
     */
    public static final int DEFAULT_DURATION_SECONDS = 120;
    public Context context;
    public ChatRoomTopMsgBinding binding;
    /**
     * At most one timer is kept: startCountdown cancels the previous one before creating another,
     * and dismiss cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Optional; avatar clicks are dropped while it is null.
     */
    public MessageClickListener listener;

    public MessageCardPopup(Context context) {
        super(context);
        this.context = context;
        setBackgroundDrawable(new BitmapDrawable());
        // Width comes from the screen width, and height follows the inflated content.
        setWidth(DensityUtils.getScreenWidth(context));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.dialogWindowTopAnim);
        binding = ChatRoomTopMsgBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
    }

    /**
     * The duration is in seconds despite the local name: 5 gives a 5000 ms timer, while 0 or -3
     * fall back to 120 s, that is 120000 ms.
     */
    public final void startCountdown(long duration) {
        long millisInFuture = duration <= 0 ? DEFAULT_DURATION_SECONDS : duration;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Ticks once a second, but onTick does nothing; only onFinish matters, and it closes the
        // popup when time is up.
        countDownTimer = new CountDownTimer(millisInFuture * 1000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        countDownTimer.start();
    }

    /**
     * Forwards the clicked message to the listener, if one is set; the view argument is not used.
     */
    public final void onAvatarClick(ChatRoomMessageWrapper wrapper, View view) {
        if (listener != null) {
            listener.onMessageClick(wrapper);
        }
    }

    /**
     * 显示弹窗提示
     * @param rootView 根布局
     * @param wrapper 通知消息
     * @param duration 提示时间
     */
    public void showMessage(View rootView, ChatRoomMessageWrapper wrapper, int duration) {
        try {
            binding.tvNick.setText(wrapper.getNickName());
            //性别
            switch (wrapper.getSex()) {
                // Sex 0 shows the girl tag, 1 shows the boy tag, and any other value hides the
                // gender view.
                case 0:
                    binding.tvGender.setVisibility(View.VISIBLE);
                    binding.tvGender.setCompoundDrawablesWithIntrinsicBounds(cn.dorlalin.rtc.R.drawable.icon_tag_girl, 0, 0, 0);
                    break;
                case 1:
                    binding.tvGender.setVisibility(View.VISIBLE);
                    binding.tvGender.setCompoundDrawablesWithIntrinsicBounds(cn.dorlalin.rtc.R.drawable.icon_tag_boy, 0, 0, 0);
                    break;
                default:
                    binding.tvGender.setVisibility(View.GONE);
                    break;
            }
            // The age text is set even when the gender view was just hidden.
            binding.tvGender.setText(context.getString(cn.dorlalin.rtc.R.string.age_holder, wrapper.getAge()));
            //等级
            String levelIcon = wrapper.getLevelIcon();
            // An empty or null level icon URL hides the wealth icon instead of loading an image.
            if (TextUtils.isEmpty(levelIcon)) {
                binding.ivWealth.setVisibility(View.GONE);
            } else {
                ImageLoader.getInstance().loadImage(rootView.getContext(), binding.ivWealth, levelIcon, UiUtils.levelIconOptions());
                binding.ivWealth.setVisibility(View.VISIBLE);
            }
            //内容
            binding.tvContent.setSelected(true);
            binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Turns the message into a spannable with scaled emoji images; a null message throws
            // here, and the catch below then dismisses the popup.
            SpannableString span = EmojiTextUtils.buildEmojiSpannableScaled(context,
                    wrapper.getMessage().toString(), 0.34f, 0);
            binding.tvContent.setText(span);
            //头像
            ImageLoader.getInstance().loadImage(rootView.getContext(), binding.ivAvatar,
                    UiUtils.formatAvatarUrl(wrapper.getAvatar()), UiUtils.avatarOptions());
            // The lambda captures this wrapper, so each showMessage points the avatar click at the
            // latest message.
            binding.ivAvatar.setOnClickListener(view -> onAvatarClick(wrapper,view));
            // Runs before showAtLocation, so any earlier timer is cancelled and a new one starts
            // for this message.
            startCountdown(duration);
            int[] location = new int[2];
            // The popup's top is placed at the root view's on-screen y, at x 0, so the card covers
            // the root's top edge.
            rootView.getLocationOnScreen(location);
            this.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, location[1]);
        } catch (Exception e) {
            // Any exception while binding or showing closes the popup instead of leaving it half
            // filled.
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Cancels the timer so it cannot fire onFinish later; the field is not cleared, and the
        // next startCountdown replaces it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }

    public void setListener(MessageClickListener listener) {
        this.listener = listener;
    }

    public interface MessageClickListener {
        void onMessageClick(ChatRoomMessageWrapper wrapper);
    }
}
