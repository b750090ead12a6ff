package cn.lannenia.peanut.module.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.CombineBean;
import cn.lannenia.peanut.util.UiUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;

import app.util.JsonParams;

import java.util.List;

import chat.notice.NoticeSession;

import analytics2.AnalyticsReporter;

/**
 * Binds message entrance rows. The unread count is shown either as a red dot or as a number badge,
 * never both.
 */
public class NewEntrancesAdapter extends BaseQuickAdapter<NoticeSession, DefaultViewHolder> {
    public NewEntrancesAdapter(@Nullable List<NoticeSession> data) {
        super(R.layout.item_entrance, data);
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, NoticeSession item) {
        helper.setText(R.id.tv_name, item.getNickName());
        NetImageView avatarView = helper.getView(R.id.iv_avatar);
        Object avatar = item.getAvatar();
        ImageLoader.getInstance().load(mContext, avatarView, avatar, UiUtils.avatarOptions());

        int unreadNum = item.getUnreadNum();
        TextView tvHintBt = helper.getView(R.id.tv_hint_bt);
        View redPointView = helper.getView(R.id.view_red_point);
        CombineBean combineBean = item.bean;
        // TextUtils.equals is null-safe, so a missing type simply falls through to the next
        // branch.
        if (combineBean != null && TextUtils.equals(combineBean.getType(), "AI_CLONE")) {
            tvHintBt.setText("");
            tvHintBt.setVisibility(View.GONE);
            redPointView.setVisibility(unreadNum > 0 ? View.VISIBLE : View.GONE);
        } else if (!item.showUnreadNum()) {
            tvHintBt.setText("");
            tvHintBt.setVisibility(View.GONE);
            redPointView.setVisibility(unreadNum > 0 ? View.VISIBLE : View.GONE);
        } else {
            redPointView.setVisibility(View.GONE);
            tvHintBt.setVisibility(unreadNum == 0 ? View.GONE : View.VISIBLE);
            // Counts up to 99 are shown as digits; 100 or more shows the 99+ string, for example
            // 150 shows 99+.
            if (unreadNum < 100) {
                helper.setText(R.id.tv_hint_bt, String.valueOf(unreadNum));
            } else {
                helper.setText(R.id.tv_hint_bt, R.string.txt_99_plus);
            }
        }

        JsonParams extras = new JsonParams();
        extras.put("message_type", item.getUnreadType());
        String content = extras.json.toString();
        AnalyticsReporter.reportViewWithExtra(mContext, -11, 22, content);
    }

    @Override
    public void convertPayloads(@NonNull DefaultViewHolder helper, NoticeSession item, @NonNull List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        if (!payloads.isEmpty()) {
            Object payload = payloads.get(0);
            if (payload instanceof String) {
                String action = (String) payload;
                if (action.equals("clear_unread_count")) {
                    helper.setGone(R.id.tv_hint_bt, false).setText(R.id.tv_hint_bt, "0");
                    helper.setGone(R.id.view_red_point, false);
                }
            }
        }
    }
}
