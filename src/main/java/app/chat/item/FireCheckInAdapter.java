/*
 * Binds a fire check-in card from a FireCheckInMessageWrapper through its view binding. It sets
 * the icon, progress text and action button, and wires two click targets: the card opens
 * schemeUrl, and the action button opens buttonSchemeUrl or shows buttonToast. Both clicks act
 * only while remainingMillis() is positive and ClickThrottle does not flag a repeat. Each reports
 * an analytics click before acting.
 */
package app.chat.item;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import analytics2.AnalyticsReporter;
import chat.binding.ListItemFireCheckInBinding;
import app.chatroom.message.BaseMessageProvider;
import toast.ToastUtils;
import app.util.ClickThrottle;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.FireCheckInMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;

import com.lannenia.base.adapter.DefaultViewHolder;

public final class FireCheckInAdapter extends BaseMessageProvider {

    public FireCheckInAdapter() {
        super(0);
    }

    public FireCheckInAdapter(int ignored) {
        super(0);
    }

    @Override
    public int layout() {
        return R.layout.list_item_fire_check_in;
    }

    @Override
    public int viewType() {
        return 144;
    }

    @Override
    public void convert(
            @NonNull DefaultViewHolder helper,
            IMessageWrapper item,
            int position
    ) {
        if (!(item instanceof FireCheckInMessageWrapper)) {
            return;
        }

        FireCheckInMessageWrapper model = (FireCheckInMessageWrapper) item;
        ListItemFireCheckInBinding binding = ListItemFireCheckInBinding.bind(helper.itemView);

        binding.fireIv.setImageResource(model.iconRes);
        binding.progressTxt.setText(model.progressText);

        // The card is clickable only when it has a scheme URL. Otherwise its listener is set to
        // null, so a recycled row does not keep the previous message's lambda.
        boolean cardClickable = !TextUtils.isEmpty(model.schemeUrl);
        binding.cardCl.setOnClickListener(cardClickable ? v -> {
            if (model.remainingMillis() > 0 && clickListener != null && !ClickThrottle.isRepeatClick()) {
                AnalyticsReporter.reportClick(v.getContext(), -800938, 20);
                clickListener.onSchemeClick(model.schemeUrl);
            }
        } : null);
        binding.cardCl.setClickable(cardClickable);

        binding.actionTxt.setText(model.buttonText);
        boolean checkInButtonVisible = !TextUtils.isEmpty(model.buttonText);
        binding.checkInActionLayout.setVisibility(checkInButtonVisible ? View.VISIBLE : View.GONE);

        boolean checkInButtonScheme = !TextUtils.isEmpty(model.buttonSchemeUrl);
        // The button counts as actionable when it has either a scheme or a toast text. This one
        // flag switches both text colours, the gradient background, the arrow visibility, the
        // click listener and the enabled state together.
        boolean checkInButtonClickable = checkInButtonScheme || !TextUtils.isEmpty(model.buttonToast);
        binding.progressTxt.setTextColor(ContextCompat.getColor(
                helper.itemView.getContext(),
                checkInButtonClickable ? R.color.color_333333 : R.color.color_ff693b
        ));
        binding.actionTxt.setTextColor(ContextCompat.getColor(
                helper.itemView.getContext(),
                checkInButtonClickable ? R.color.white : R.color.color_ff693b
        ));
        binding.checkInActionLayout.setBackgroundResource(checkInButtonClickable ? R.drawable.shape_ff693b_ffb25a_r25 : 0);
        binding.actionArrowIv.setVisibility(checkInButtonClickable ? View.VISIBLE : View.GONE);
        binding.checkInActionLayout.setOnClickListener(checkInButtonClickable ? v -> {
            if (model.remainingMillis() > 0 && !ClickThrottle.isRepeatClick()) {
                AnalyticsReporter.reportClick(v.getContext(), -800939, 20);
                // A scheme takes precedence over the toast. If there is a scheme but no
                // clickListener, the tap is still reported but opens nothing.
                if (checkInButtonScheme && clickListener != null) {
                    clickListener.onSchemeClick(model.buttonSchemeUrl);
                } else if (!checkInButtonScheme) {
                    ToastUtils.showTextToast(v.getContext(), model.buttonToast);
                }
            }
        } : null);
        // Kept clickable even when disabled, so taps on the button area are consumed by this
        // layout rather than passed to views behind it.
        binding.checkInActionLayout.setClickable(true);
        binding.checkInActionLayout.setEnabled(checkInButtonClickable);
    }

    @Override
    public void onClick(DefaultViewHolder helper, IMessageWrapper data, int position) {
        // 点击由条目内的视图各自处理
    }
}
