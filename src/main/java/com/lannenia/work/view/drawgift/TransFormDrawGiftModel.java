package com.lannenia.work.view.drawgift;

import androidx.annotation.Keep;

/**
 * One gift placed on a drawn (graffiti) gift's canvas, as DrawGiftInfo.infos carries it: the gift's
 * id and its position as fractions of the canvas width and height.
 */
@Keep
public class TransFormDrawGiftModel {
    private String x;
    private String y;
    private String giftId;

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getgiftId() {
        return giftId;
    }
}
