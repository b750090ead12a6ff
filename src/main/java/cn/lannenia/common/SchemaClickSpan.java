/*
 * Clickable text span that sends its HighLightBean's schema to a ClickCallback and draws the text
 * in a fixed color without underline. A click runs the superclass handler first and is skipped
 * when ClickThrottle reports a repeat within 800 ms; a null callback is ignored.
 */
package cn.lannenia.common;

import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;

import cn.lannenia.common.bean.HighLightBean;

import app.util.ClickCallback;
import app.util.ClickThrottle;

import f41.l_2;

import span.DelayedLinkSpan;

public class SchemaClickSpan extends DelayedLinkSpan {
    public final ClickCallback callback;
    public final HighLightBean bean;
    public final int color;

    public SchemaClickSpan(ClickCallback callback, HighLightBean bean, int color) {
        super(0);
        this.callback = callback;
        this.bean = bean;
        this.color = color;
    }

    @Override
    public void onClick(@l_2 View widget) {
        super.onClick(widget);
        if (callback != null && !ClickThrottle.isRepeatWithin(800)) {
            callback.onSchemaClick(bean.schema);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
