/*
 * Hosts the chat emoticon panel: a ViewPager of emoticon tabs with a strip of tab icons, a delete
 * button shown on local emoji tabs and a send button shown only on the custom tab. Tabs come from
 * the current user's configuration for the panel type, plus an optional custom tab placed after
 * the last local emoji tab, or first if there is none. setType builds the views on its first call
 * and rebuilds the tabs on later calls. Page changes, attach, detach, visibility and expand or
 * collapse all lead to updateReportState, which binds the emoji picker, posts an exposure report
 * for the current tab and tells the custom panel listener when the custom tab is shown or hidden.
 */
package cn.lannenia.im.ui.chatemoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.bean.emoticon.CustomEmoticonInfo;
import cn.lannenia.common.bean.emoticon.EmoticonTabConfig;
import cn.lannenia.im.IMManager;
import cn.lannenia.im.R;
import cn.lannenia.im.ui.chatemoji.custom.CustomEmoticonPanel;
import cn.lannenia.im.ui.chatemoji.custom.LoadState;
import cn.lannenia.im.ui.chatemoji.emoji.EmoticonPickerView;
import cn.lannenia.im.ui.chatemoji.image.ChatEmoticonImageView;

import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import navigator.IndicatorView;
import navigator.NavigatorAdapter;
import navigator.PagerTitleView;

import chat.binding.CustomEmoticonViewSendBinding;

import analytics2.AnalyticsReporter;

import emoticon3.EmoticonPanelListener;

public class ChatEmotionPanel extends FrameLayout {
    private EmotionViewListener emotionViewListener;
    /**
     * Picker page most recently created by the adapter for a local emoji tab; set back to null
     * when that page is destroyed.
     */
    private EmoticonPickerView emoticonPicker;
    /**
     * Passed to the user configuration when loading tabs; reportTabExposure sends reports only for
     * two of its values.
     */
    private String type;
    private ViewPager viewPager;
    private View deleteIcon;
    private View sendButton;

    private CommonNavigator navigator;
    private final ArrayList<EmoticonTabConfig> tabs = new ArrayList<>();
    /**
     * Kept so that a custom panel the adapter creates later also gets the latest load state.
     */
    private LoadState customCallback;
    /**
     * Tab id already reported as seen; cleared when the panel is hidden or detached, so the same
     * tab is reported again when it next appears.
     */
    private String reportedTabId;
    /**
     * Last custom-tab visibility sent to customPanelListener, so that only changes are sent.
     */
    private boolean visible;
    private boolean panelExpanded = true;
    private EmoticonPanelListener customPanelListener;
    private CustomEmoticonInfo customEmoticon;
    /**
     * Page the adapter currently holds for the custom tab, or null after it is destroyed.
     */
    private CustomEmoticonPanel customEmoticonPanel;
    private Runnable sendTextAction;
    // 上报当前可见表情页签的曝光
    private final Runnable reportTask = this::reportTabExposure;

    public ChatEmotionPanel(@NonNull Context context) {
        this(context, null);
    }

    public ChatEmotionPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatEmotionPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChatEmotionPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The constructors inflate nothing, so this runs from the first setType; tabs must be loaded
     * before the adapter and the navigator read their count.
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.layout_include_emotion, this);
        loadTabs();
        viewPager = findViewById(R.id.view_pager);
        MagicIndicator magicIndicator = findViewById(R.id.indicator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        deleteIcon = findViewById(R.id.icon_delete);
        // An empty tab list hides the button instead of failing on get(0).
        deleteIcon.setVisibility(!tabs.isEmpty() && tabs.get(0).isLocalEmoji() ? VISIBLE : GONE);
        deleteIcon.setOnClickListener(this::onDeleteClick);
        // The send button is added to the delete icon's container and stays hidden until the
        // custom tab is selected.
        ViewGroup actionContainer = (ViewGroup) deleteIcon.getParent();
        sendButton = CustomEmoticonViewSendBinding.inflate(LayoutInflater.from(getContext()), actionContainer, false).rootLayout;
        sendButton.setOnClickListener(this::onSendClick);
        actionContainer.addView(sendButton);
        updateSendButtonState();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (deleteIcon != null) {
                    // The bounds check guards against a position left over from a tab list that
                    // has since shrunk.
                    boolean isEmoji = position >= 0 && position < tabs.size() && tabs.get(position).isLocalEmoji();
                    deleteIcon.setVisibility(isEmoji ? VISIBLE : GONE);
                }
                updateSendButtonState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IndicatorView getIndicator(Context context) {
                // No indicator is drawn under the titles.
                return null;
            }

            @Override
            public PagerTitleView getTitleView(Context context, int index) {
                TitleView titleView = new TitleView(context, tabs.get(index).getTabIcon());
                // Clicking a title jumps to its own page index, captured when the title is built.
                titleView.setOnClickListener(new PageClickListener(viewPager, index));
                return titleView;
            }
        });
        // Titles keep their own width instead of being spread across the strip.
        navigator.setAdjustMode(false);
        magicIndicator.setNavigator(navigator);
        viewPager.setAdapter(new TabPagerAdapter());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateReportState();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels any pending report and resets the reported tab, so reattaching reports the
        // current tab again and the listener learns the custom tab is no longer visible.
        removeCallbacks(reportTask);
        reportedTabId = null;
        visible = false;
        if (customPanelListener != null) {
            customPanelListener.onCustomTabVisibilityChanged(false);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateReportState();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateReportState();
    }

    private void loadTabs() {
        tabs.clear();
        // With no user info there are no configured tabs, and only the custom tab, if set, is
        // shown.
        List<EmoticonTabConfig> appendTabs = IMManager.userInfo != null ? IMManager.userInfo.getEmoticonTabs(type) : null;
        // Stays 0 when no local emoji tab is kept, which puts the custom tab first.
        int customeTabIndex = 0;
        if (appendTabs != null) {
            for (EmoticonTabConfig appendTab : appendTabs) {
                if (appendTab == null) {
                    continue;
                }
                // A configured tab with the custom tab's id is skipped so that id appears only
                // once.
                if (customEmoticon != null && Objects.equals(appendTab.getTabId(), customEmoticon.getTabId())) {
                    continue;
                }
                // Non-local tabs with no emoticons are dropped; local emoji tabs are always kept.
                if (!appendTab.isLocalEmoji() && !appendTab.hasEmoticons()) {
                    continue;
                }
                tabs.add(appendTab);
                if (appendTab.isLocalEmoji()) {
                    // Points just past the latest local emoji tab, so the custom tab follows the
                    // last one.
                    customeTabIndex = tabs.size();
                }
            }
        }
        if (customEmoticon != null) {
            // Example: kept tabs [emoji, A, B] with emoji local give index 1, so the tabs become
            // [emoji, custom, A, B].
            tabs.add(customeTabIndex, new EmoticonTabConfig(customEmoticon.getTabId(), customEmoticon.getTabIcon(), null));
        }
    }

    private boolean isCustomTab(EmoticonTabConfig tab) {
        return customEmoticon != null && Objects.equals(tab.getTabId(), customEmoticon.getTabId());
    }

    private boolean isCustomTabVisible() {
        // The custom tab counts as visible only when the panel is expanded, attached, shown on
        // screen and its window is visible.
        if (!panelExpanded || viewPager == null || !isAttachedToWindow() || !isShown() || getWindowVisibility() != VISIBLE) {
            return false;
        }
        int position = viewPager.getCurrentItem();
        return position >= 0 && position < tabs.size() && isCustomTab(tabs.get(position));
    }

    private void onDeleteClick(View view) {
        if (emotionViewListener != null) {
            emotionViewListener.onDeleteClick();
        }
    }

    /**
     * An equal value causes no rebuild; before the views exist the value is only stored, and
     * loadTabs picks it up in initViews.
     */
    public void setCustomEmoticon(@Nullable CustomEmoticonInfo customEmoticon) {
        if (!Objects.equals(this.customEmoticon, customEmoticon)) {
            this.customEmoticon = customEmoticon;
            if (viewPager != null) {
                reloadTabs();
            }
        }
    }

    /**
     * The new listener gets the current expanded and visibility state at once instead of waiting
     * for the next change.
     */
    public void setCustomEmoticonPanelListener(@Nullable EmoticonPanelListener listener) {
        customPanelListener = listener;
        if (customEmoticonPanel != null) {
            customEmoticonPanel.setActionListener(listener);
        }
        visible = isCustomTabVisible();
        if (listener != null) {
            listener.onPanelExpandedChanged(panelExpanded);
            listener.onCustomTabVisibilityChanged(visible);
        }
    }

    public void setEmotionViewListener(EmotionViewListener emotionViewListener) {
        this.emotionViewListener = emotionViewListener;
    }

    public void setOnSendTextListener(@Nullable Runnable sendTextAction) {
        this.sendTextAction = sendTextAction;
    }

    /**
     * The listener hears only real changes, but the report state is refreshed on every call.
     */
    public void setPanelExpanded(boolean expanded) {
        boolean changed = panelExpanded != expanded;
        panelExpanded = expanded;
        if (changed && customPanelListener != null) {
            customPanelListener.onPanelExpandedChanged(expanded);
        }
        updateReportState();
    }

    /**
     * Must be called before the panel shows anything; later calls keep the views and reload the
     * tabs for the new type.
     */
    public void setType(String type) {
        this.type = type;
        if (viewPager == null) {
            initViews();
        } else {
            reloadTabs();
        }
    }

    private void onSendClick(View view) {
        if (sendTextAction != null) {
            sendTextAction.run();
        }
    }

    /**
     * Called after any change to page, visibility or expansion. It binds emoticons to the picker
     * when a local emoji tab is on screen, then reschedules the exposure report, then sends
     * custom-tab visibility changes.
     */
    private void updateReportState() {
        if (emoticonPicker != null && panelExpanded && viewPager != null && isAttachedToWindow() && isShown()
                && getWindowVisibility() == VISIBLE) {
            int position = viewPager.getCurrentItem();
            if (position >= 0 && position < tabs.size() && tabs.get(position).isLocalEmoji()) {
                emoticonPicker.bindEmoticons();
            }
        }
        if (reportTask != null) {
            // Removing the pending task first means several calls in a row lead to a single posted
            // report.
            removeCallbacks(reportTask);
            if (!panelExpanded || !isAttachedToWindow() || !isShown() || getWindowVisibility() != VISIBLE) {
                reportedTabId = null;
            } else if (viewPager != null) {
                post(reportTask);
            }
        }
        // The listener is called only when the visibility really changes.
        boolean isVisible = isCustomTabVisible();
        if (visible != isVisible) {
            visible = isVisible;
            if (customPanelListener != null) {
                customPanelListener.onCustomTabVisibilityChanged(isVisible);
            }
        }
    }

    /**
     * Rebuilds the tabs while keeping the page the user was on, matched by tab id; if that id is
     * gone the pager falls back to page 0.
     */
    private void reloadTabs() {
        int position = viewPager.getCurrentItem();
        // With no tabs there is no id to keep, and the pager goes back to page 0.
        String tabId = position < tabs.size() ? tabs.get(position).getTabId() : null;
        loadTabs();
        // A fresh adapter makes the pager create every page again for the new tab list.
        viewPager.setAdapter(new TabPagerAdapter());
        navigator.notifyDataSetChanged();
        position = 0;
        for (int i = 0; i < tabs.size(); i++) {
            if (Objects.equals(tabId, tabs.get(i).getTabId())) {
                position = i;
                break;
            }
        }
        viewPager.setCurrentItem(position, false);
        if (!tabs.isEmpty()) {
            // The restored position is sent to the navigator directly so the highlighted title
            // matches the page.
            navigator.onPageSelected(position);
            navigator.onPageScrolled(position, 0f, 0);
        }
        // The position is valid here: it is 0 or an index found in the non-empty list.
        deleteIcon.setVisibility(tabs.isEmpty() || !tabs.get(position).isLocalEmoji() ? GONE : VISIBLE);
        updateSendButtonState();
    }

    /**
     * The state is stored for custom panels created later and also passed to the current one, if
     * any.
     */
    public void setCustomCallback(@NonNull LoadState loadState) {
        customCallback = loadState;
        if (customEmoticonPanel != null) {
            customEmoticonPanel.bindState(loadState);
        }
    }

    /**
     * Tab title that shows either the bundled emoji icon or an icon loaded from the tab's icon
     * string.
     */
    public static class TitleView extends CommonPagerTitleView {
        public TitleView(Context context) {
            super(context);

            View view = inflate(context, R.layout.layout_emotion_title, this);
            int padding = DensityUtils.dpToPx(context, 2.5f);
            view.setPadding(padding, 0, padding, 0);
        }

        public TitleView(Context context, String tabIcon) {
            this(context);
            ImageView imageView = findViewById(R.id.icon);
            // A null, empty or "default" icon string uses the bundled emoji image.
            if (tabIcon == null || tabIcon.isEmpty() || "default".equals(tabIcon)) {
                imageView.setImageResource(R.mipmap.im_icon_emoji);
            } else {
                ImageLoader.getInstance().display(context, imageView, tabIcon);
            }
        }

        @Override
        public void b(int i, int i1) {
            // After the base call, the title view's selected state is cleared.
            super.b(i, i1);
            setSelected(false);
        }

        @Override
        public void c(int i, int i1) {
            // After the base call, the title view is marked selected.
            super.c(i, i1);
            setSelected(true);
        }
    }

    /**
     * Creates one page per tab. It also tracks the emoji picker and custom panel instances so the
     * panel can reach them, and clears them when the same instance is destroyed.
     */
    public class TabPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Cleared only when the same instance is destroyed, since a newer picker may already
            // have replaced it.
            if (emoticonPicker == object) {
                emoticonPicker = null;
            }
            if (object instanceof CustomEmoticonPanel) {
                ((CustomEmoticonPanel) object).setPanelActive(false);
                if (customEmoticonPanel == object) {
                    customEmoticonPanel = null;
                }
            }
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            EmoticonTabConfig tab = tabs.get(position);
            View emotionView;
            // A local emoji tab always gets the picker, even if its id matches the custom tab.
            if (tab.isLocalEmoji()) {
                emoticonPicker = new EmoticonPickerView(getContext());
                emotionView = emoticonPicker;
            } else if (isCustomTab(tab)) {
                customEmoticonPanel = new CustomEmoticonPanel(getContext());
                customEmoticonPanel.setActionListener(customPanelListener);
                if (customCallback != null) {
                    customEmoticonPanel.bindState(customCallback);
                }
                emotionView = customEmoticonPanel;
            } else {
                ChatEmoticonImageView emoticonImageView = new ChatEmoticonImageView(getContext());
                emoticonImageView.setData(tab.getEmoticons());
                emotionView = emoticonImageView;
            }
            // Only pages that accept the listener receive it.
            if (emotionView instanceof EmotionListenerAware) {
                ((EmotionListenerAware) emotionView).setListener(emotionViewListener);
            }
            container.addView(emotionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return emotionView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * Only the primary page can leave the custom panel active, so it is deactivated once
         * another page becomes primary.
         */
        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            if (customEmoticonPanel != null) {
                customEmoticonPanel.setPanelActive(object == customEmoticonPanel);
            }
        }
    }

    /**
     * Needs viewPager to be set. It shows the send button and activates the custom panel only on
     * the custom tab, then refreshes the report state.
     */
    private void updateSendButtonState() {
        int position = viewPager.getCurrentItem();
        boolean isCustomTab = position >= 0 && position < tabs.size() && isCustomTab(tabs.get(position));
        if (sendButton != null) {
            sendButton.setVisibility(isCustomTab ? VISIBLE : GONE);
        }
        if (customEmoticonPanel != null) {
            customEmoticonPanel.setPanelActive(isCustomTab);
        }
        updateReportState();
    }

    /**
     * Runs as a posted task, so the checks are repeated at run time in case the panel was hidden
     * or collapsed in between.
     */
    private void reportTabExposure() {
        if (!"SINGLE_CHAT".equals(type) && !"CHAT_VOICE_ROOM_DIALOG".equals(type)) {
            return;
        }
        if (!panelExpanded || !isAttachedToWindow() || !isShown() || getWindowVisibility() != VISIBLE || viewPager == null) {
            return;
        }
        int position = viewPager.getCurrentItem();
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        String tabId = tabs.get(position).getTabId();
        // Each tab id is reported once until reportedTabId is cleared, so staying on a tab or
        // re-posting the task sends nothing new.
        if (tabId != null && !Objects.equals(reportedTabId, tabId)) {
            reportedTabId = tabId;
            // The tab id is sent under the tab_type key as the JSON extra of a view event.
            AnalyticsReporter.reportViewWithExtra(getContext(), -2328, 22, ReportParams.createParams("tab_type", tabId).json.toString());
        }
    }
}
