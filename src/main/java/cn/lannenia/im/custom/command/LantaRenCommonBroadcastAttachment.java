/*
 * Builds a broadcast's display text from a list of detail segments, and carries a background color
 * plus room and user filter lists. getDesc joins the segments on its first call and caches the
 * result in mergeContent, filling highLights along the way. For that reason getHighLights is empty
 * until getDesc has run. Segments with t equal to 1 are wrapped in brackets, and those with s
 * equal to 1 first get size and shape query parameters.
 */
package cn.lannenia.im.custom.command;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.util.AppContextHolder;
import app.util.DensityUtils;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.im.bean.LantaRenCommonBroadcastDetail;
import cn.lannenia.im.custom.IAttachmentBean;

import java.util.ArrayList;
import java.util.List;

public class LantaRenCommonBroadcastAttachment implements IAttachmentBean {

    /**
     * Size in dp that is converted once to pixels and then used for the width, height and radius
     * parameters alike.
     */
    private static final int CIRCLE_IMAGE_SIZE_DP = 17;

    // 1 when the broadcast is interactive
    public int l;
    public int w;
    @Nullable
    public List<Long> ad;
    private List<LantaRenCommonBroadcastDetail> m;
    // background color
    private String bc;
    // room ids to filter out
    private List<Long> fr;
    // user ids to filter out
    private List<Long> fu;
    /**
     * Cache for getDesc. An empty value means the text is not built yet, so the next call rebuilds
     * it.
     */
    private String mergeContent = "";
    private final List<HighLightBean> highLights = new ArrayList<>();

    /**
     * Splits off any #fragment, then puts the size parameters at the front of the query, after an
     * existing ? or after a new one, and finally reattaches the fragment. For example, if 17dp
     * gives 51px, a.png?x=1#f becomes a.png?w=51&h=51&ph=avatar&r=51&x=1#f. Any exception returns
     * the url unchanged.
     */
    private String appendCircleImageParams(String url) {
        try {
            int dp17InPx = DensityUtils.dpToPx(AppContextHolder.getContext(), CIRCLE_IMAGE_SIZE_DP);
            String param1 = "w=" + dp17InPx + "&h=" + dp17InPx + "&ph=avatar&r=" + dp17InPx;
            int fingalStr = url.indexOf('#');
            String resHashTag = "";
            if (fingalStr >= 0) {
                resHashTag = url.substring(fingalStr);
            }
            String org = url;
            if (fingalStr >= 0) {
                org = org.substring(0, fingalStr);
            }
            int queryIndex = org.indexOf('?');
            String resUrl;
            if (queryIndex >= 0) {
                resUrl = org.substring(0, queryIndex + 1) + param1 + "&" + org.substring(queryIndex + 1) + resHashTag;
            } else {
                resUrl = org + "?" + param1 + resHashTag;
            }
            return resUrl;
        } catch (Exception e) {

        }
        return url;
    }

    public LantaRenCommonBroadcastAttachment() {
    }

    public LantaRenCommonBroadcastAttachment(
            List<LantaRenCommonBroadcastDetail> details, String bgColor, List<Long> filterRoomIds, List<Long> filterUserIds) {
        this.m = details;
        this.bc = bgColor;
        this.fr = filterRoomIds;
        this.fu = filterUserIds;
    }

    @Override
    public String getDesc(boolean needRealTime) {
        if (TextUtils.isEmpty(mergeContent)) {
            if (m != null && !m.isEmpty()) {
                StringBuilder des = new StringBuilder();
                for (LantaRenCommonBroadcastDetail detail : m) {
                    // When t is 0, the text d is appended as is, and a non-empty c also records a
                    // highlight for it. When t is 1 and d is non-empty, d is bracketed. Every
                    // other entry is skipped. For example, the segments "Hi " with t 0 and "u.png"
                    // with t 1 give "Hi [u.png]".
                    if (detail.t == 0) {
                        des.append(detail.d);
                        if (!TextUtils.isEmpty(detail.c)) {
                            highLights.add(new HighLightBean(detail.d, detail.c, detail.u));
                        }
                    } else if (detail.t == 1 && !TextUtils.isEmpty(detail.d)) {
                        String description = detail.d;
                        if (detail.s == 1) {
                            description = appendCircleImageParams(description);
                        }
                        des.append("[").append(description).append("]");
                    }
                }
                mergeContent = des.toString();
            }
        }
        return mergeContent;
    }

    /**
     * A null filter list means nothing is filtered, including after the no-arg constructor.
     */
    public boolean filterRoom(long roomId) {
        return fr != null && fr.contains(roomId);
    }

    public boolean filterUser(long closerId) {
        return fu != null && fu.contains(closerId);
    }

    public String getBgColor() {
        return bc;
    }

    @Override
    public int getType() {
        return 77;
    }

    public List<HighLightBean> getHighLights() {
        return highLights;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_BROADCAST";
    }

    public boolean isInteractive() {
        return l == 1;
    }
}
