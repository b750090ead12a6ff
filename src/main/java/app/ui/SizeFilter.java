/*
 * A media filter that rejects an item in two cases. If item.f() is true and item.e exceeds 5 *
 * 1024 * 1024 = 5242880, it returns cause 1. Otherwise, if item.f exceeds maxDuration * 1000 (30
 * gives 30000), it shows a toast and returns cause 2. Returning null accepts the item.
 */
package app.ui;

import android.content.Context;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.sweet.R;

import com.zhihu.matisse.internal.entity.Item;

import entity.IncapableCause;

import filter.MediaFilter;

import matisse.picker.MimeType;

import toast.ToastUtils;

import java.util.Set;

public class SizeFilter extends MediaFilter {

    public final int maxDuration;

    public SizeFilter(int duration) {
        super(0);
        this.maxDuration = duration;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return null;
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // The size check comes first, so an item that fails it gets cause 1 without reaching the
        // maxDuration check.
        if (!item.f() || item.e <= 5 * 1024 * 1024) {
            if (item.f > maxDuration * 1000) {
                String format = context.getString(R.string.upload_video_duration, maxDuration);
                ToastUtils.showTextToast(context.getApplicationContext(), format);
                return new IncapableCause(2, format);
            }
            return null;
        } else {
            return new IncapableCause(1, CommonUtils2.getFormattedString(R.string.txt_img_too_large));
        }
    }
}
