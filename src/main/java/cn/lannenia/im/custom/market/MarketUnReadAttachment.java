/*
 * Bean for a MARKET_CHANNEL_POPUP message, type code 146, with five text parts exposed through
 * getters: a type value, a title, content, button text and a url. The constructor sets every field
 * to an empty string, and no method in the class assigns them again.
 */
package cn.lannenia.im.custom.market;

import cn.lannenia.im.custom.IAttachmentBean;

import nullness.NonNull2;

public final class MarketUnReadAttachment implements IAttachmentBean {
    @NonNull2
    private final String type;
    @NonNull2
    private final String title;
    @NonNull2
    private final String content;
    @NonNull2
    private final String btn_text;
    @NonNull2
    private final String url;

    public MarketUnReadAttachment() {
        type = "";
        title = "";
        content = "";
        btn_text = "";
        url = "";
    }

    @Override
    public int getType() {
        return 146;
    }

    @Override
    @NonNull2
    public String getMsgType() {
        return "MARKET_CHANNEL_POPUP";
    }

    /**
     * Named getTypeValue because getType() is already taken by the interface's int type code, and
     * Java cannot have two no-argument methods with the same name.
     */
    @NonNull2
    public final String getTypeValue() {
        return this.type;
    }

    @NonNull2
    public final String getTitle() {
        return this.title;
    }

    @NonNull2
    public final String getContent() {
        return this.content;
    }

    @NonNull2
    public final String getBtn_text() {
        return this.btn_text;
    }

    @NonNull2
    public final String getUrl() {
        return this.url;
    }

    @Override
    @NonNull2
    public CharSequence getDesc(boolean includeSelfInfo) {
        return "";
    }
}
