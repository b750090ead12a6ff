/*
 * Shows the "mine" page as a list of up to three entries built from a MineTabBean: a header with
 * the account's user info, the tab items, and banners when the bean has any. onViewCreated first
 * fills the list from tab items cached through SpUtils, then loads from the network, whose result
 * replaces the list and refreshes the cache. Between onViewCreated and onDestroyView the fragment
 * listens on EventBus and PayOrderChecker; payment, VIP, family and union events can trigger a
 * full reload, while a refresh event only redraws the header. Click handlers route by view id or
 * by the view's tag.
 */
package cn.lannenia.peanut.module.user;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.safe.AccountManager;

import analytics2.AnalyticsReporter;

import app.net.ApiUrls;
import app.net.SignParams;

import pay.log.ActivityCallback;
import pay.log.PayOrderChecker;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.im.ui.chatemoji.ReportParams;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.BannerBean;
import cn.lannenia.peanut.bean.MineTabBean;
import cn.lannenia.peanut.bean.UserInfo;
import cn.lannenia.peanut.bean.UserTabItem;
import cn.lannenia.peanut.dialog.BaseDialog;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.union.event.UnionEntranceUpdateEvent;
import cn.lannenia.peanut.module.user.adapter.MineAdapter;
import cn.lannenia.peanut.module.user.my.adapter.MoreFuncAdapter;
import cn.lannenia.peanut.module.lantaren.LantaRenManager;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.utils.ClipboardUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.base.fragment.BaseListFragment;
import com.lannenia.base.mvp.model.BaseModel;

import app.ui.binding.MineFragmentBinding;

import app.util.JsonParams;
import app.util.SpUtils;
import app.util.SystemUtils;

import app.dialog.support.ConfirmDialogCallback;
import app.dialog.support.DefaultConfirmDialogCallback;

import event.FamilyRefreshEvent;

import app.social.HttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.json.JsonUtils;

import app.main.ui.MainListener;

import net.gardanex.ApiException;

import network.api.HttpClient;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.keys2.RouteArgs;

import app.route.RouteScheme;
import app.route.RouteUtil;

import app.observer.NetErrorSubscriber;

import app.models.RefreshEvent;
import app.models.UserInfoUpdateEvent;

/**
 * After showTabs, entry 0 of items is always the header. tabBean is set only in showTabs, and the
 * fans and follows clicks read its user, so they rely on a list having been shown.
 */
public class NewMineFragment extends BaseListFragment<UserTabEntry, DefaultViewHolder> implements ActivityCallback, MainListener {
    public MineFragmentBinding binding;
    /**
     * Analytics parameters built once in onViewCreated and sent with each page-start report.
     */
    public String pageSource = "";
    public MineTabBean tabBean;
    /**
     * The same instance is handed to MineAdapter, so showTabs mutates it in place instead of
     * replacing it.
     */
    public final List<UserTabEntry> items = new ArrayList<>();

    @Override
    @NonNull
    public String getSource() {
        return "";
    }

    @Override
    public void onVipResult(boolean needRefresh, boolean flag, @Nullable String extra) {
        // Reloads the page only when the VIP flow reports needRefresh.
        if (needRefresh) {
            startLoadData();
        }
    }

    @Override
    public void onPayChecked(boolean needRefresh) {
        if (needRefresh) {
            startLoadData();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        MineFragmentBinding inflate = MineFragmentBinding.inflate(layoutInflater);
        this.binding = inflate;
        return inflate.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with register in onViewCreated; a recreated view registers
        // again, and EventBus rejects registering a subscriber that is already registered.
        EventBus.getDefault().unregister(this);
        PayOrderChecker.SingletonHolder.INSTANCE.removeListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndRefreshUserInfo(RefreshEvent refreshEvent) {
        // Swaps the current account user info into the header payload and redraws row 0 only, with
        // no network call; an empty list or a payload that is not a MineTabBean is left alone.
        if (!this.items.isEmpty()) {
            Object payload = this.items.get(0).getPayload();
            if (payload instanceof MineTabBean) {
                ((MineTabBean) payload).schema = AccountManager.getOrCreateUserInfo();
                notifyItemChanged(0);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // person 1 is the extra sent with the fans and follows click reports.
        Integer person = 1;
        switch (view.getId()) {
            case R.id.alliance_entrance:
                // The tag holds a route URL; the "new" badge is hidden (8 is View.GONE) before
                // navigating. type is 1 when the URL has no union_id or an empty one, else 0, so
                // ...?union_id=7 reports 0. A non-string tag does nothing.
                Object tag = view.getTag();
                if (tag instanceof String) {
                    TextView textView2 = (TextView) view.findViewById(R.id.tv_new);
                    if (textView2 != null) {
                        textView2.setVisibility(8);
                    }
                    String str = (String) tag;
                    String queryParameter = Uri.parse(str).getQueryParameter("union_id");
                    JsonParams jsonParams = new JsonParams();
                    jsonParams.put("type", TextUtils.isEmpty(queryParameter) ? 1 : 0);
                    AnalyticsReporter.reportClickWithExtra(this.mContext, -1802, 23, jsonParams.json.toString());
                    RouteScheme.navigate(str, null);
                    break;
                }
                break;
            case R.id.copy_tv:
                copyToClipboard(AccountManager.getOrCreateUserInfo().getPeanut_id());
                return;
            case R.id.iv_header:
            case R.id.tv_maybe_id:
            case R.id.tv_user_name:
                // Avatar, id and name all open the profile for AccountManager.getUid4().
                RouteUtil.INSTANCE.openUserProfileById(AccountManager.getUid4());
                return;
            case R.id.ll_my_fans:
                // Pure members get no fans, follows or visitor pages; the click is ignored.
                if (AccountManager.isPureMember()) {
                    return;
                }
                // The new-fans counter is cleared locally, announced through UserInfoUpdateEvent
                // and the header redrawn before navigating. Fans open the shared page at position
                // 1, follows at position 0.
                AccountManager.getOrCreateUserInfo().setNew_fans(0);
                EventBus.getDefault().post(new UserInfoUpdateEvent(0));
                notifyItemChanged(0);
                RouteUtil.navigateTo("/main/fans_attentions", RouteArgs.positionAndTargetUidArgs(1, this.tabBean.schema.getUid()));
                Context requireContext = requireContext();
                JsonParams jsonParams2 = new JsonParams();
                jsonParams2.put("person", person);
                AnalyticsReporter.reportClickWithExtra(requireContext, -1817, 23, jsonParams2.json.toString());
                return;
            case R.id.ll_my_follower:
                if (AccountManager.isPureMember()) {
                    return;
                }
                RouteUtil.navigateTo("/main/fans_attentions", RouteArgs.positionAndTargetUidArgs(0, this.tabBean.schema.getUid()));
                JsonParams jsonParams3 = new JsonParams();
                jsonParams3.put("person", person);
                AnalyticsReporter.reportClickWithExtra(requireContext(), -1816, 23, jsonParams3.json.toString());
                return;
            case R.id.ll_my_visitor:
                if (AccountManager.isPureMember()) {
                    return;
                }
                RouteUtil.navigateTo("/web/activity", RouteArgs.webArgs(ApiUrls.GuildRouteConstants.VISITOR_URL));
                // Clears the new-visitor counter the same way fans clear theirs, but after the
                // navigate call.
                AccountManager.getOrCreateUserInfo().setNew_visitors(0);
                EventBus.getDefault().post(new UserInfoUpdateEvent(0));
                notifyItemChanged(0);
                AnalyticsReporter.reportClick(requireContext(), -1818, 23);
                return;
            case R.id.nobility_layout_cl:
                RouteScheme.navigate(ApiUrls.GuildRouteConstants.NOBILITY_URL, null);
                return;
            // The tag carries the route; the click is reported even when the tag is not a string.
            case R.id.popular_area:
                Object tag2 = view.getTag();
                if (tag2 instanceof String) {
                    RouteScheme.navigate((String) tag2, null);
                }
                AnalyticsReporter.reportClick(requireContext(), -1801, 23);
                return;
            case R.id.wealth_area:
                // Same as popular_area, with its own report id.
                Object tag3 = view.getTag();
                if (tag3 instanceof String) {
                    RouteScheme.navigate((String) tag3, null);
                }
                AnalyticsReporter.reportClick(requireContext(), -1800, 23);
                return;
            default:
                // Plain tab items carry a UserTabItem tag. A red dot is cleared in the model and
                // hidden on the view; the copy_wechat URL copies desc instead of routing.
                Object tag4 = view.getTag();
                if (tag4 instanceof UserTabItem) {
                    UserTabItem userTabItem = (UserTabItem) tag4;
                    if (userTabItem.red_dot == 1) {
                        userTabItem.red_dot = 0;
                        View findViewById = view.findViewById(R.id.new_circle_iv);
                        if (findViewById != null) {
                            findViewById.setVisibility(8);
                        }
                    }
                    if (TextUtils.equals("wlpeanut://mine_tab/copy_wechat", userTabItem.url)) {
                        copyToClipboard(userTabItem.desc);
                    } else {
                        RouteScheme.navigate(userTabItem.url, null);
                    }
                    // Any exception from parsing the URL or reporting is swallowed, so the routing
                    // already done is not affected; only a last path segment of
                    // dress_up_center.html is reported.
                    try {
                        if (TextUtils.equals("dress_up_center.html", Uri.parse(userTabItem.url).getLastPathSegment())) {
                            AnalyticsReporter.reportClick(requireContext(), -2201, 23);
                        }
                    } catch (Exception unused) {
                    }
                }
                // ETADLayout rows also send their own click report.
                if (view instanceof ETADLayout) {
                    ((ETADLayout) view).reportClick();
                    break;
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Acts only for clicks from MoreFuncAdapter; item clicks from other adapters are ignored
        // here.
        if (baseQuickAdapter instanceof MoreFuncAdapter) {
            Object tag = view.getTag();
            if (tag instanceof UserTabItem) {
                UserTabItem userTabItem = (UserTabItem) tag;
                int previousRedDot = userTabItem.red_dot;
                // Clearing red_dot and tag and hiding both markers marks the item seen on the
                // model and the view at once.
                userTabItem.red_dot = 0;
                userTabItem.tag = "";
                View findViewById = view.findViewById(R.id.tab_iv);
                if (findViewById != null) {
                    findViewById.setVisibility(8);
                }
                View findViewById2 = view.findViewById(R.id.new_circle_iv);
                if (findViewById2 != null) {
                    findViewById2.setVisibility(8);
                }
                // Point-mall clicks report with 30 where the rest of this class uses 23.
                if (TextUtils.equals("POINT_MALL", userTabItem.type)) {
                    AnalyticsReporter.reportClick(requireContext(), -6201, 30);
                }
                String str = userTabItem.url;
                // Any family/list URL, including ones with more path or a query, is reported
                // before routing.
                if (!TextUtils.isEmpty(str) && str.startsWith("wlpeanut://family/list")) {
                    AnalyticsReporter.reportClick(requireContext(), -22, 23);
                }
                // copy_wechat opens a confirm dialog showing desc in its message instead of
                // routing.
                if (TextUtils.equals("wlpeanut://mine_tab/copy_wechat", str)) {
                    BaseDialog dialog = new CommonDialog(requireActivity());
                    dialog.setTitle(R.string.hint);
                    String string = getString(R.string.copy_wechat, userTabItem.desc);
                    dialog.messageStyle.text = string;
                    dialog.positiveText = getString(R.string.txt_web_upload_copy);
                    dialog.listener = new DefaultConfirmDialogCallback(0) {
                        @Override
                        public void onConfirmClick() {
                        }
                    };
                    dialog.show();
                } else {
                    RouteScheme.navigate(str, null);
                }
            }
            if (view instanceof ETADLayout) {
                ((ETADLayout) view).reportClick();
            }
        }
    }

    @Override
    public void onPageInVisible() {
        // Closes the page-time report opened in onPageVisible.
        super.onPageInVisible();
        AnalyticsReporter.reportFragmentPageEnd(this, -1, 23);
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        setStatusBarIconColor(Boolean.TRUE);
        // Pure members get the edit button hidden (8 is View.GONE), others see it (0 is VISIBLE),
        // checked again each time the page becomes visible.
        this.binding.editFl.setVisibility(AccountManager.isPureMember() ? 8 : 0);
        AnalyticsReporter.reportFragmentPageStartFull(this, -1, 23, "", this.pageSource, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToggleRefreshFamilyInfoEvent(FamilyRefreshEvent familyRefreshEvent) {
        startLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnionEntranceUpdateEvent(UnionEntranceUpdateEvent unionEntranceUpdateEvent) {
        startLoadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Sizes the status-bar spacer to the real status bar height.
        int statusBarHeight = SystemUtils.getStatusBarHeight(getContext());
        view.findViewById(R.id.view_status_bar).getLayoutParams().height = statusBarHeight;
        // Registered only once the view exists; onDestroyView undoes both.
        EventBus.getDefault().register(this);
        PayOrderChecker.SingletonHolder.INSTANCE.addListener(this);
        this.pageSource = ReportParams.createParams("", AccountManager.getSex() == 0 ? "" : "").json.toString();
        // Cached tabs go first so the page fills before the network answers; the network load
        // started next replaces them when it succeeds.
        loadCachedTabs();
        startLoadData();
        view.findViewById(R.id.setting_iv).setOnClickListener(new OpenSettingsClickListener(0));
        // Edit taps go through editUserInfo, which refuses while getMystery() is above 0.
        this.binding.editFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                NewMineFragment.this.editUserInfo(view2);
            }
        });
    }

    /**
     * Static so OpenSettingsClickListener can call it without a fragment instance.
     */
    public static void openSettings(View view) {
        RouteUtil.navigateTo("/setting/setting", null);
    }

    public static void onMineClick(NewMineFragment newMineFragment, View view) {
        newMineFragment.editUserInfo(view);
    }

    /**
     * Asks before leaving: on confirm it resets the LantaRenManager room state, then routes to
     * item.url.
     */
    public final void showCloseRoomDialog(final UserTabItem item) {
        BaseDialog dialog = new CommonDialog(requireContext());
        String title = getString(R.string.hint);
        dialog.titleStyle.text = title;
        String message = getString(R.string.toast_close_room);
        BaseDialog.TextStyle messageStyle = dialog.messageStyle;
        messageStyle.text = message;
        messageStyle.color = R.color.color_333333;
        dialog.negativeText = getString(R.string.cancel);
        dialog.positiveText = getString(R.string.confirm);
        dialog.listener = new ConfirmDialogCallback(0) {
            @Override
            public void onConfirmClick() {
                LantaRenManager.Companion.getInstance().resetRoomState2();
                RouteScheme.navigate(item.url, null);
            }
        };
        dialog.show();
    }

    public final void loadCachedTabs() {
        // Reads the JSON that loadData stores under mine_tab_item and parses it as a
        // List<UserTabItem>; when that yields null nothing is shown. The cached bean has the
        // current account user info and no ads, so the list gets two entries.
        String cachedJson = SpUtils.getString("mine_tab_item");
        Class[] typeArgs = {UserTabItem.class};
        List list = (List) JsonUtils.fromJsonParameterized(cachedJson, List.class, typeArgs);
        if (list != null) {
            MineTabBean mineTabBean = new MineTabBean();
            mineTabBean.schema = AccountManager.getOrCreateUserInfo();
            mineTabBean.items = list;
            showTabs(mineTabBean, true);
        }
    }

    public void showTabs(MineTabBean mineTabBean, boolean fromCache) {
        // A null bean leaves the current list and tabBean untouched.
        if (mineTabBean == null) {
            return;
        }
        this.tabBean = mineTabBean;
        UserInfo userInfo = mineTabBean.schema;
        // A bean without user info borrows the account's; one with user info pushes it into
        // AccountManager, so the server copy becomes the account copy.
        if (userInfo == null) {
            mineTabBean.schema = AccountManager.getOrCreateUserInfo();
        } else {
            AccountManager.updateUserInfo(userInfo);
        }
        // Cleared first so repeated loads rebuild rather than append. A bean with an empty or null
        // ad_list gives two entries; with ads it gives three.
        this.items.clear();
        ((List) this.items).add(new UserTabEntry(mineTabBean));
        ((List) this.items).add(new UserTabEntry(mineTabBean.items));
        List<BannerBean> list = mineTabBean.ad_list;
        if (list != null && !list.isEmpty()) {
            ((List) this.items).add(new UserTabEntry(mineTabBean.ad_list));
        }
        onDataSuccess(this.items, false);
    }

    public final void editUserInfo(View view) {
        // Editing is refused with a toast while getMystery() is above 0.
        if (AccountManager.getOrCreateUserInfo().getMystery() > 0) {
            showToast(getString(R.string.not_edit_user_info_text));
        } else {
            RouteUtil.navigateTo("/me/info/edit", RouteArgs.uidFromToArgs(AccountManager.getUid4(), "", ""));
        }
    }

    public static void copyToClipboard(String str) {
        ClipboardUtils.copy(str);
        UiUtils.showToast(R.string.copied);
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public BaseQuickAdapter<UserTabEntry, DefaultViewHolder> getAdapter() {
        // Each call builds a new adapter over the same items list.
        return new MineAdapter(this.items);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return UiUtils.createItemDecoration(getContext(), 10, true);
    }

    @Override
    public void loadData(boolean refresh, int page, boolean force) {
        Class<MineTabBean> cls = MineTabBean.class;
        // Every call sends the same signed request regardless of refresh, page or force.
        Map<String, Object> params = new SignParams.ParamsBuilder().build2(this.mContext);
        BaseModel.subscribe(this, HttpRequest.create(cls, HttpClient.getApiService(), ApiUrls.MINE_TAB_PATH, params), new NetErrorSubscriber<MineTabBean>(0) {
            @Override
            public void onNext(MineTabBean mineTabBean) {
                // showTabs runs even for a null bean, where it returns at once; caching needs a
                // non-null bean and stores only items, which loadCachedTabs reads back.
                NewMineFragment.this.showTabs(mineTabBean, false);
                if (mineTabBean != null) {
                    SpUtils.putString("mine_tab_item", JsonUtils.toJson(mineTabBean.items));
                }
            }

            @Override
            public void onError(ApiException apiException) {
                super.onError(apiException);
                // Failures go to onDataFail after the subscriber's own error handling.
                NewMineFragment.this.onDataFail();
            }
        });
    }
}
