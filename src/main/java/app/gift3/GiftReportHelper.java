/*
 * Builds JSON extras for gift-panel analytics and hands them to AnalyticsReporter as click or view
 * events, each with a fixed negative event id and 25 as the second argument. Each report method
 * fills a JsonParams, either new, from ReportParams or from createBaseParams, and serialises it
 * right before reporting. createBaseParams is also used by GiftSendReport, so changing its keys
 * changes those events too.
 */
package app.gift3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics2.AnalyticsReporter;
import json.JsonParamsFactory;
import app.dialog.support.LongParamPutter;
import app.util.JsonParams;
import cn.lannenia.im.ui.chatemoji.ReportParams;
import cn.lannenia.peanut.module.lantaren.module.gift.combo.GiftComboRequest;

/**
 * 礼物面板数据上报 helper。
 */
public final class GiftReportHelper {

    public static void reportComboSend(
            @NonNull Context context,
            @NonNull GiftComboRequest request,
            long currentTimes,
            boolean comboLimit) {
        // Any RuntimeException while building or sending this report is swallowed, so combo
        // reporting can never break the combo flow that calls it.
        try {
            JsonParams params = new JsonParams();
            params.put("tab_name", request.getSenderAvatar());
            params.put("gift_id", request.getGiftId());
            String comboTag;
            // Only an exact "STICKER" tag is labelled 贴纸; any other tag, including null, is
            // reported as 普通.
            if ("STICKER".equals(request.getComboTag())) {
                comboTag = "贴纸";
            } else {
                comboTag = "普通";
            }
            params.put("combo_type", comboTag);
            // 私聊之外的连击才带房间信息。
            if (!"CHAT".equals(request.getSenderNickname())) {
                params.put("room_id", request.getComboSeq());
                params.put("room_type", request.getComboSource());
                params.put("current_combo_times", currentTimes);
            }
            String extra = params.json.toString();
            // The same event id is sent as a click when the combo limit is hit and as a view
            // otherwise.
            if (comboLimit) {
                AnalyticsReporter.reportClickWithExtra(context, -520, 25, extra);
            } else {
                AnalyticsReporter.reportViewWithExtra(context, -520, 25, extra);
            }
        } catch (RuntimeException ignored) {
        }
    }

    public static void reportPanelOpen(
            @NonNull Context context,
            @NonNull String source,
            @NonNull String roomType,
            long id) {
        // Panel-open events carry only the base source, room type and room id fields.
        AnalyticsReporter.reportClickWithExtra(
                context, -515, 25, createBaseParams(source, roomType, id).json.toString());
    }

    public static void reportGiftAction(
            @NonNull Context context,
            @NonNull String source,
            long tabId,
            long reportId,
            @NonNull String tab,
            boolean perGift,
            @Nullable Integer openPanel) {
        // perGift picks between the two event ids; the openPanel argument then picks the event
        // kind.
        int eventAction = perGift ? -527 : -529;
        // Here the source argument is written under the tab_name key, not under source.
        JsonParams params = ReportParams.createParams("tab_name", source);
        params.put("gift_id", tabId);
        params.put("room_id", reportId);
        params.put("room_type", tab);
        // A null openPanel reports a view event with no action field; a non-null value is added as
        // action and reported as a click.
        if (openPanel == null) {
            AnalyticsReporter.reportViewWithExtra(context, eventAction, 25, params.json.toString());
            return;
        }
        params.put("action", openPanel);
        AnalyticsReporter.reportClickWithExtra(context, eventAction, 25, params.json.toString());
    }

    /**
     * 以"礼物 id + 是否默认选项"发出一条 click 事件。
     */
    public static void reportDefaultOption(
            @NonNull Context context,
            @NonNull String source,
            @NonNull String roomType,
            long id,
            @NonNull String tab,
            long comId,
            boolean defaultOption) {
        JsonParams params = createBaseParams(source, roomType, id);
        // tab_name is added after the base fields, so the event holds source, room_type, room_id,
        // tab_name, gift_id and is_default_option.
        params.put("tab_name", tab);
        // 写入 gift_id，并返回默认选项标记的值。
        params.put("is_default_option",
                LongParamPutter.putLongAndReturn(comId, params, "gift_id", defaultOption ? 1 : 0));
        AnalyticsReporter.reportClickWithExtra(
                context, -516, 25, params.json.toString());
    }

    /**
     * Shared starting point for room-scoped events: source and room_type go into the factory, and
     * room_id is added afterwards.
     */
    @NonNull
    public static JsonParams createBaseParams(
            @NonNull String source, @NonNull String roomType, long id) {
        JsonParams params = JsonParamsFactory.createParams("source", source, "room_type", roomType);
        params.put("room_id", id);
        return params;
    }
}
