/*
 * Attachment wrapping a map from string keys to banner beans, with message type
 * VOICE_DYNAMIC_BANNER, type code -1 and an empty description.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.bean.keep.DynamicBannerBean;
import cn.lannenia.im.custom.IAttachmentBean;

import annotations.NonNull2;
import annotations.Nullable2;

import java.util.Map;

public final class VoiceDynamicBannerAttachment implements IAttachmentBean {
    /**
     * The map has no setter and no initializer, so it reads null unless reflection-based parsing
     * sets it under the key dynamicBanner.
     */
    @Nullable2
    private Map<String, DynamicBannerBean> dynamicBanner;

    @Override
    public int getType() {
        return -1;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "VOICE_DYNAMIC_BANNER";
    }

    @Nullable2
    public final Map<String, DynamicBannerBean> getDynamicBanner() {
        return dynamicBanner;
    }

    @NonNull2
    @Override
    public CharSequence getDesc(boolean needRealTime) {
        return "";
    }
}
