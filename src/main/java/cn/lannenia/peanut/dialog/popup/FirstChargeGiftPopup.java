/*
 * Popup window that lists first-charge gifts above an anchor view. show fills the title and
 * highlights one phrase, pads the list when there are more than three gifts, binds GiftAdapter,
 * measures the content and then calls showAtAnchor. showAtAnchor needs that measured width to
 * align the window left, centred or right. An empty gift list or any failure in show dismisses
 * instead, and dismiss does nothing once the context is no longer alive.
 */
package cn.lannenia.peanut.dialog.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.FirstCharge;
import cn.lannenia.peanut.bean.FirstChargeGift;
import cn.lannenia.peanut.bean.Title;
import cn.lannenia.peanut.util.UiUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;

import app.util.DensityUtils;
import app.util.SystemUtils;

import java.util.List;

import app.ui.binding.PopFirstChargeBinding;

public class FirstChargeGiftPopup extends PopupWindow {

    public final PopFirstChargeBinding binding;
    public final Context context;

    public FirstChargeGiftPopup(Context context) {
        super(context);
        this.context = context;
        setOutsideTouchable(true);
        // Outside touches close the window; an empty background drawable is set with it, since
        // older PopupWindow versions need a background before outside touches dismiss.
        setBackgroundDrawable(new BitmapDrawable());
        binding = PopFirstChargeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.rootFrame);
    }

    public final void showAtAnchor(View anchor, int align) {
        // Dismisses when the anchor is missing, has no window token, or its token's binder is
        // dead, because showing needs a live window.
        if (anchor == null || anchor.getWindowToken() == null || anchor.getWindowToken().isBinderAlive() == false) {
            dismiss();
            return;
        }
        int [] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = 0;
        // align 0 puts the popup's left edge on the anchor's, 1 centres it, and 2 lines up the
        // right edges. With popup width 400px and an anchor 100px wide at x 500, they give 500,
        // 350 and 200. Any other value keeps x at 0 and the current background.
        switch (align) {
            case 0:
                x=location[0];
                binding.contentLayout.setBackgroundResource(R.drawable.pop_first_charge_bg_left);
                break;
            case 1:
                x = location[0]-(binding.rootFrame.getMeasuredWidth() - anchor.getMeasuredWidth()) / 2;
                binding.contentLayout.setBackgroundResource(R.drawable.pop_first_charge_bg_middle);
                break;
            case 2:
                x = location[0]-(binding.rootFrame.getMeasuredWidth() - anchor.getMeasuredWidth());
                binding.contentLayout.setBackgroundResource(R.drawable.pop_first_charge_bg_right);
                break;
        }
        // Shown 135dp above the anchor's top edge.
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, location[1] - DensityUtils.dp2px(context, 135));
    }


    /**
     * 在锚点View上方显示首充礼物弹窗
     */
    public void show(View anchor, @NonNull FirstCharge firstCharge, int align) {
        try {
            List<FirstChargeGift> firstChargeGifts = firstCharge.getItems();
            if (firstChargeGifts == null || firstChargeGifts.isEmpty()) {
                dismiss();
                return;
            }

            binding.closeIv.setOnClickListener(v -> dismiss());

            Title title = firstCharge.getInner_title();
            if (title != null && !TextUtils.isEmpty(title.getContent())) {
                String tempText = title.getContent();
                CharSequence displayText = tempText;
                // Highlights only the first match. For content "Recharge now get 3 gifts" with "3
                // gifts", the span runs from 17 to 24 in yellow at 18dp. Without a match the text
                // is unstyled; without title content tipTv is left unchanged.
                if (title.getHl_text() != null && !TextUtils.isEmpty(title.getHl_text().text)
                        && tempText.contains(title.getHl_text().text)) {
                    SpannableString spannableString = new SpannableString(tempText);
                    int start = tempText.indexOf(title.getHl_text().text);
                    int end = start + title.getHl_text().text.length();
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDE69")), start, end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(18,true), start, end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    displayText = spannableString;
                }
                binding.tipTv.setText(displayText);
            }

            // 礼物超过三个时增加左右边距
            if (firstChargeGifts.size() > 3) {
                // 10dp
                int padding = DensityUtils.dp2px(context, 10);
                // With clipToPadding off, items scroll into the 10dp margins instead of being cut
                // off at them.
                binding.giftRv.setPadding(padding, 0, padding, 0);
                binding.giftRv.setClipToPadding(false);
            }

            // 构造礼物列表
            final GiftAdapter adapter = new GiftAdapter(firstChargeGifts);
            binding.giftRv.setAdapter(adapter);

            // Measures without limits so showAtAnchor can read rootFrame's measured width for
            // alignment.
            binding.rootFrame.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            showAtAnchor(anchor, align);
        } catch (Exception e) {
            // 出现异常时隐藏
            dismiss();
        }
    }

    /**
     * 上下文不可用时不执行关闭
     */
    @Override
    public void dismiss() {
        if (!SystemUtils.isContextAlive(context)) {
            return;
        }
        super.dismiss();
    }

    /**
     * Binds each gift's name, description and icon into layout_item_recharge_gift rows.
     */
    public static class GiftAdapter extends BaseQuickAdapter<FirstChargeGift, DefaultViewHolder> {

        public GiftAdapter(@Nullable List<FirstChargeGift> data) {
            super(R.layout.layout_item_recharge_gift, data);
        }

        @Override
        public void convert(@NonNull DefaultViewHolder helper, FirstChargeGift item) {
            helper.setText(R.id.name_tv, item.getName());

            helper.setText(R.id.desc_tv, item.getDesc());

            NetImageView giftIconIv = (NetImageView) helper.getView(R.id.gift_iv);
            ImageLoader.getInstance().loadNetImage(mContext, giftIconIv, item.getIcon(), UiUtils.getDefaultImageOptions());
        }
    }
}
