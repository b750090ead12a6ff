package chat.notice;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.bean.MessageWrapperAdapter;
import cn.lannenia.peanut.bean.CombineBean;
import cn.lannenia.sweet.R;

import app.util.SpUtils;

import java.util.Objects;

public class NoticeSession extends MessageWrapperAdapter {

    public CombineBean bean;

    /**
     * 会话类型，如 SYSTEM_NOTICE、VIP_NOTICE、RECOMMEND_TREND、INTERACTIVE 等
     */
    public String type;
    public boolean combined;

    public boolean loaded = false;

    public final static String TYPE_SYSTEM_NOTICE = "SYSTEM_NOTICE";
    public final static String TYPE_VIP_NOTICE = "VIP_NOTICE";
    public final static String TYPE_RECOMMEND_TREND = "RECOMMEND_TREND";
    public final static String TYPE_INTERACTIVE = "INTERACTIVE";
    public final static String TYPE_OFFICIAL_NOTICE = "OFFICIAL_NOTICE";
    public final static String TYPE_SAFE_NOTICE = "SAFE_NOTICE";
    public final static String TYPE_ACTIVITY_CENTER = "ACTIVITY_CENTER";
    public final static String TYPE_TREE_HOLE = "TREE_HOLE";
    public final static String TYPE_MATCH = "MATCH";
    public final static String TYPE_AI_CLONE = "AI_CLONE";
    public final static String TYPE_AI_CLONE_USER = "AI_CLONE_USER";

    public NoticeSession(CombineBean combineBean, String type) {
        this(combineBean, type, isCountedType(type));
    }

    public NoticeSession(CombineBean combineBean, String type, boolean isCount) {
        bean = combineBean;
        this.type = type;
        this.combined = isCount;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public String getContactId() {
        return bean != null ? bean.getUrl() : "";
    }

    @Override
    public CharSequence getMessage() {
        String content = "";
        if (bean != null) {
            content = bean.getContent();
        }
        if (TextUtils.isEmpty(content)) {
            if (TYPE_SYSTEM_NOTICE.equals(type)) { // 系统消息
                content = CommonUtils2.getFormattedString(R.string.txt_system_notice_hint);
            } else if (TYPE_VIP_NOTICE.equals(type)) { // vip消息
                content = CommonUtils2.getFormattedString(R.string.txt_vip_notice_hint);
            } else if (TYPE_RECOMMEND_TREND.equals(type)) { // 推荐动态
                content = CommonUtils2.getFormattedString(R.string.txt_recommend_trend_hint);
            } else if (TYPE_INTERACTIVE.equals(type)) {// 互动
                content = CommonUtils2.getFormattedString(R.string.txt_interactive_hint);
            }
        }
        return content;
    }

    @Override
    public int getUnreadNum() {
        if (bean != null) {
            return bean.getUnread();
        }
        return 0;
    }

    @Override
    public boolean showUnreadNum() {
        return !TextUtils.equals(type, TYPE_SYSTEM_NOTICE);
    }

    @Override
    public String getUnreadType() {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        return type;
    }

    @Override
    public long getMessageTime() {
        if (bean != null) {
            if (TYPE_AI_CLONE_USER.equals(type)) {
                if (bean.getAiLastestMessageTime() > 0) {
                    return bean.getAiLastestMessageTime();
                }
            }
            return bean.getCreate_time();
        }
        return super.getMessageTime();
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public Object getAvatar() {
        Object avatar = null;
        String icon = "";
        if (bean != null) {
            icon = bean.getIcon();
            avatar = icon;
        }

        if (avatar == null || TextUtils.isEmpty(icon)) {

            if (TYPE_SYSTEM_NOTICE.equals(type)) {
                avatar = R.drawable.msg_icon_system_notice;
            } else if (TYPE_VIP_NOTICE.equals(type)) {
                avatar = R.drawable.msg_icon_vip_notice;
            } else if (TYPE_RECOMMEND_TREND.equals(type)) { //推荐动态
                avatar = R.drawable.msg_icon_recomment_trend;
            } else if (TYPE_INTERACTIVE.equals(type)) { //互动
                avatar = R.drawable.msg_icon_danmu;
            } else if (TYPE_OFFICIAL_NOTICE.equals(type)) { //官方通知
                avatar = R.drawable.msg_icon_official;
            } else if (TYPE_ACTIVITY_CENTER.equals(type)) { //活动中心
                avatar = R.drawable.msg_icon_activity_center;
            }
        }
        return avatar;
    }

    @Override
    public String getNickName() {
        String title = bean != null ? bean.getTitle() : "";
        if (TextUtils.isEmpty(title)) {
            if (TYPE_SYSTEM_NOTICE.equals(type)) { //系统通知
                title = CommonUtils2.getFormattedString(R.string.txt_system_notice);
            } else if (TYPE_VIP_NOTICE.equals(type)) { //vip通知
                title = CommonUtils2.getFormattedString(R.string.vip_notice);
            } else if (TYPE_RECOMMEND_TREND.equals(type)) { //推荐动态
                title = CommonUtils2.getFormattedString(R.string.txt_recommend_trend);
            } else if (TYPE_INTERACTIVE.equals(type)) { //互动
                title = CommonUtils2.getFormattedString(R.string.txt_interactive);
            } else if (TYPE_OFFICIAL_NOTICE.equals(type)) { //官方通知
                title = CommonUtils2.getFormattedString(R.string.official_notice);
            } else if (TYPE_ACTIVITY_CENTER.equals(type)) { //活动中心
                title = CommonUtils2.getFormattedString(R.string.txt_activity_center);
            }
        }
        return title;
    }

    public void clearUnread() {

        if (bean != null) {
            if (TextUtils.equals(type, TYPE_SYSTEM_NOTICE)) {
                int unreadnum = SpUtils.getInt("key_system_notice_unreadnum", 0) - bean.getUnread();
                if (unreadnum >= 0) {
                    SpUtils.putInt("key_system_notice_unreadnum", unreadnum);
                } else {
                    SpUtils.putInt("key_system_notice_unreadnum", 0);
                }
            } else {
                if (!combined) {
                    int unreadnum = SpUtils.getInt("key_cu_safe_unreadnum", 0) - bean.getUnread();
                    if (unreadnum >= 0) {
                        SpUtils.putInt("key_cu_safe_unreadnum", unreadnum);
                    }
                } else {
                    int unreadnum = SpUtils.getInt("key_combine_count", 0) - bean.getUnread();
                    if (unreadnum >= 0) {
                        SpUtils.putInt("key_combine_count", unreadnum);
                    }
                    // 判断是否是官方消息
                    if (TextUtils.equals(type, TYPE_OFFICIAL_NOTICE)) {
                        // 如果是官方消息，扣减官方消息的未读数（不低于0）
                        SpUtils.putInt("key_official_notice_unreadnum",
                                Math.max(0, SpUtils.getInt("key_official_notice_unreadnum", 0) - bean.getUnread()));
                    }
                }
            }
            // 清零相遇消息计数
            if (TextUtils.equals(TYPE_MATCH, bean.getType())) {
                SpUtils.putInt("match_notice_count", 0);
            }
            bean.setUnread(0);
        }
    }

    // 是否计入合并未读总数
    public static boolean isCountedType(String type) {
        return !Objects.equals(type, TYPE_ACTIVITY_CENTER)
                && !Objects.equals(type, TYPE_SAFE_NOTICE)
                && !Objects.equals(type, TYPE_TREE_HOLE)
                && !Objects.equals(type, TYPE_INTERACTIVE)
                && !Objects.equals(type, TYPE_AI_CLONE);
    }

    public boolean isCombined() {
        return combined;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof NoticeSession) {
            return TextUtils.equals(((NoticeSession) obj).getContactId(), getContactId());
        }
        return super.equals(obj);
    }
}
