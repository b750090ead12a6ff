/*
 * Drives a trend-detail list whose rows are mixed objects: one trend detail bean, comment beans
 * and Integer markers, each rendered by a provider registered at construction. getViewType maps
 * each object to a type number, and full binding is left to those providers. When a row is
 * refreshed with a string payload, convertPayloads reruns only the matching bind method on the
 * trend row. This updates praise, comment count or voice state without a full rebind. bindVoice
 * relies on the static playLottieLoop to start the looping play animation.
 */
package cn.lannenia.peanut.module.trend.adapter;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.bean.CommentsBean;
import cn.lannenia.peanut.bean.TrendDetailBean;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.List;

import cn.ralvitor.image.ImageLoader;

import cn.lannenia.peanut.util.UiUtils;

import u3.DensityUtils;

import zb.TrendChildClickProvider;
import zb.TrendDetailProvider;
import zb.TrendPlaceholderProvider;

public class TrendDetailAdapter extends MultipleItemRvAdapter<Object, DefaultViewHolder> {

    public TrendDetailAdapter(List<Object> data) {
        super(data);
        // This must follow super(data): it calls registerItemProvider and fills the provider
        // delegate, and rows cannot be bound before that has happened.
        finishInitialize();
    }

    /**
     * 循环播放 Lottie 动画
     */
    public static void playLottieLoop(LottieAnimationView lottieView) {
        // Repeats without end and restarts from the first frame on each loop rather than
        // reversing, then starts playback.
        lottieView.setRepeatCount(ObjectAnimator.INFINITE);
        lottieView.setRepeatMode(ObjectAnimator.RESTART);
        lottieView.playAnimation();
    }

    @Override
    public int getViewType(Object object) {
        // Trend detail beans map to 100, Integer markers to 101 and comment beans to 102; any
        // other object gets 0. These numbers select the registered provider for the row.
        if (object instanceof TrendDetailBean) {
            return 100;
        } else if (object instanceof CommentsBean) {
            return 102;
        } else if (object instanceof Integer) {
            return 101;
        }
        return 0;
    }

    @Override
    public void convertPayloads(DefaultViewHolder helper, Object item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        // Payloads are handled only for the trend detail row; comment and marker rows get just the
        // base handling.
        if (!(item instanceof TrendDetailBean)) {
            return;
        }
        TrendDetailBean trendDetailInfo = (TrendDetailBean) item;
        // Each string payload runs its own partial bind, in the order given; a payload matching
        // none of the four strings is ignored.
        for (Object payload : payloads) {
            if (payload instanceof String && payload.equals("NOTIFY_PRAISE")) {
                bindPraise(helper, trendDetailInfo);
            } else if (payload instanceof String && payload.equals("NOTIFY_COMMENT")) {
                bindCommentCount(helper, trendDetailInfo);
            } else if (payload instanceof String && payload.equals("NOTIFY_TREND_VOICE")) {
                bindVoice(helper, trendDetailInfo);
            } else if (payload instanceof String && payload.equals("NOTIFY_HOME_CARD_AUDIO_DURATION_STATUS")) {
                // While audio progresses, the time text shows the voice's current duration through
                // the trend_voice_time format.
                helper.setText(R.id.time_tv, mContext.getString(R.string.trend_voice_time, trendDetailInfo.getContent().getVoice().getCurrentDuration()));
            }
        }
    }

    /**
     * 更新评论数量
     */
    public final void bindCommentCount(DefaultViewHolder helper, TrendDetailBean trendDetailInfo) {
        if (trendDetailInfo.getContent() == null) {
            return;
        }
        TextView mTvCommentCount = helper.getView(R.id.profile_comment_count_tv);
        // A positive count shows as a number, so 12 becomes "12"; zero or less shows the
        // comment_text placeholder instead.
        mTvCommentCount.setText(trendDetailInfo.getContent().getComments_count() > 0 ? String.valueOf(trendDetailInfo.getContent().getComments_count()) : mContext.getString(R.string.comment_text));
    }

    /**
     * 更新点赞数量
     */
    public final void bindPraise(DefaultViewHolder helper, TrendDetailBean trendDetailInfo) {
        if (trendDetailInfo.getContent() == null) {
            return;
        }
        TextView mTvPraiseCount = helper.getView(R.id.profile_tv_praise_count);
        // Praise status 1 gives the count text the red colour and the praised icon; any other
        // status gives the grey colour and the unpraised icon.
        if (trendDetailInfo.getContent().getPraise_status() == 1) {
            mTvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.color_ff3f58));
        } else {
            mTvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
        mTvPraiseCount.setText(trendDetailInfo.getContent().getPraise_count() > 0 ? String.valueOf(trendDetailInfo.getContent().getPraise_count()) : mContext.getString(R.string.praise_text));
        mTvPraiseCount.setCompoundDrawablesWithIntrinsicBounds(trendDetailInfo.getContent().getPraise_status() == 1 ? R.drawable.icon_trend_praise : R.drawable.icon_trend_no_praise, 0, 0, 0);

        TextView mPraiseNumberTv = helper.getView(R.id.praise_avatar_tv);
        LinearLayoutCompat mLlAvatar = helper.getView(R.id.ll_avatar);
        // A null or empty praiser list hides both the avatar strip and its number text.
        if (trendDetailInfo.getContent().getPraises() != null && trendDetailInfo.getContent().getPraises().size() > 0) {
            mLlAvatar.setVisibility(View.VISIBLE);
            mPraiseNumberTv.setVisibility(View.VISIBLE);
            // Old avatars are removed first, so repeated praise refreshes do not stack extra
            // avatar views.
            mLlAvatar.removeAllViews();
            for (int i = 0; i < trendDetailInfo.getContent().getPraises().size(); i++) {
                if (i <= 2) {// 只显示三个头像
                    // Each avatar is a 20dp image with a 10dp radius, so it renders round, with a
                    // 1dp white border.
                    RoundedImageView roundedImageView = new RoundedImageView(mContext);
                    roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    roundedImageView.setRadius(DensityUtils.dp2px(mContext, 10));
                    roundedImageView.setBorderWidth(DensityUtils.dp2px(mContext, 1));
                    roundedImageView.setBorderColor(UiUtils.getColor(mContext, R.color.white));
                    LinearLayoutCompat.LayoutParams params;
                    params = new LinearLayoutCompat.LayoutParams(DensityUtils.dp2px(mContext, 20), DensityUtils.dp2px(mContext, 20));
                    // The last shown avatar is at index min(size, 3) - 1 and gets a 5dp right gap;
                    // earlier ones get -5dp so they overlap. With five praisers, indices 0 and 1
                    // overlap and index 2 is last; with two praisers, index 1 is last.
                    if (i == (trendDetailInfo.getContent().getPraises().size() > 3 ? 2 : trendDetailInfo.getContent().getPraises().size() - 1)) {
                        params.setMargins(0, 0, DensityUtils.dp2px(mContext, 5), 0);
                    } else {
                        params.setMargins(0, 0, DensityUtils.dp2px(mContext, -5), 0);
                    }
                    mLlAvatar.addView(roundedImageView, params);
                    ImageLoader.getInstance().loadImage(mContext, roundedImageView, trendDetailInfo.getContent().getPraises().get(i), UiUtils.getAvatarOptions());
                }
            }
            // The number text uses the praise count, not the list size, so it can exceed the three
            // avatars shown.
            mPraiseNumberTv.setText(mContext.getString(R.string.text_praise_number, trendDetailInfo.getContent().getPraise_count()));
        } else {
            mLlAvatar.setVisibility(View.GONE);
            mPraiseNumberTv.setVisibility(View.GONE);
        }
    }

    /**
     * 更新语音状态
     */
    public final void bindVoice(DefaultViewHolder helper, TrendDetailBean trendDetailInfo) {
        if (trendDetailInfo.getContent() == null) {
            return;
        }
        LottieAnimationView mLotteView = helper.getView(R.id.voice_play_lott);
        ImageView mPlayIv = helper.getView(R.id.voice_play_iv);
        // Posting to the view queues the loop start on its message queue instead of starting it
        // inside this bind call.
        if (trendDetailInfo.getContent().getVoice().isPlay()) {
            mLotteView.post(() -> playLottieLoop(mLotteView));
        } else {
            // When not playing, the time text returns to the full voice duration, and the
            // animation is set to its midpoint before l() is called.
            helper.setText(R.id.time_tv, mContext.getString(R.string.trend_voice_time, trendDetailInfo.getContent().getVoice().getVoice_duration()));
            //停止动画
            mLotteView.setProgress(0.5f);
            mLotteView.l();
        }
        // The play icon's selected state follows isPlay on every call, so a selector drawable can
        // switch between its two states.
        mPlayIv.setSelected(trendDetailInfo.getContent().getVoice().isPlay());
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TrendDetailProvider(R.layout.item_trend_detail));
        mProviderDelegate.registerProvider(new TrendPlaceholderProvider());
        // The child-click provider asks the adapter for its listener each time it needs one, so a
        // listener set after construction still reaches it.
        mProviderDelegate.registerProvider(new TrendChildClickProvider() {
            @Override
            public BaseQuickAdapter.OnItemChildClickListener getChildClickListener() {
                return TrendDetailAdapter.this.getOnItemChildClickListener();
            }
        });
    }

    @Override
    public void setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener listener) {
        super.setOnItemChildClickListener(listener);
    }
}
