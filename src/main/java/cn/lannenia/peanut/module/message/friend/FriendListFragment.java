package cn.lannenia.peanut.module.message.friend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.SpecialCareInfoBean;
import cn.lannenia.peanut.bean.func.FriendBean;
import cn.lannenia.peanut.module.message.RecentContactFragmentEx;
import cn.lannenia.peanut.module.message.event.SessionStickyTopChangedEvent;
import cn.lannenia.peanut.module.lantaren.JumpLantaRen;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.peanut.view.EmptyViewFactory;
import cn.lannenia.peanut.view.ContextMenuHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.base.fragment.BaseListFragment;
import com.lannenia.base.mvp.model.BaseModel;

import app.util.DensityUtils;
import app.util.JsonParams;

import java.util.List;
import java.util.Map;

import app.net.ApiUrls;
import app.net.SignParams;

import app.user.AliasManager;

import chatlist.MenuOption;
import callback.JoinRoomCallback;

import app.keys2.RouteArgs;
import app.route.RouteUtil;

import network.api.GenericType;
import network.api.HttpClient;

import app.observer.NetErrorSubscriber;

import net.gardanex.ApiException;

import analytics2.AnalyticsReporter;

import app.models.UserAliasChangedEvent;

import app.user2.EmptyView2;

import app.anim.ImageUrls;

import app.image2.ImageLoader.ImageOptions;

import toast.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;

import eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Paged friend list (20 per page) with special-care toggling, friend deletion and alias refresh
 * through the event bus.
 */
public class FriendListFragment extends BaseListFragment<FriendBean, DefaultViewHolder> {
    public BaseModel requestModel = null;
    public FriendActionPresenter friendController;
    public SpecialCareInfoBean specialCareInfo;

    public FriendActionListener actionCallback = new FriendActionListener(0) {
        @Override
        public void onUserChanged(String uid) {
            loadFriends(1, false);
            EventBus.getDefault().post(new SessionStickyTopChangedEvent());
        }

        @Override
        public void onRequestStart() {
            showLoadingView();
        }

        @Override
        public void onToggleReverted(boolean desiredSpecialCare) {
            trackFriendAction(false, desiredSpecialCare);
        }

        @Override
        public void onToggled(boolean desiredSpecialCare) {
            dismissLoadingView();
        }

        @Override
        public void onOptionSaved(String uid, boolean desiredSpecialCare) {
            trackFriendAction(true, desiredSpecialCare);
        }

        @Override
        public void onFriendDeleted(String uid, String imId) {
            dismissLoadingView();
            removeFriendByUid(uid);
            RecentContactFragmentEx.markConversationRead(imId);
        }

        @Override
        public void onDeleteFailed() {
            dismissLoadingView();
        }
    };

    @Override
    public BaseQuickAdapter<FriendBean, DefaultViewHolder> getAdapter() {
        return new FriendListAdapter();
    }

    @Override
    public EmptyView2 getEmptyView() {
        EmptyViewFactory viewHandlerFactory = EmptyViewFactory.create(mContext);
        EmptyView proxyEmptyView = viewHandlerFactory.emptyView;
        proxyEmptyView.setButtonVisibility(true);
        proxyEmptyView.setButtonText(getString(R.string.go_to_main));
        final TextView recommendButton = proxyEmptyView.getButton();
        // The compact button style applies only in the new style and only when the button sits in
        // a ConstraintLayout.
        if (getContext() != null && UiUtils.isNewStyle(getContext()) && recommendButton != null) {
            final int buttonHeight = UiUtils.dp2px(34);
            final int horizontalPadding = UiUtils.dp2px(23);
            final ViewGroup.LayoutParams layoutParams = recommendButton.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = buttonHeight;
                recommendButton.setLayoutParams(layoutParams);
                recommendButton.setMinWidth(0);
                recommendButton.setMinimumWidth(0);
                recommendButton.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            }
        }
        proxyEmptyView.setOnClickListener(new EmptyView.EmptyActionListener() {
            @Override
            public void onAction() {
                // The empty-state button opens the main screen with tab index 2 selected.
                RouteUtil.navigateTo("/main/main", RouteArgs.tabSelectedArgs(2));
            }

            @Override
            public void onRetry() {

            }
        });
        return viewHandlerFactory;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return UiUtils.createItemDecoration(mContext, 5, true);
    }

    @Override
    public void loadData(boolean isRefresh, int page, boolean init) {
        loadFriends(page, isRefresh);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requestModel must exist before loadFriends, which subscribes through it.
        requestModel = new BaseModel(mContext, this);
        loadFriends(1, false);
        showLoadingView();
        if (mRecyclerView != null) {
            mRecyclerView.setPadding(0, DensityUtils.dip2px(mContext, 5.0F), 0, 0);
        }
        // Guarded so repeated creation does not register twice. onDestroy unregisters the same
        // way.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FriendBean data = getItem(position);
        if (data == null) {
            return;
        }
        // Opens a single chat with an empty source and no extra data.
        RouteUtil.INSTANCE.openSingleChatWithSource(data.getNickName(), data.getAvatar(), data.getNimId(), data.getUid(), "", null);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        FriendBean data = getItem(position);
        if (data != null) {
            int viewId = view.getId();
            if (viewId == R.id.iv_avatar) {
                RouteUtil.INSTANCE.openUserProfileById(data.uid);
            } else if (viewId == R.id.voice_follow_iv) {
                // The voice room icon is only visible when voice_room_id is nonzero (see the
                // adapter), so a click always carries a room id.
                JumpLantaRen.INSTANCE.joinRoomById(getActivity(), data.voice_room_id, JumpLantaRen.INSTANCE.buildBundle("friend", null, false, null, "", 0, data.switch_source), new JoinRoomCallback(0));
            }
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Returns true to consume the long press, so a normal item click does not follow it. Only
        // the special-care option is offered.
        Object item = baseQuickAdapter.getItem(position);
        if (item instanceof FriendBean) {
            MenuOption popupMenu = new FriendSpecialCareAction((FriendBean) item);
            ContextMenuHelper.show(mContext, view, false, popupMenu);
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAliasChanged(UserAliasChangedEvent event) {
        // Only the first row whose uid matches is refreshed. The header count is added because
        // adapter positions include header views.
        if (event == null || mAdapter == null) {
            return;
        }
        List<FriendBean> friendBeans = getData();
        if (friendBeans == null || friendBeans.isEmpty()) {
            return;
        }
        for (int index = 0; index < friendBeans.size(); index++) {
            FriendBean friendBean = friendBeans.get(index);
            if (friendBean != null && friendBean.uid == event.getTargetUid()) {
                mAdapter.notifyItemChanged(index + mAdapter.getHeaderLayoutCount());
                return;
            }
        }
    }

    public static class FriendListAdapter extends BaseQuickAdapter<FriendBean, DefaultViewHolder> {
        public FriendListAdapter() {
            super(R.layout.item_friend);
        }

        @Override
        public void convert(@NonNull DefaultViewHolder helper, FriendBean item) {
            RoundedImageView headerView = helper.getView(R.id.iv_avatar);
            ImageView bgView = helper.getView(R.id.bg_friend_iv);
            ImageLoader.getInstance().loadInto(mContext, headerView, item.avatar, UiUtils.avatarOptions());
            // The special-care background appears only when special_care is exactly 1.
            if (item.special_care == 1) {
                bgView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadInto(mContext, bgView, ImageUrls.Keys.SPECIAL_CARE_RECENT_ITEM_BG, new ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER));
            } else {
                bgView.setVisibility(View.GONE);
            }
            // Falls back to the raw nick name when the alias lookup returns null.
            String alias = AliasManager.INSTANCE.buildDisplayName(String.valueOf(item.uid), item.nick_name, item.isMystery());
            helper.setText(R.id.tv_name, alias != null ? alias : item.nick_name)
                    .setGone(R.id.voice_follow_iv, item.voice_room_id != 0)
                    .setText(R.id.tv_desc, item.desc)
                    .setGone(R.id.room_live_group, item.voice_room_id != 0)
                    .addOnClickListener(R.id.iv_avatar, R.id.voice_follow_iv);
        }
    }

    /**
     * Requests one page of 20 friends. A null page body is treated as a failure.
     */
    public final void loadFriends(int page, boolean isRefresh) {
        SignParams.ParamsBuilder builder = new SignParams.ParamsBuilder();
        builder.params.put("page", page);
        builder.params.put("size", 20);
        Map<String, Object> params = builder.build2(mContext);
        //获取我的好友列表
        requestModel.subscribe(HttpClient.getInstance().get(ApiUrls.FRIEND_LIST, params, new GenericType(BasePageBean.class, FriendBean.class)),
                new NetErrorSubscriber<BasePageBean<FriendBean>>(0) {
                    @Override
                    public void onNext(BasePageBean<FriendBean> pageBean) {
                        if (pageBean != null) {
                            SpecialCareInfoBean info = pageBean.special_care_info;
                            // Care limits are replaced only when present, so a page without them
                            // keeps the last known counts.
                            if (info != null) {
                                specialCareInfo = info;
                            }
                            onDataSuccess(pageBean.content, isRefresh, pageBean.has_next);
                            return;
                        }
                        onDataFail();
                    }

                    @Override
                    public void onError(ApiException e) {
                        onDataFail();
                    }
                });
    }

    /**
     * Reports whether a special-care change was saved or reverted ("1"/"0") and its target state
     * ("1"/"0").
     */
    public final void trackFriendAction(boolean isSave, boolean isSpecialCare) {
        JsonParams params = new JsonParams();
        params.put("status", isSave ? "1" : "0");
        params.put("type", isSpecialCare ? "1" : "0");
        String ext = params.json.toString();
        AnalyticsReporter.reportClickWithExtra(mContext, -9011, 22, ext);
    }

    /**
     * Menu action that asks for confirmation before deleting a friend. The presenter is created
     * lazily and shared with the special-care action.
     */
    public class FriendDeleteAction implements MenuOption, Runnable {
        public FriendBean friend;

        public FriendDeleteAction(FriendBean friend) {
            this.friend = friend;
        }

        @Nullable
        @Override
        public Runnable getRunnable() {
            return this;
        }

        @Nullable
        @Override
        public String getTitle() {
            return FriendListFragment.this.getString(R.string.delete_friend);
        }

        @Override
        public void run() {
            if (friend != null) {
                if (friendController == null) {
                    friendController = new FriendActionPresenter(FriendListFragment.this, actionCallback);
                }
                long userId = friend.getUid();
                String imId = friend.getNimId();
                friendController.confirmDelete(mContext, userId, imId);
            }
        }
    }

    public class FriendSpecialCareAction implements MenuOption, Runnable {
        public FriendBean friend;

        public FriendSpecialCareAction(FriendBean friend) {
            this.friend = friend;
        }

        @Nullable
        @Override
        public Runnable getRunnable() {
            return this;
        }

        @Nullable
        @Override
        public String getTitle() {
            // When no care info has loaded yet, the title shows 0 of 0.
            int count = 0, max = 0;
            if (specialCareInfo != null) {
                count = specialCareInfo.getCurrent_care_num();
                max = specialCareInfo.getLimited_care_num();
            }
            // Any value other than 0 shows the cancel title.
            boolean setSpecialCare = friend.special_care == 0;
            if (setSpecialCare) {
                return getString(R.string.txt_particularly_concern, count, max);
            } else {
                return getString(R.string.txt_cancel_particularly_concern);
            }
        }

        @Override
        public void run() {
            if (friend == null) {
                return;
            }
            boolean setSpecialCare = friend.special_care == 0;
            // The limit is checked only when turning care on and only once care info is known. For
            // example, 5 of 5 blocks the change with a toast.
            if (setSpecialCare && specialCareInfo != null) {
                if (specialCareInfo.getCurrent_care_num() >= specialCareInfo.getLimited_care_num()) {
                    ToastUtils.showAppTextToast(getString(R.string.txt_particularly_concern_upper_limit));
                    return;
                }
            }
            if (friendController == null) {
                friendController = new FriendActionPresenter(FriendListFragment.this, actionCallback);
            }
            long userId = friend.getUid();
            // The target state is 0 only when care is currently 1; every other value asks for 1.
            int desiredSpecialCare = friend.special_care == 1 ? 0 : 1;
            friendController.applyFriendOption(mContext, userId, desiredSpecialCare, "SPECIAL_CARE");
        }
    }

    /**
     * Drops the matching friend from the loaded data. An empty, unparsable or zero uid does
     * nothing.
     */
    private void removeFriendByUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        long uuid = 0;
        try {
            uuid = Long.parseLong(uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse failure leaves uuid at 0, so it returns here as well.
        if (uuid == 0) {
            return;
        }
        List<FriendBean> list = getData();
        FriendBean friend = null;
        if (list == null || list.isEmpty()) {
            return;
        }
        for (FriendBean f : list) {
            if (uuid == f.uid) {
                friend = f;
                break;
            }
        }
        if (friend == null) {
            return;
        }
        int indexOf = list.indexOf(friend);
        if (indexOf == -1) {
            return;
        }
        list.remove(indexOf);
        notifyItemRemove(indexOf);
    }
}
