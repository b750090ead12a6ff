/*
 * Shows a paged list of interaction notices fetched from the server, 20 per page, and handles taps
 * on a row or on its parts. BaseListFragment drives paging through loadData, which calls
 * loadInteractiveList; the response goes back to the base class through onDataSuccess or
 * onDataFail. A tap opens a route link, opens a user profile, or starts or pauses a voice comment.
 * Playback events drive that row's Lottie wave through refreshRecordWave, using the adapter
 * position captured at tap time. Whether a tap pauses or plays depends on the shared
 * AnalyticsTracker.INSTANCE state and its currentUrl.
 */
package cn.lannenia.peanut.module.message.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.InteractiveBean;
import cn.lannenia.peanut.module.message.adapter.InteractiveAdapter;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.peanut.view.EmptyViewFactory;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannenia.base.fragment.BaseListFragment;
import com.lannenia.base.mvp.model.BaseModel;

import app.util.JsonParams;

import gv0.AnalyticsTracker;
import gv0.AudioCallback;

import java.util.ArrayList;
import java.util.Map;

import app.net.ApiUrls;
import app.net.SignParams;

import network.api.GenericType;
import network.api.HttpClient;

import analytics2.AnalyticsReporter;

import app.route.RouteScheme;
import app.route.RouteUtil;

import app.observer.NetErrorSubscriber;

import net.gardanex.ApiException;

import app.user2.EmptyView2;

/**
 * 互动通知列表
 */
public class InteractiveFragment extends BaseListFragment<InteractiveBean, BaseViewHolder> {

    @Override
    public BaseQuickAdapter<InteractiveBean, BaseViewHolder> getAdapter() {
        // The adapter starts empty; rows arrive only when onDataSuccess is called after
        // loadInteractiveList returns.
        return new InteractiveAdapter(new ArrayList<>());
    }

    @Override
    public EmptyView2 getEmptyView() {
        return EmptyViewFactory.createWithText(getContext(), getString(R.string.txt_message_null_hint));
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Adds a spacing value of 10 between rows.
        return UiUtils.getSpacingDecoration(getContext(), 10);
    }

    @Override
    public void loadData(boolean isRefresh, int page, boolean isLoadLocalCache) {
        // isLoadLocalCache is not used; every load goes to the network.
        loadInteractiveList(page, isRefresh);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fetches page 1 as soon as the view exists, passing isRefresh as false.
        loadInteractiveList(1, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InteractiveBean bean = getItem(position);
        // A tap on the whole row does the same as a tap on the content_cl child below.
        openNoticeLink(bean);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);

        InteractiveBean bean = getItem(position);
        // A position with no bean is ignored.
        if (bean == null) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.content_cl) {
            openNoticeLink(bean);
        } else if (viewId == R.id.iv_avatar) {
            RouteUtil.INSTANCE.openUserProfileById(bean.uid);
        } else if (viewId == R.id.voiceLayout && bean.voiceCommentBean != null) {
            playVoice(bean, position);
        }
    }

    /**
     * 播放语音
     */
    public final void playVoice(InteractiveBean bean, int pos) {
        if (bean == null) return;
        String url = bean.voiceCommentBean.voiceUrl;
        if (url == null) return;
        // A tap on the URL that is playing now pauses it. Any other case starts this URL,
        // including when a different URL is playing. Example: row 3 plays URL A; tapping row 3
        // pauses and resets its wave, and tapping row 5 with URL B starts B.
        if (AnalyticsTracker.INSTANCE.isPlaying() && TextUtils.equals(url, AnalyticsTracker.currentUrl)) {
            AnalyticsTracker.INSTANCE.pause();
            refreshRecordWave(pos, 0);
        } else {
            // The event is reported only when playback starts, not when it pauses.
            reportInteractiveEvent(bean);
            // The callbacks capture pos, so each one updates whatever view holds that position
            // when the callback fires.
            AnalyticsTracker.INSTANCE.play(url, new AudioCallback(0) {

                @Override
                public void onStart() {
                    super.onStart();
                    refreshRecordWave(pos, 1);
                }

                @Override
                public void onError() {
                    super.onError();
                    refreshRecordWave(pos, 0);

                }

                @Override
                public void onEnd() {
                    // onError, onEnd and onStop all reset the wave; onCompletion and onProgress
                    // leave it unchanged.
                    refreshRecordWave(pos, 0);
                }

                @Override
                public void onStop() {
                    refreshRecordWave(pos, 0);
                }

                @Override
                public void onCompletion() {

                }

                @Override
                public void onProgress(long position, long duration) {

                }
            }, false);
        }
    }


    public final void refreshRecordWave(int position, int status) {
        // Skips all view work once the fragment is no longer attached, since player callbacks can
        // arrive later.
        if (this.isAdded()) {
            LottieAnimationView recordWave = (LottieAnimationView) mAdapter.getViewByPosition(mRecyclerView, position,
                    R.id.recordWave);
            // There is no view when that row is not currently bound, for example after it scrolls
            // off screen; nothing changes in that case.
            if (recordWave != null) {
                // Status 1 means playing. Any other value stops the animation and rewinds it to
                // frame 0.
                if (status == 1) {
                    recordWave.playAnimation();
                } else {
                    recordWave.cancelAnimation();
                    recordWave.setProgress(0.0F);
                }
            }
        }
    }

    public final void reportInteractiveEvent(InteractiveBean bean) {
        // Both the post id and the post author's uid come from content, so an item without content
        // reports nothing.
        if (bean == null || bean.content == null) {
            return;
        }
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("touid", bean.uid);
        jsonParams.put("post_id", bean.content.id);
        jsonParams.put("comment_id", bean.id);
        jsonParams.put("uid", bean.content.uid);
        // The fields are sent as a JSON string along with the fixed click codes.
        AnalyticsReporter.reportClickWithExtra(mContext, -210, 20, jsonParams.json.toString());
    }


    /**
     * 互动消息列表网络请求
     */
    public final void loadInteractiveList(int page, boolean isRefresh) {
        SignParams.ParamsBuilder builder = new SignParams.ParamsBuilder();
        // Page size is 20; page numbering starts at 1, as in the first load.
        builder.params.put("size", 20);
        builder.params.put("page", page);
        // Produces the final parameter map sent with the request.
        Map<String, Object> params = builder.build(mContext);

        // Binds the request to this fragment; the result arrives in onNext or onError.
        BaseModel.subscribe(this,
                HttpClient.getInstance().get(ApiUrls.LIKE_COMMENT_COLLECT_LIST, params,
                        new GenericType(BasePageBean.class, InteractiveBean.class)),
                new NetErrorSubscriber<BasePageBean<InteractiveBean>>(0) {
                    @Override
                    public void onNext(BasePageBean<InteractiveBean> data) {
                        // A null body is handled the same way as a network error.
                        if (data != null) {
                            // has_next tells the base list whether another page can be requested.
                            onDataSuccess(data.content, isRefresh, data.has_next);
                        } else {
                            onDataFail();
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        onDataFail();
                    }
                });
    }

    public final void openNoticeLink(InteractiveBean bean) {
        if (bean == null) {
            return;
        }
        // A timbre notice with details opens its detail URL. Every other notice, including a
        // timbre notice without details, uses schema; an empty schema means no navigation.
        if (bean.isTimbreNotice() && bean.timbreNotice != null) {
            RouteScheme.navigate(bean.timbreNotice.detailUrl, null);
        } else if (!TextUtils.isEmpty(bean.schema)) {
            RouteScheme.navigate(bean.schema, null);
        }
    }
}
