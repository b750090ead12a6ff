/*
 * Shows a collapsible banner with a clamped progress bar, a grid of up to three task columns and
 * two action buttons. The constructor inflates the layout, adds the two button views and hooks
 * layout listeners that re-spread grid widths. bind fills everything from an announcement or hides
 * the banner when none is given, then attaches it through the listener if it has no parent.
 * Tapping the header flips expanded and reruns updateVisibility. After unbind clears binding,
 * bind, bindTasks, bindButtons and updateVisibility return without doing anything.
 */
package app.chat2;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.chat.ui.ChatListener;
import app.ui.binding.ChatFireTaskBinding;
import app.ui.binding.ChatFireTasksBinding;
import app.ui.binding.ItemChatFireTaskButtonBinding;
import app.util.JsonParams;
import analytics2.AnalyticsReporter;
import cn.ralvitor.image.ImageLoader;
import toast.ToastUtils;

import cn.dorlalin.rtc.R;
import cn.lannenia.peanut.bean.func.ChatAnnouncement;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class ChatAnnouncementView {

    /**
     * Set by the constructor and cleared only by unbind; nothing assigns a new binding later.
     */
    @Nullable public ChatFireTasksBinding binding;
    public final ItemChatFireTaskButtonBinding firstButton;
    public final ItemChatFireTaskButtonBinding secondButton;
    public final Consumer<String> urlOpener;
    /**
     * Starts false, so the task and button grids stay hidden until the header is first tapped.
     */
    public boolean expanded = false;

    public ChatAnnouncementView(LayoutInflater inflater, Consumer<String> urlOpener) {
        this.urlOpener = urlOpener;
        binding = ChatFireTasksBinding.inflate(inflater);

        // Fires on every layout pass that gives the grid a positive width, and reads the column
        // count that bindTasks last set on the grid.
        binding.tasksLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right > left) {
                GridLayout grid = (GridLayout) v;
                distributeGridWidth(grid, grid.getColumnCount());
            }
        });
        // The buttons grid is always split into two columns, whether or not both buttons are
        // shown.
        binding.buttonsLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right > left) {
                distributeGridWidth((GridLayout) v, 2);
            }
        });

        DisplayMetrics metrics = inflater.getContext().getResources().getDisplayMetrics();
        // Initial width is the full screen width, with no top margin.
        binding.rootView.setLayoutParams(createBannerParams(metrics.widthPixels, false));

        // Inflated without attaching so addView below can place each one with explicit GridLayout
        // params in column 0 or 1.
        firstButton = ItemChatFireTaskButtonBinding.inflate(inflater, binding.buttonsLayout, false);
        secondButton = ItemChatFireTaskButtonBinding.inflate(inflater, binding.buttonsLayout, false);
        binding.buttonsLayout.addView(firstButton.rootView, createButtonParams(0));
        binding.buttonsLayout.addView(secondButton.rootView, createButtonParams(1));
        binding.headerLayout.setOnClickListener(this::onToggle);
    }

    /**
     * Posted so it runs after the current layout pass, when getWidth holds the measured size. The
     * gaps between columns come off the width, and the rest is split evenly with integer division.
     * For example, a 700px grid with 30px gaps and 3 columns gives (700 - 60) / 3 = 213px per
     * child. A width is only written when it differs, so a repeated call with an unchanged width
     * sets nothing.
     */
    public final void distributeGridWidth(GridLayout grid, int columns) {
        grid.post(() -> {
            Resources resources = grid.getResources();
            int itemMargin = resources.getDimensionPixelSize(R.dimen.dimen_10_dp);
            int measuredWidth = grid.getWidth() - itemMargin * Math.max(0, columns - 1);
            // Also stops when the grid is not measured yet and its width is 0.
            if (measuredWidth <= 0) {
                return;
            }
            int itemWidth = measuredWidth / columns;
            for (int i = 0; i < grid.getChildCount(); i++) {
                View child = grid.getChildAt(i);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params != null && params.width != itemWidth) {
                    params.width = itemWidth;
                    child.setLayoutParams(params);
                }
            }
        });
    }

    public void bind(@Nullable ChatAnnouncement announcement, boolean searchPanelVisible, ChatListener listener) {
        if (binding == null) {
            return;
        }
        // A null announcement hides the banner and reports event 1 to the listener, leaving it
        // attached.
        if (announcement == null) {
            binding.rootView.setVisibility(View.GONE);
            listener.onViewEvent(binding.rootView, 1);
            return;
        }

        // Clamped to 0..100; for example, 130 becomes 100, which also selects the completed status
        // text.
        int progress = Math.max(0, Math.min(100, announcement.progress));

        DisplayMetrics metrics = binding.rootView.getResources().getDisplayMetrics();
        // The layout params are rebuilt on each bind so the top margin follows the current search
        // panel state.
        binding.rootView.setLayoutParams(createBannerParams(metrics.widthPixels, searchPanelVisible));
        binding.taskProgressBar.setProgress(progress);
        binding.statusTxt.setText(progress == 100 ? cn.lannenia.sweet.R.string.txt_already_todo
                : cn.lannenia.sweet.R.string.chat_fire_tasks_incomplete);
        // Tasks and buttons must be bound before updateVisibility, because it reads the task child
        // count and the button visibilities.
        bindTasks(announcement);
        bindButtons(announcement.buttons);
        updateVisibility();
        binding.rootView.setVisibility(View.VISIBLE);

        // The view is only handed to the listener when it is detached, so repeated binds attach it
        // once.
        if (binding.rootView.getParent() == null) {
            listener.addView(binding.rootView, 1);
        }
    }

    public final void bindButton(ItemChatFireTaskButtonBinding buttonBinding, @Nullable ChatAnnouncement.Button button, boolean highlighted) {
        // A missing button or one with empty desc is hidden and loses its click listener.
        boolean visible = button != null && !TextUtils.isEmpty(button.desc);
        buttonBinding.rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            buttonBinding.rootView.setOnClickListener(null);
            return;
        }

        buttonBinding.actionTxt.setText(button.desc);

        // A status of 1 counts as done. The filled highlight style is used only for the
        // highlighted slot when it is done; otherwise the button gets a white rounded background,
        // with a text color chosen by slot.
        boolean done = button.status == 1;
        boolean shouldHighlight = highlighted && done;

        if (shouldHighlight) {
            buttonBinding.actionBgIv.setVisibility(View.VISIBLE);
            buttonBinding.rootView.setBackgroundResource(0);
            buttonBinding.actionTxt.setTextColor(ContextCompat.getColor(buttonBinding.rootView.getContext(), R.color.white));
        } else {
            buttonBinding.actionBgIv.setVisibility(View.GONE);
            buttonBinding.rootView.setBackgroundResource(cn.lannenia.im.R.drawable.shape_white_r22);
            buttonBinding.actionTxt.setTextColor(ContextCompat.getColor(
                    buttonBinding.rootView.getContext(),
                    highlighted ? cn.lannenia.im.R.color.color_181818_18 : R.color.color_614323));
        }

        boolean hasUrl = !TextUtils.isEmpty(button.schemeUrl);
        boolean hasToast = !TextUtils.isEmpty(button.toast);
        // Clickable only when done and it has a URL or a toast. When both are set, the URL wins.
        boolean clickable = done && (hasUrl || hasToast);
        buttonBinding.rootView.setEnabled(clickable);
        buttonBinding.rootView.setOnClickListener(!clickable ? null : view -> {
            // Each slot reports the click under its own event id.
            AnalyticsReporter.reportClick(view.getContext(), highlighted ? -800937 : -800936, 20);
            if (hasUrl) {
                urlOpener.accept(button.schemeUrl);
            } else {
                ToastUtils.showTextToast(view.getContext(), button.toast);
            }
        });
    }

    public final void bindButtons(@Nullable List<ChatAnnouncement.Button> buttons) {
        if (binding == null) {
            return;
        }
        // Only the first two entries are used, and any later ones are ignored. A null or short
        // list leaves the missing slots null, so those buttons are hidden.
        ChatAnnouncement.Button first = buttons == null || buttons.isEmpty() ? null : buttons.get(0);
        ChatAnnouncement.Button second = buttons == null || buttons.size() <= 1 ? null : buttons.get(1);
        bindButton(firstButton, first, false);
        // The second slot is the highlighted one.
        bindButton(secondButton, second, true);
        // Re-spread after binding, since button visibility may have changed.
        distributeGridWidth(binding.buttonsLayout, 2);
    }

    public final void bindTasks(ChatAnnouncement announcement) {
        if (binding == null) {
            return;
        }

        // Null entries are dropped, so grid positions follow the filtered list.
        List<ChatAnnouncement.Task> tasks = new ArrayList<>();
        if (announcement.tasks != null) {
            for (ChatAnnouncement.Task task : announcement.tasks) {
                if (task != null) {
                    tasks.add(task);
                }
            }
        }

        GridLayout grid = binding.tasksLayout;
        // Cleared so that rebinding replaces the task views instead of adding more.
        grid.removeAllViews();
        // Between 1 and 3 columns: 0 tasks gives 1, 2 tasks give 2, and 5 tasks give 3.
        int columns = Math.max(1, Math.min(3, tasks.size()));
        grid.setColumnCount(columns);
        int completedCount = 0;

        for (int i = 0; i < tasks.size(); i++) {
            ChatAnnouncement.Task task = tasks.get(i);
            ChatFireTaskBinding taskBinding = ChatFireTaskBinding.inflate(LayoutInflater.from(grid.getContext()), grid, false);
            boolean done = task.status == 1;
            taskBinding.taskRewardIv.setVisibility(done ? View.VISIBLE : View.GONE);
            taskBinding.rootView.setBackgroundResource(done ? cn.lannenia.sweet.R.drawable.shape_fe4912_fc8b16_b0_5_fec76060_r6
                    : cn.lannenia.im.R.drawable.shape_white_r6);
            taskBinding.taskNameTxt.setTextColor(ContextCompat.getColor(grid.getContext(), done ? R.color.white : R.color.color_614323));
            completedCount += done ? 1 : 0;
            taskBinding.taskNameTxt.setText(task.name);

            // Icon precedence: a done task shows the complete icon. Otherwise, with no icon URL,
            // the type fallback is used, and the view goes INVISIBLE (keeping its space) when the
            // type is unknown. Otherwise the URL is loaded with the fallback passed in the
            // options.
            int fallback = taskIconRes(task.type);
            if (done) {
                taskBinding.taskIconIv.setImageResource(cn.lannenia.sweet.R.drawable.ic_chat_fire_task_complete);
                taskBinding.taskIconIv.setVisibility(View.VISIBLE);
            } else if (TextUtils.isEmpty(task.icon)) {
                taskBinding.taskIconIv.setImageResource(fallback);
                taskBinding.taskIconIv.setVisibility(fallback == 0 ? View.INVISIBLE : View.VISIBLE);
            } else {
                ImageLoader.getInstance().load(grid.getContext(), taskBinding.taskIconIv, task.icon,
                        new ImageLoader.ImageOptions(fallback, fallback, ImageView.ScaleType.FIT_CENTER));
            }

            grid.addView(taskBinding.rootView, createTaskParams(grid, i, tasks.size(), columns));
        }

        distributeGridWidth(grid, columns);
        // The total is never below the completed count; for example, 3 done with totalTaskCount 2
        // reads as 3 of 3.
        binding.taskProgressBar.setContentDescription(grid.getContext().getString(
                cn.lannenia.sweet.R.string.chat_fire_tasks_summary,
                completedCount,
                Math.max(completedCount, announcement.totalTaskCount)));
    }

    /**
     * Always row 0. Column 0 gets an end margin that forms the gap between the two buttons. It
     * also runs from the constructor, after binding is set.
     */
    public final GridLayout.LayoutParams createButtonParams(int column) {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(0), GridLayout.spec(column));
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (column == 0) {
            params.setMarginEnd(binding == null ? 0 : binding.rootView.getResources().getDimensionPixelSize(R.dimen.dimen_10_dp));
        }
        return params;
    }

    public final GridLayout.LayoutParams createTaskParams(GridLayout grid, int index, int total, int columns) {
        // Row-major placement: with 5 tasks in 3 columns, index 4 lands at row 1, column 1.
        int row = index / columns;
        int column = index % columns;
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(row), GridLayout.spec(column));
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int itemMargin = grid.getResources().getDimensionPixelSize(R.dimen.dimen_10_dp);
        // Every column except the last gets the end gap, and every row before the last row ((5 -
        // 1) / 3 = 1 here) gets the bottom gap.
        params.setMarginEnd(column < columns - 1 ? itemMargin : 0);
        params.bottomMargin = row >= (total - 1) / columns ? 0 : itemMargin;
        return params;
    }

    public final LinearLayout.LayoutParams createBannerParams(int width, boolean searchPanelVisible) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 2dp top margin is only added while the search panel is visible.
        if (searchPanelVisible) {
            params.topMargin = binding == null ? 0
                    : binding.rootView.getResources().getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_2_dp);
        }
        return params;
    }

    @DrawableRes
    public final int taskIconRes(@Nullable String type) {
        // The literal-first equals handles a null type, which falls through to 0 like any unknown
        // type.
        if ("LINK_MIC".equals(type)) {
            return cn.lannenia.sweet.R.drawable.ic_chat_fire_task_link_mic;
        }
        if ("CHAT".equals(type)) {
            return cn.lannenia.sweet.R.drawable.ic_chat_fire_task_chat;
        }
        if ("STAY_ROOM".equals(type)) {
            return cn.lannenia.sweet.R.drawable.ic_chat_fire_task_stay_room;
        }
        return 0;
    }

    public final void onToggle(View v) {
        // Flips the state, refreshes visibility, then reports the new state as isExpanded 1 or 0
        // in the JSON extra.
        expanded = !expanded;
        updateVisibility();
        JsonParams params = new JsonParams();
        params.put("isExpanded", expanded ? 1 : 0);
        String extra = params.json.toString();
        AnalyticsReporter.reportClickWithExtra(v.getContext(), -800935, 20, extra);
    }

    public void unbind() {
        // Detaches the banner and drops the header listener. The button bindings stay referenced,
        // but with binding null nothing can bind or show the banner again.
        if (binding != null) {
            ViewParent parent = binding.rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(binding.rootView);
            }
            binding.headerLayout.setOnClickListener(null);
            binding = null;
        }
    }

    public final void updateVisibility() {
        if (binding == null) {
            return;
        }
        GridLayout tasksLayout = binding.tasksLayout;
        // The tasks grid shows only when the banner is expanded and has at least one task. The
        // buttons grid shows only when expanded and at least one button is visible. The arrow
        // rotates 0° when expanded and 180° when collapsed.
        boolean tasksVisible = expanded && tasksLayout.getChildCount() > 0;
        tasksLayout.setVisibility(tasksVisible ? View.VISIBLE : View.GONE);
        boolean buttonsVisible = firstButton.rootView.getVisibility() == View.VISIBLE
                || secondButton.rootView.getVisibility() == View.VISIBLE;
        binding.buttonsLayout.setVisibility(expanded && buttonsVisible ? View.VISIBLE : View.GONE);
        binding.collapseIv.setRotation(expanded ? 0f : 180f);
        binding.headerLayout.setContentDescription(binding.rootView.getContext().getString(
                expanded ? cn.lannenia.sweet.R.string.fold : cn.lannenia.sweet.R.string.un_fold));
    }
}
