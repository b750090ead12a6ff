package com.lannenia.work.bean;

/**
 * How a graffiti gift shows: riseLevel is set once the drawn amount reaches a skin of the gift,
 * and giftIconUrl is that skin's icon (null keeps the gift's own icon).
 */
public class GraffitiGiftInfoBean {
    public boolean riseLevel;
    public String giftIconUrl;

    public boolean isRiseLevel() {
        return riseLevel;
    }

    public String getGiftIconUrl() {
        return giftIconUrl;
    }
}
