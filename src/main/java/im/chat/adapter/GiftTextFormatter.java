package im.chat.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.ClickCallback;
import app.util.DensityUtils;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.common.span.ImageSpanHelper;
import cn.lannenia.im.R;

import com.lannenia.work.bean.Gift;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GiftTextFormatter {

    public static int iconSize;

    @Nullable
    public static String stripPlaceholders(@Nullable String text) {
        if (text == null) {
            return null;
        }
        return text.replace("\u0001", "");
    }

    public static String replaceAllPlaceholders(String content, String placeholder, Gift[] giftArr, @Nullable List<HighLightBean> allHighLight) {
        if (giftArr.length == 0) {
            return content.replace(placeholder, "");
        }

        StringBuilder sb = CommonUtils2.builder;
        sb.delete(0, sb.length());
        String[] split = content.split(placeholder, -1);

        sb.append(split[0]);
        appendGiftsText(sb, giftArr, allHighLight);
        for (int i = 1; i < split.length; i++) {
            sb.append(split[i]);
            if (i < split.length - 1) {
                appendGiftsText(sb, giftArr, allHighLight);
            }
        }

        return sb.toString();
    }

    public static String replaceLastPlaceholder(String content, String placeholder, Gift[] giftArr, @Nullable List<HighLightBean> allHighLight) {
        int lastIdx = content.lastIndexOf(placeholder);

        if (giftArr.length == 0) {
            return content.substring(0, lastIdx) + content.substring(lastIdx + placeholder.length());
        }

        StringBuilder sb = CommonUtils2.builder;
        sb.delete(0, sb.length());

        sb.append(content.substring(0, lastIdx));
        appendGiftsText(sb, giftArr, allHighLight);
        sb.append(content.substring(lastIdx + placeholder.length()));

        return sb.toString();
    }

    public static void appendGiftsText(StringBuilder sb, Gift[] giftArr, List<HighLightBean> allHighLight) {
        for (Gift gift : giftArr) {
            if (gift == null) {
                continue;
            }
            sb.append(String.format(Locale.CHINA, "[%s] x%s", gift.getIcon(), gift.getSendNum()));
            sb.append(" ");
            HighLightBean bean = new HighLightBean();
            bean.text = String.format(Locale.CHINA, "x%s", gift.getSendNum());
            bean.color = "#FFD47B";
            allHighLight.add(bean);
        }
    }

    public static void setGiftText(Context context, TextView targetView, String content, @Nullable List<HighLightBean> allHighLight, String placeholder, Gift... giftArr) {
        setHighlightText(context, targetView, content, allHighLight, placeholder, null, giftArr);
    }

    public static void setHighlightText(Context context, TextView targetView, String content, @Nullable List<HighLightBean> allHighLight, String placeholder, @Nullable ClickCallback clickCallback, Gift... giftArr) {
        if (iconSize == 0) {
            iconSize = DensityUtils.dp2px(context, 26.0F);
        }
        if (!TextUtils.isEmpty(placeholder) && content.contains(placeholder)) {
            if (giftArr.length != 0) {
                if (allHighLight == null) {
                    allHighLight = new ArrayList<>();
                } else {
                    allHighLight = new ArrayList<>(allHighLight);
                }
            }
            content = "\u0001".equals(placeholder)
                    ? replaceLastPlaceholder(content, placeholder, giftArr, allHighLight)
                    : replaceAllPlaceholders(content, placeholder, giftArr, allHighLight);
        }
        SpannableString spannable = CommonUtils2.applyHighlightSpans(context, content, allHighLight, R.color.white, clickCallback);
        ImageSpanHelper.applyImageSpans(context, targetView, spannable, iconSize, iconSize);
        targetView.setText(spannable);
        targetView.setMovementMethod(clickCallback != null ? LinkMovementMethod.getInstance() : null);
    }
}
