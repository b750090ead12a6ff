package cn.lannenia.peanut.module.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.lannenia.im.IMManager;
import cn.lannenia.im.utils.MessageHelper;
import cn.lannenia.peanut.bean.Combine;
import cn.lannenia.peanut.dialog.AdolescentHintDialog;
import cn.lannenia.peanut.dialog.AbsBaseDialog;
import cn.lannenia.peanut.dialog.HomeImageDialog;
import cn.lannenia.peanut.module.home.HomeFragment;
import cn.lannenia.peanut.module.homev3.recommend.ui.RoomRecommendV3ParentFragment;
import cn.lannenia.peanut.module.lantaren.newer.NewUserGuideDialog;
import cn.lannenia.peanut.module.main.h5.CommonH5Helper;
import cn.lannenia.peanut.module.message.RecentContactFragmentEx;
import cn.lannenia.peanut.module.trend.ui.TrendTabFragment;
import cn.lannenia.peanut.module.user.MineTabFragment;
import cn.lannenia.peanut.popup.PopupManager;

import com.lannenia.base.activity.BaseActivity;

import app.keys2.ActionKeys;
import app.main.ui.HomeFragmentSupplier;
import app.main.ui.MeClickListener;
import app.main.ui.MessageTabSupplier;
import app.main.ui.MineTabSupplier;
import app.main.ui.PopupState;
import app.main.ui.RoomRecommendTabSupplier;
import app.main.ui.TrendTabSupplier;
import app.push.PushIntentData;
import app.push.PushSchemeRouter;
import app.ui.LoginPresenter;
import app.ui.binding.MainActivityBinding;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：底部五个 tab（好友、广场、派对、消息、我的），每个 tab 的 fragment 在第一次选中时创建，
 * 之后切换时只显示/隐藏。Intent 的 tab_selected 指定打开哪个 tab。
 */
public class MainActivity extends BaseActivity implements BottomTabController.TabListener {

    public static final String KEY_TAB_SELECTED = "tab_selected";
    public static final int TAB_HOME = 0;
    public static final int TAB_TREND = 1;
    public static final int TAB_PARTY = 2;
    public static final int TAB_MESSAGE = 3;
    public static final int TAB_MINE = 4;

    private static final String TAB_TAG_PREFIX = "main_tab_";

    /**
     * 各 tab 的 fragment 工厂，下标即 tab 下标
     */
    private final kotlin.jvm.functions.Function0<?>[] tabFactories = new kotlin.jvm.functions.Function0<?>[]{
            new HomeFragmentSupplier(),
            new TrendTabSupplier(),
            new RoomRecommendTabSupplier(true),
            new MessageTabSupplier(),
            new MineTabSupplier(true)
    };

    public MainActivityBinding binding;
    public BottomTabController tabController;
    private int currentTab = -1;
    /** 服务端合并会话的未读数；消息 tab 的角标是它加上聊天 SDK 的未读消息数 */
    private int combineUnread;
    /** 未读消息数变了（收到消息、会话已读）：重算消息 tab 的角标 */
    private final BroadcastReceiver messageCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showMessageCount();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        tabController = new BottomTabController(this, binding.getRoot(), this);
        selectTab(getIntent().getIntExtra(KEY_TAB_SELECTED, TAB_HOME));
        EventBus.getDefault().register(this);
        // 当前账号登录云信（登录页的 goToMain 已退出旧账号的会话）
        if (IMManager.needsLogin()) {
            IMManager.login(null);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(messageCountReceiver, new IntentFilter(ActionKeys.messageCountChange));
        showMessageCount();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageCountReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 通知栏、外部链接（UriSchemeProcessActivity、IMSchemeActivity）以粘性事件转来的跳转：首页起来后按 scheme 打开一次
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPushIntent(PushIntentData data) {
        EventBus.getDefault().removeStickyEvent(data);
        PushSchemeRouter.dispatch(data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra(KEY_TAB_SELECTED)) {
            selectTab(intent.getIntExtra(KEY_TAB_SELECTED, currentTab));
        }
    }

    @Override
    public void onTabSelected(int index) {
        selectTab(index);
    }

    /**
     * 再次点击当前 tab：交给当前 fragment（如广场页回到「我的」入口）
     */
    @Override
    public void onTabReselected(int index) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAB_TAG_PREFIX + index);
        if (fragment instanceof MeClickListener) {
            ((MeClickListener) fragment).onMeClick();
        }
    }

    /**
     * 显示 index 对应的 tab，第一次显示时由工厂创建 fragment；越界的下标不处理
     */
    public void selectTab(int index) {
        if (index < 0 || index >= tabFactories.length || index == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment current = fm.findFragmentByTag(TAB_TAG_PREFIX + currentTab);
        if (current != null) {
            transaction.hide(current);
        }
        Fragment target = fm.findFragmentByTag(TAB_TAG_PREFIX + index);
        if (target == null) {
            target = (Fragment) tabFactories[index].invoke();
            transaction.add(binding.flContent.getId(), target, TAB_TAG_PREFIX + index);
        } else {
            transaction.show(target);
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = index;
        tabController.setSelectedTab(index);
        tabController.selectTab(index, false);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public static Fragment createHomeFragment() {
        return new HomeFragment();
    }

    public static Fragment createTrendTab() {
        return new TrendTabFragment();
    }

    public static Fragment createRoomRecommendTab(boolean isMainTab) {
        return new RoomRecommendV3ParentFragment();
    }

    public static Fragment createMessageTab() {
        return new RecentContactFragmentEx();
    }

    public static Fragment createMineTab(boolean isMainTab) {
        return new MineTabFragment();
    }

    public static Fragment createAdolescentHintFragment() {
        return new AdolescentHintDialog();
    }

    public static Fragment createNewUserGuideFragment() {
        return new NewUserGuideDialog();
    }

    /**
     * 消息 tab 的未读数：会话页拿到合并会话后同步到底部 tab
     */
    public static void updateCombineCounts(Activity activity, @Nullable Combine combine) {
        if (!(activity instanceof MainActivity) || combine == null) {
            return;
        }
        ((MainActivity) activity).combineUnread = combine.unread_count;
        ((MainActivity) activity).showMessageCount();
    }

    private void showMessageCount() {
        int count = combineUnread + MessageHelper.getUnreadCount();
        if (count > 0) {
            binding.tvMessageCount.setText(count > 99 ? "99+" : String.valueOf(count));
            binding.tvMessageCount.setVisibility(View.VISIBLE);
        } else {
            binding.tvMessageCount.setVisibility(View.GONE);
        }
    }

    /**
     * 动态发布完成后回到广场 tab
     */
    public static void onTrendPublishComplete(Activity activity, Object data) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).selectTab(TAB_TREND);
        }
    }

    public static AbsBaseDialog toBaseDialog(HomeImageDialog dialog) {
        return dialog;
    }

    public static Unit onTagGuideDismissed() {
        PopupState.tagGuideShown = true;
        return Unit.INSTANCE;
    }

    public static Unit onAdolescentHintShown() {
        return Unit.INSTANCE;
    }

    public static Unit onAdolescentHintDismissed() {
        return Unit.INSTANCE;
    }

    public static Unit onAppRatingShown() {
        return Unit.INSTANCE;
    }

    public static Unit onAppRatingDismissed() {
        return Unit.INSTANCE;
    }

    public static Unit onFamilyCallReceiptShown() {
        return Unit.INSTANCE;
    }

    public static Unit onNewUserGuideShown() {
        return Unit.INSTANCE;
    }

    public static Unit onNewUserGuideDismissed() {
        return Unit.INSTANCE;
    }

    public static Unit onSyvaVikMatchShown() {
        return Unit.INSTANCE;
    }

    public static Unit onSyvaVikMatchDismiss() {
        return Unit.INSTANCE;
    }

    public static Unit onSyvaVikMatchDismissed() {
        return Unit.INSTANCE;
    }

    public static Unit noopUnitAlt() {
        return Unit.INSTANCE;
    }

    public static Unit noopWithFlag(Boolean flag) {
        return Unit.INSTANCE;
    }

    public static void clearSettingsCacheStatic() {
        LoginPresenter.clearSettingsState();
    }

    public static void initCommonH5() {
        CommonH5Helper.Companion.restoreSavedFloat();
    }

    /**
     * 9505 提示弹窗由 MainApplication 收到 status_dialog_tip 广播时展示，首页不重复展示
     */
    public static void show9505Dialog2() {
    }

    /**
     * 弹窗队列：排队中的弹窗按优先级依次展示
     */
    public static void startPopupQueueNow() {
        PopupManager.tryShowNext();
    }
}
