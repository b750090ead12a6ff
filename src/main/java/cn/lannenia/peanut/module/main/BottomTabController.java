/*
 * Drives the main screen's five bottom tabs. It binds the tab views, builds one TabItem for each
 * index 0–4 from the server tab config, and turns taps into TabListener calls. A tap does not
 * change the selection itself; the selection changes only when setSelectedTab runs, which selects
 * the TabItems, records currentTab and animates its icon. After that, taps on that tab report a
 * reselect. Badge state is kept in currentIndex and badgeCount, and their sum is pushed to the
 * launcher badge through MediaController whenever either of them changes.
 */
package cn.lannenia.peanut.module.main;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.peanut.bean.InitInfoBean;
import cn.lannenia.peanut.bean.TabConfig;
import cn.lannenia.peanut.bean.UserInfo;
import cn.lannenia.peanut.util.InitInfoHolder;
import cn.lannenia.peanut.view.DebouncedClickListener;

import app.main.ui.TabItem;
import app.main.ui.TabMessageHint;
import app.ui.binding.MainActivityBinding;
import app.util.MediaController;

import analytics2.AnalyticsReporter;

import java.util.HashMap;
import java.util.Map;

public class BottomTabController {
    public final MainActivityBinding binding;
    /**
     * initTabs fills keys 0–4, and the click handlers and setSelectedTab look tabs up by these
     * keys.
     */
    public final Map<Integer, TabItem> tabs = new HashMap<>();
    /**
     * Null until setSelectedTab first runs; switchTab compares it by identity.
     */
    public TabItem currentTab;
    public final FragmentActivity activity;
    public final TabListener listener;
    /**
     * Holds new fans plus new visitors from the last updateBadges call, and is 0 before that call.
     */
    public int badgeCount;
    public final TabMessageHint navigator;
    /**
     * Holds the last value passed to setCurrentIndex; it is added to badgeCount for the launcher
     * badge.
     */
    public int currentIndex;

    public interface TabListener {
        void onTabSelected(int index);

        void onTabReselected(int index);
    }

    public BottomTabController(FragmentActivity activity, View contentView, TabListener listener) {
        binding = MainActivityBinding.bind(contentView);
        this.activity = activity;
        this.listener = listener;
        // Wraps the message tab container; setCurrentIndex forwards its arguments to this object.
        this.navigator = new TabMessageHint(binding.tabMessageCl);
        initTabs();
        bindClickListeners();
    }


    /**
     * Static, so callers outside the controller can use it. It does nothing when loadInitInfo
     * returns null or bg_icon is empty, which leaves the view's current image.
     */
    public static void loadBackgroundIcon(ImageView imageView) {
        InitInfoBean initInfoBean = InitInfoHolder.loadInitInfo();
        if (initInfoBean == null || TextUtils.isEmpty(initInfoBean.bg_icon)) {
            return;
        }
        ImageLoader.getInstance().loadImage(imageView.getContext(), imageView, initInfoBean.bg_icon);
    }

    public final void playTabAnimation() {
        // Scales from 1.0 to 1.2 on both axes, pivoting at the icon's centre (pivot type 1 is
        // relative to the view itself, at 0.5 of its size), over 200 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 1.2F, 1.0F, 1.2F, 1, 0.5F, 1, 0.5F);
        scaleAnimation.setDuration(200L);
        scaleAnimation.setFillBefore(true);
        // Reads currentTab, so it can only run after setSelectedTab has set it.
        currentTab.icon.setAnimation(scaleAnimation);
    }

    public final void initTabs() {
        // The server config may be absent. Each tab then gets a null config alongside its local
        // selector drawable.
        Map<String, TabConfig> bottomTabs = InitInfoHolder.getBottomTabs();
        // Index 0 takes config key FRIENDS, 1 takes SQUARE, 2 PARTY, 3 MESSAGE and 4 MY; each
        // TabItem also receives its index.
        tabs.put(0, new TabItem(activity, binding.tabHomeCl, binding.tabHomeImage,
                binding.tabHomeText, 0,
                bottomTabs != null ? bottomTabs.get("FRIENDS") : null,
                R.drawable.selector_tab_home));

        tabs.put(1, new TabItem(activity, binding.tabTrendCl, binding.tabTrendImage,
                binding.tabTrendText, 1,
                bottomTabs != null ? bottomTabs.get("SQUARE") : null,
                R.drawable.selector_tab_trend));

        tabs.put(2, new TabItem(activity, binding.tabLantaRenCl, binding.ivLantaRenIcon,
                binding.tvLantaRen, 2,
                bottomTabs != null ? bottomTabs.get("PARTY") : null,
                R.drawable.selector_tab_voice));

        tabs.put(3, new TabItem(activity, binding.tabMessageCl, binding.ivMessageIcon,
                binding.tvMessage, 3,
                bottomTabs != null ? bottomTabs.get("MESSAGE") : null,
                R.drawable.selector_tab_message));
        tabs.put(4, new TabItem(activity, binding.tabMineCl, binding.ivMineIcon,
                binding.tvMine, 4,
                bottomTabs != null ? bottomTabs.get("MY") : null, R.drawable.selector_tab_mine));
        InitInfoBean initInfoBean = InitInfoHolder.loadInitInfo();
        // The bar background loads only when the init info has a non-empty bottom_icon, with white
        // colour resources passed as the image options.
        if (initInfoBean != null && !TextUtils.isEmpty(initInfoBean.bottom_icon)) {
            ImageLoader.getInstance().loadImageWithOptions(activity, binding.bottomBgIv, initInfoBean.bottom_icon, new ImageLoader.ImageOptions(R.color.white, R.color.white));
        }
    }

    public final void bindClickListeners() {
        // Tabs 1 to 4 switch on every tap. The home tab below is wrapped in DebouncedClickListener
        // and also reports an analytics click before switching.
        binding.tabTrendCl.setOnClickListener(v -> switchTab(tabs.get(1)));
        binding.tabLantaRenCl.setOnClickListener(v -> switchTab(tabs.get(2)));
        binding.tabMessageCl.setOnClickListener(v -> switchTab(tabs.get(3)));
        binding.tabMineCl.setOnClickListener(v -> switchTab(tabs.get(4)));
        binding.tabHomeCl.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsReporter.reportClick(activity, -1100, 30);
                switchTab(tabs.get(0));
            }
        }));
    }

    public final void switchTab(TabItem tabItem) {
        // An identity check against the tab that setSelectedTab stored. A tap on the shown tab
        // goes to onTabReselected, and a tap on any other tab goes to onTabSelected. For example,
        // if currentTab is tabs.get(3) and the message tab is tapped, the call is
        // onTabReselected(3).
        if (currentTab == tabItem) {
            listener.onTabReselected(tabItem.index);
            return;
        }
        listener.onTabSelected(tabItem.index);
    }

    public void selectTab(int index, boolean isBroadCast) {
        // Passes isBroadCast as the second argument of setCurrentIndex, with false as the third.
        setCurrentIndex(index, isBroadCast, false);
    }

    public void setCurrentIndex(int index, boolean isSmoothScroll, boolean isSetNormal) {
        if (navigator != null) {
            navigator.updateCount(index, isSmoothScroll, isSetNormal);
        }
        this.currentIndex = index;
        // The launcher badge total is currentIndex plus badgeCount, so 3 and 5 give 8, attributed
        // to the SplashActivity component.
        MediaController.getInstance().setBadgeCount(activity, currentIndex + badgeCount, SplashActivity.class.getName());
    }

    public void updateBadges(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // Only a flag value of exactly 1 counts as the red-dot state.
        boolean isRedDot = userInfo.getMyTabRedDot() == 1;
        int totalCount = userInfo.getNew_fans() + userInfo.getNew_visitors();
        // 「我的」页：红点标记优先，否则展示新增粉丝与新访客的数量
        if (isRedDot) {
            binding.mineRedDot.setVisibility(View.VISIBLE);
            binding.tvNewFollowerAndVisitorCount.setVisibility(View.GONE);
        } else {
            if (totalCount > 0) {
                binding.mineRedDot.setVisibility(View.GONE);
                binding.tvNewFollowerAndVisitorCount.setText(String.valueOf(totalCount));
                binding.tvNewFollowerAndVisitorCount.setVisibility(View.VISIBLE);
            } else {
                binding.mineRedDot.setVisibility(View.GONE);
                binding.tvNewFollowerAndVisitorCount.setVisibility(View.GONE);
            }
        }
        // badgeCount takes the fan and visitor total even when the red dot hides that number. So
        // with 2 fans, 3 visitors and the flag set, the tab shows a dot while the launcher badge
        // still adds 5.
        badgeCount = totalCount;
        MediaController.getInstance().setBadgeCount(activity, currentIndex + badgeCount, SplashActivity.class.getName());
    }

    public void setSelectedTab(int index) {
        // Does nothing when index is already selected. index must be one of the keys 0–4, because
        // currentTab feeds playTabAnimation.
        if (currentTab == null || index != currentTab.index) {
            for (TabItem value : tabs.values()) {
                // Every TabItem receives the chosen index, not only the old and new ones.
                value.select(activity, index);
            }
            currentTab = tabs.get(index);
            playTabAnimation();
        }
    }

}
