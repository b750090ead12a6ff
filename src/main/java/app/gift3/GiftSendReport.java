/*
 * Immutable context for one gift send that turns send outcomes and option interactions into
 * analytics events through GiftReportHelper. option decides whether a send is reported at all and
 * under which event id, and the other fields fill the event's JSON.
 */
package app.gift3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics2.AnalyticsReporter;
import gift.GiftSendSource;
import app.item.option.OptionItem;
import app.util.JsonParams;

/**
 * 一次礼物发送的上报上下文：发送方式、来源、房间与 tab 信息。
 */
public final class GiftSendReport {

    @NonNull
    public final OptionItem option;
    @NonNull
    public final String source;
    @NonNull
    public final String roomType;
    public final long roomId;
    @NonNull
    public final String tabName;
    public final boolean typeFlag;
    /**
     * Compared against option.count in reportSend to decide whether a quality field is written.
     */
    public final int quality;

    public GiftSendReport(@NonNull OptionItem option,
                          @NonNull String source,
                          @NonNull String roomType,
                          long roomId,
                          @NonNull String tabName,
                          boolean typeFlag,
                          int quality) {
        this.option = option;
        this.source = source;
        this.roomType = roomType;
        this.roomId = roomId;
        this.tabName = tabName;
        this.typeFlag = typeFlag;
        this.quality = quality;
    }

    public void reportOptionAction(@NonNull Context context,
                                   long giftId,
                                   boolean perGift,
                                   @Nullable Integer action) {
        // tabName fills the source slot, which is written as tab_name, and roomType fills the tab
        // slot, which is written as room_type.
        GiftReportHelper.reportGiftAction(context, tabName, giftId, roomId, roomType, perGift, action);
    }

    /** 发送结果埋点；事件 id 由发送方式决定，其他方式不上报。 */
    public void reportSend(@NonNull Context context,
                           long giftId,
                           boolean all,
                           boolean success) {
        int eventId;
        switch (option.type) {
            case DOUBLE_CLICK:
                eventId = -512;
                break;
            case ITEM_SEND:
                eventId = -513;
                break;
            case QUANTITY_OPTION:
                eventId = -518;
                break;
            default:
                return;
        }
        JsonParams params;
        // A "single" source reports only source and is_all = 0, with no room fields, whatever
        // value all has.
        if ("single".equals(source)) {
            params = new JsonParams();
            params.put("source", source);
            params.put("is_all", 0);
        } else {
            params = GiftReportHelper.createBaseParams(source, roomType, roomId);
            params.put("is_all", all ? 1 : 0);
        }
        params.put("tab_name", tabName).put("gift_id", giftId).put("type", typeFlag ? 1 : 0).put("is_success", success ? 1 : 0);
        int quality = this.quality;
        // quality is written only when it is above 1 and equals the chosen count; e.g. quality 10
        // with count 10 is written, but count 1 is not.
        if (quality > 1 && option.count == quality) {
            params.put("quality", quality);
        }
        // Only quantity-option sends carry the chosen count as quantity_option.
        if (option.type == GiftSendSource.QUANTITY_OPTION) {
            params.put("quantity_option", option.count);
        }
        AnalyticsReporter.reportClickWithExtra(context, eventId, 25, params.build().toString());
    }

}
