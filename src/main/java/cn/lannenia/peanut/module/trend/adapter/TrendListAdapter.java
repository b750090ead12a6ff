/*
 * Binds trend list rows in one of two modes fixed at construction. Room mode renders through a
 * card renderer that shows either a room card or a trend card; the other mode uses a simple
 * renderer. Both modes share convertPayloads, which reacts to string payloads with partial updates
 * of praise, comment count and voice state. bindVoice uses the static playLottieLoop for the
 * looping play animation.
 */
package cn.lannenia.peanut.module.trend.adapter;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lannenia.peanut.bean.TrendListInfoBean;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import zb.TrendCardRenderer;
import zb.TrendSimpleRenderer;

public class TrendListAdapter extends BaseQuickAdapter<TrendListInfoBean, BaseViewHolder> {
    /**
     * Set once in the constructor and never changed, so a list keeps one rendering style and one
     * payload behaviour for its whole life.
     */
    public final boolean isRoomMode;

    public TrendListAdapter(int resId, boolean isRoomMode) {
        super(resId);
        this.isRoomMode = isRoomMode;
    }

    /**
     * 循环播放 Lottie 动画
     */
    public static void playLottieLoop(LottieAnimationView lottieView) {
        lottieView.setRepeatCount(ObjectAnimator.INFINITE);
        lottieView.setRepeatMode(ObjectAnimator.RESTART);
        lottieView.playAnimation();
    }

    @Override
    public void convert(BaseViewHolder helper, TrendListInfoBean item) {
        if (isRoomMode) {
            // A fresh renderer is created for each bind, so nothing is kept between rows.
            TrendCardRenderer renderer = new TrendCardRenderer();
            // 房间模式：房间卡片 or 普通卡片
            if (item.getRoom() != null
                    && TextUtils.equals("ROOM", item.getType())) {
                renderer.bindRoom(mContext, helper, item.getRoom(), true);
            } else {
                renderer.bindTrend(mContext, helper, item.getItem(), true);
            }
        } else {
            new TrendSimpleRenderer().bindTrend(mContext, helper, item.getItem(), true);
        }
    }

    @Override
    public void convertPayloads(BaseViewHolder helper, TrendListInfoBean item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        // A null item skips all payload handling after the base call.
        if (item == null) {
            return;
        }
        for (Object payload : payloads) {
            if (payload instanceof String && payload.equals("NOTIFY_PRAISE")) {
                bindPraise(helper, item);
            } else if (payload instanceof String && payload.equals("NOTIFY_COMMENT")) {
                // The comment count updates only in non-room mode, so a room-mode row ignores this
                // payload. A positive count shows as a number; otherwise the comment_text
                // placeholder is shown.
                if (!isRoomMode) {
                    TextView mTvCommentCount = helper.getView(R.id.profile_comment_count_tv);
                    mTvCommentCount.setText(item.getItem().getContent().getComments_count() > 0 ? String.valueOf(item.getItem().getContent().getComments_count()) : mContext.getString(R.string.comment_text));
                }
            } else if (payload instanceof String && payload.equals("NOTIFY_TREND_VOICE")) {
                bindVoice(helper, item);
            } else if (payload instanceof String && payload.equals("NOTIFY_HOME_CARD_AUDIO_DURATION_STATUS")) {
                // Shows the voice's current duration through the trend_voice_time format.
                helper.setText(R.id.time_tv, mContext.getString(R.string.trend_voice_time, item.getItem().getContent().getVoice().getCurrentDuration()));
            }
        }
    }

    /**
     * Sets the praise count text (the number when positive, else the praise_text placeholder). It
     * also picks the colour and icon from praise status, where 1 selects the red colour and the
     * praised icon.
     */
    public final void bindPraise(BaseViewHolder helper, TrendListInfoBean item) {
        TextView mTvPraiseCount = helper.getView(R.id.profile_tv_praise_count);
        mTvPraiseCount.setText(item.getItem().getContent().getPraise_count() > 0 ? String.valueOf(item.getItem().getContent().getPraise_count()) : mContext.getString(R.string.praise_text));
        mTvPraiseCount.setTextColor(mContext.getResources().getColor(item.getItem().getContent().getPraise_status() == 1 ? R.color.color_ff3f58 : R.color.color_999999));
        mTvPraiseCount.setCompoundDrawablesWithIntrinsicBounds(item.getItem().getContent().getPraise_status() == 1 ? R.drawable.icon_trend_praise : R.drawable.icon_trend_no_praise, 0, 0, 0);
    }

    public final void bindVoice(BaseViewHolder helper, TrendListInfoBean item) {
        if (item.getItem().getContent() == null) {
            return;
        }
        LottieAnimationView mLotteView = helper.getView(R.id.voice_play_lott);
        ImageView mPlayIv = helper.getView(R.id.voice_play_iv);
        // When playing, the looping start is posted to the view's queue. When not playing, the
        // time text resets to the full voice duration, the animation is set to its midpoint and
        // l() is called.
        if (item.getItem().getContent().getVoice().isPlay()) {
            mLotteView.post(() -> playLottieLoop(mLotteView));
        } else {
            helper.setText(R.id.time_tv, mContext.getString(R.string.trend_voice_time, item.getItem().getContent().getVoice().getVoice_duration()));
            //停止动画
            mLotteView.setProgress(0.5f);
            mLotteView.l();
        }
        // The play icon's selected state mirrors isPlay on every call.
        mPlayIv.setSelected(item.getItem().getContent().getVoice().isPlay());
    }
}
