package cn.lannenia.peanut.module.trend.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.chat.safe.AccountManager;

import analytics2.AnalyticsReporter;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.ui.chatemoji.ReportParams;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.NewUserPostPop;
import cn.lannenia.peanut.bean.NewUserPublishPostPop;
import cn.lannenia.peanut.module.cyrevo.ui.CyreVoGuideController;
import cn.lannenia.peanut.module.main.BottomTabController;
import cn.lannenia.peanut.module.draveno.ui.DraveNoTrendFragment;
import cn.lannenia.peanut.util.MagicIndicatorHelperKt;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.peanut.util.InitInfoHolder;

import com.lannenia.base.fragment.BaseFragment;

import app.ui.binding.TrendTabBinding;

import app.common.EmptyHolder;

import anchor.model.GrowthType;

import anchor.guide.CyreVoGuideManager;

import app.main.ui.MainListener;
import app.main.ui.MeClickListener;
import app.main.ui.PopupState;

import app.chat.holder.UnreadViewModel;

import tabs.TabInfo;
import tabs.TabPagerAdapter;
import tabs.FragmentTabBuilder;

import app.route.RouteScheme;
import app.route.RouteUtil;

import app.util.AppContextHolder;
import app.util.JsonParams;
import app.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plaza screen with a ViewPager of follow, recommend and, when enabled, tree-hole tabs. It also
 * owns the post button, the unread badge and a timed new-user bubble.
 */
public class TrendTabFragment extends BaseFragment implements View.OnClickListener, MainListener, MeClickListener {
    public static final int TAB_FOLLOW = 0;
    public static final String TAB_ATTENTION_KEY = "ATTENS";
    public static final int TAB_RECOMMEND = 1;
    public static final String TAB_RECOMMEND_KEY = "REC";
    /**
     * Index 2 exists only when the tree-hole tab is visible. Otherwise the pager has two pages.
     */
    public static final int TAB_TREE_HOLE_V2 = 2;

    public TrendTabBinding binding;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean guideShown;
    /**
     * The pager opens on this tab, and later code assumes it matches the selected page.
     */
    public int currentTab = TAB_RECOMMEND;
    public List<String> tabTitles;
    public CyreVoGuideController growthGuideController;

    private void setupTabs() {
        boolean showTH = InitInfoHolder.isDraveNoTabVisible();
        FragmentTabBuilder.Builder vpAdapterBuilder = new FragmentTabBuilder.Builder(getContext());
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.attention));
        tabTitles.add(getString(R.string.txt_trend));

        if (showTH) {
            tabTitles.add(getString(R.string.tree_hole));
        }

        // Tabs are typed by index: 0 is follow, 1 is recommend, and any other index is tree hole.
        // The tabTitles order must stay in step with the TAB_ constants.
        for (int i = 0; i < tabTitles.size(); i++) {
            if (i == TAB_FOLLOW) {
                Bundle followBundle = new Bundle();
                Fragment followFrag = new TrendListV2Fragment();
                followBundle.putString("BUNDLE_TREND_FEED_LIST_TYPE", "FOLLOW");
                followFrag.setArguments(followBundle);
                CharSequence title = tabTitles.get(i);
                vpAdapterBuilder.add(new TabInfo(title, 1.0F, TrendListV2Fragment.class.getName(), followBundle));
            } else if (i == TAB_RECOMMEND) {
                new RecommendTrendFragment();
                CharSequence title = tabTitles.get(i);
                vpAdapterBuilder.add(new TabInfo(title, 1.0F, RecommendTrendFragment.class.getName(), null));
            } else {
                Bundle thBundle = new Bundle();
                thBundle.putBoolean("PARAM_SHOW_ENTRANCE", true);
                thBundle.putInt("PARAM_FROM", 1);
                thBundle.putBoolean("PARAM_SHOW_POST", false);
                CharSequence title = tabTitles.get(i);
                vpAdapterBuilder.add(new TabInfo(title, 1.0F, DraveNoTrendFragment.class.getName(), thBundle));
            }
        }

        // Setup magic indicator
        MagicIndicatorHelperKt.createV3NavigatorWithListener(
                mContext, binding.indicator, binding.trendListViewPager,
                tabTitles, R.color.color_2A4944, R.color.color_181818,
                16F, 19F, false, null);

        binding.trendListViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(),
                vpAdapterBuilder.getTabs()));
        binding.trendListViewPager.setCurrentItem(currentTab);
        // A limit of 3 covers every page of a pager with at most three tabs, so no tab fragment is
        // torn down while swiping.
        binding.trendListViewPager.setOffscreenPageLimit(3);
    }

    public final void showNewUserBubble() {
        // Show custom pop if NewUserPostPop is configured
        if (binding != null && PopupState.newUserPost != null
                && !PopupState.tagGuideShown) {
            showPublishBubble();
        }
    }

    public final void showBubbleText(String clickable) {
        String args = ReportParams.createParams("title", clickable).json.toString();
        AnalyticsReporter.reportViewWithExtra(AppContextHolder.getContext(),
                -195, 20, args);
    }

    public final void updateUnreadBadge() {
        boolean isPure = AccountManager.isPureMember();
        binding.ivNotice.setVisibility(isPure ? View.GONE : View.VISIBLE);
        // The count is read back from the badge text. Empty or non-numeric text, such as after the
        // notice click clears it, counts as 0 and hides the badge.
        String str = binding.tvNoticeCount.getText().toString();
        int count = 0;
        try {
            count = Integer.parseInt(str);
        } catch (Exception e) {
            // Non-numeric badge text counts as zero
        }
        binding.tvNoticeCount.setVisibility((isPure || count == 0) ? View.GONE : View.VISIBLE);
        binding.trendPostIv.setVisibility(isPure ? View.GONE : View.VISIBLE);
    }

    public final void maybeShowGuide(int pagePosition) {
        // guideShown stops repeat reports while the page stays visible. It is cleared when the tab
        // goes invisible or the view is destroyed.
        if (!guideShown && binding != null && isPageVisible() && this.isResumed()
                && (pagePosition == TAB_FOLLOW || pagePosition == TAB_RECOMMEND)
                && !AccountManager.isPureMember()) {
            guideShown = true;
            // Reported as guide=0 when the post guide is finished, otherwise 1.
            int access = CyreVoGuideManager.INSTANCE.isTaskCompleted(
                    GrowthType.SQUARE_POST) ? 0 : 1;
            JsonParams params = new JsonParams();
            params.put("guide", access);
            String jsonparam = params.json.toString();
            AnalyticsReporter.reportViewWithExtra(getContext(),
                    -138, 20, jsonparam);
        }
    }

    public final void updateHomeBackground() {
        binding.bgIv.setImageResource(
                CommonUtils2.resolveThemeAttrResId(
                        this.requireContext(), R.attr.home_bg));
        BottomTabController.loadBackgroundIcon(binding.bgIv);
    }

    public final void showPublishBubble() {
        NewUserPostPop pop = PopupState.newUserPost;
        if (pop == null) {
            return;
        }
        NewUserPublishPostPop postGuide = pop.getPublishBubble();

        if (postGuide != null) {
            showBubbleText(postGuide.getBubbleText());
            Integer duration = postGuide.getShowDuration();
            // A null or zero duration falls back to 5 seconds. The delay is duration * 1000 ms, so
            // 5 becomes 5000.
            if (duration == null || duration == 0) {
                duration = 5;
            }
            binding.trendPopRoot.setVisibility(View.VISIBLE);
            binding.tvTrendPop.setText(postGuide.getBubbleText());
            binding.tvTrendPop.setVisibility(View.VISIBLE);
            // Set before the timer runs, so a later showNewUserBubble call does not show it again.
            PopupState.tagGuideShown = true;
            // This lambda dereferences binding. Every path that nulls binding or hides the bubble
            // calls removeCallbacksAndMessages(null) first to drop it.
            handler.postDelayed(() ->
                    binding.trendPopRoot.setVisibility(View.GONE), duration * 1000);
        } else {
            binding.trendPopRoot.setVisibility(View.GONE);
            binding.tvTrendPop.setVisibility(View.GONE);
        }
    }

    public final void openPublish() {
        // Navigation needs the fragment attached; a detached fragment does nothing.
        if (!isAdded()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("from", "square");
        RouteScheme.navigate("wlpeanut://trend/publish", bundle);
    }

    @androidx.annotation.NonNull
    @Override
    public String getSource() {
        return "PLAZA";
    }

    @Override
    public int layoutId() {
        // 0 because the view comes from the binding in onCreateView.
        return 0;
    }

    @Override
    public void onMeClick() {
        // Finds the current page by the "android:switcher:<pagerId>:<position>" tag. If nothing
        // matches, or the page is not a MeClickListener, the click is dropped.
        String p = "android:switcher:" + binding.trendListViewPager.getId()
                + ":" + binding.trendListViewPager.getCurrentItem();
        Fragment fragment = getChildFragmentManager().findFragmentByTag(p);
        if (fragment instanceof MeClickListener) {
            ((MeClickListener) fragment).onMeClick();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_notice) {
            RouteUtil.navigateTo("/message/interactive/list", null);
            binding.tvNoticeCount.setVisibility(View.INVISIBLE);
            binding.tvNoticeCount.setText("");
            // Resets the activity-scoped unread count, so every observer of it, including this
            // fragment's own, sees 0.
            new ViewModelProvider(this.requireActivity()).get(UnreadViewModel.class).unreadCount.setValue(0);
        }else if (id == R.id.trend_post_iv) {
            // Cancels the pending bubble hide, since this branch hides or leaves the bubble
            // itself.
            handler.removeCallbacksAndMessages(null);
            if (isDraveNoTabSelected()) {
                AnalyticsReporter.reportClickWithExtra(
                        requireContext(), -3004, 20,
                        new JsonParams().json.toString());
                RouteUtil.navigateTo("/tree_hole/post", null);
            } else {
                // The factory is handed the controller even when it is null. The params are taken
                // before finishGuide runs.
                JsonParams args = CyreVoGuideController.trackParams(growthGuideController);
                if (growthGuideController != null) growthGuideController.finishGuide();
                // Captured before the bubble is hidden below, which would otherwise make this
                // false.
                boolean tagGuide = binding.tvTrendPop.getVisibility() == View.VISIBLE
                        && PopupState.newUserPost != null;
                openPublish();
                if (tagGuide) {
                    args.put("title", binding.tvTrendPop.getText());
                }
                String jsonparam = args.json.toString();
                AnalyticsReporter.reportClickWithExtra(AppContextHolder.getContext(),
                        -138, 20, jsonparam);
                binding.tvTrendPop.setVisibility(View.GONE);
                binding.trendPopRoot.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable
                             ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TrendTabBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with register in onViewCreated, so the subscription lives only as long as the
        // view.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        // Cleared so a recreated view can report the guide again.
        guideShown = false;
        growthGuideController = null;
        binding = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(EmptyHolder entity) {
        // An EmptyHolder event switches to the recommend tab, and does nothing if that tab is
        // already current.
        if (currentTab == TAB_RECOMMEND) {
            return;
        }
        binding.trendListViewPager.setCurrentItem(TAB_RECOMMEND);
    }

    @Override
    public void onPageInVisible() {
        super.onPageInVisible();
        if (growthGuideController != null) {
            growthGuideController.setEnabled(false);
        }
        updateTabVisibility(currentTab, false);
        updateUnreadBadge();
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        if (growthGuideController != null) {
            // The guide stays off on the tree-hole tab and for pure members.
            growthGuideController.setEnabled(currentTab != TAB_TREE_HOLE_V2
                    && !AccountManager.isPureMember());
        }
        updateTabVisibility(currentTab, true);
        updateUnreadBadge();
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.viewStatusBar.getLayoutParams().height = SystemUtils.getStatusBarHeight(mContext);

        BottomTabController.loadBackgroundIcon(binding.bgIv);
        setupTabs();

        binding.ivNotice.setOnClickListener(this);
        binding.trendPostIv.setOnClickListener(this);

        binding.trendListViewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Order matters: the old tab is hidden first, which resets guideShown,
                        // then currentTab changes, then the new tab is shown.
                        updateTabVisibility(currentTab, false);
                        currentTab = position;
                        updateTabVisibility(currentTab, true);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

        EventBus.getDefault().register(this);
        // Bound to the view lifecycle owner, so it stops before onDestroyView nulls binding.
        new ViewModelProvider(this.requireActivity()).get(UnreadViewModel.class).unreadCount.observe(
                getViewLifecycleOwner(), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        int count = (integer == null) ? 0 : integer;
                        binding.tvNoticeCount.setVisibility((count <= 0 || UiUtils.isFragmentUnavailable(
                                TrendTabFragment.this)) ? View.INVISIBLE : View.VISIBLE);
                        // Counts of 100 or more show the 99-plus string, so 99 shows "99" and 100
                        // shows the string.
                        if (count < 100) {
                            binding.tvNoticeCount.setText(String.valueOf(count));
                        } else {
                            binding.tvNoticeCount.setText(R.string.txt_99_plus);
                        }
                    }
                });
        // Anchor growth guide for post button
        growthGuideController =
                CyreVoGuideController
                        .createForFragment(this, GrowthType.SQUARE_POST,
                                binding.trendPostIv, false, this::showNewUserBubble, () -> {
                                    handler.removeCallbacksAndMessages(null);
                                    if (binding != null) {
                                        binding.trendPopRoot.setVisibility(View.GONE);
                                        binding.tvTrendPop.setVisibility(View.GONE);
                                    }
                                });
    }

    public final boolean isDraveNoTabSelected() {
        // Returns false before setupTabs installs the adapter. The tab is matched by fragment
        // type, not index, because tab 2 exists only when enabled.
        if (!(binding.trendListViewPager.getAdapter() instanceof
                TabPagerAdapter)) {
            return false;
        }
        Fragment fragment = ((TabPagerAdapter)
                binding.trendListViewPager.getAdapter()).getItem(
                binding.trendListViewPager.getCurrentItem());
        return fragment instanceof DraveNoTrendFragment;
    }

    public void updateTabVisibility(int position, boolean visible) {
        // Negative positions are ignored.
        if (position < 0) {
            return;
        }
        if (growthGuideController != null) {
            growthGuideController.setEnabled(
                    visible && position != TAB_TREE_HOLE_V2
                            && !AccountManager.isPureMember());
        }
        if (!visible) {
            guideShown = false;
        } else {
            maybeShowGuide(position);
        }
        switch (position) {
            // Tabs 0 and 1 report page start with their own codes and restore the normal post icon
            // and themed background. Tab 2 hides the bubble and swaps both images.
            case 0:
                if (visible) {
                    AnalyticsReporter.reportPageStart(requireActivity(),
                            -2, 20);
                    binding.trendPostIv.setImageResource(
                            R.drawable.icon_trend_post);
                    updateHomeBackground();
                }
                break;
            case 1:
                // Recommend tab
                if (visible) {
                    AnalyticsReporter.reportPageStart(requireActivity(),
                            -1, 20);
                    binding.trendPostIv.setImageResource(
                            R.drawable.icon_trend_post);
                    updateHomeBackground();
                }
                break;
            case 2: // Tree hole V2 tab
                if (visible) {
                    binding.tvTrendPop.setVisibility(View.GONE);
                    binding.trendPopRoot.setVisibility(View.GONE);
                    binding.trendPostIv.setImageResource(R.drawable.ic_tree_hole_post_v2);
                    binding.bgIv.setImageResource(R.drawable.bg_tree_hole_list_v2);

                }
                break;
            default:
                break;
        }
    }
}
