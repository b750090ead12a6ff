/*
 * Wraps a refresh layout inflated from a layout resource and adds scroll-driven load-more on top
 * of it. Child views added to this frame are redirected into the inner layout. Its refresh
 * callback and the header's pull offsets are forwarded to the listeners set here. For load-more,
 * the first RecyclerView found depth-first inside the inner layout gets a scroll listener, and
 * loadMoreListener fires when the last visible item comes within preloadItemThreshold of the end.
 * The loading flag and the loadTriggered flag gate repeat requests.
 */
package cn.lannenia.common.pullrefresh;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.lannenia.common.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.refresh.PullProgressListener;
import app.refresh.PullRefreshHeader;

import app.refresh2.RefreshFooterBase;

import ui.refresh.BaseRefreshHeader;
import ui.refresh.DefaultRefreshHeader;

public class PullRefreshLayout extends FrameLayout {

  public static final int DEFAULT_PRELOAD_THRESHOLD = 20;

  public CustomSmartRefreshLayout refreshLayout;
  public OnRefreshListener refreshListener;
  public PullProgressListener pullListener;
  public OnLoadMoreListener loadMoreListener;
  /**
   * Number of items before the last one at which preloading starts; setPreloadItemThreshold keeps
   * it non-negative.
   */
  public int preloadItemThreshold = DEFAULT_PRELOAD_THRESHOLD;
  public boolean loadMoreEnabled;
  /**
   * True from triggerLoadMore until finishLoadMore runs or load-more is disabled; while it is set,
   * no further request is made.
   */
  public boolean loading;
  /**
   * Set when a preload fires and cleared at the start of the next drag or on refresh, so scrolling
   * cannot fire another preload until then.
   */
  public boolean loadTriggered;
  @Nullable
  public RecyclerView recyclerView;

  public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
      // A new drag after a preload re-arms it and checks at once, so a list still near the end can
      // request again, provided the previous load has finished.
      if (newState == RecyclerView.SCROLL_STATE_DRAGGING && loadTriggered) {
        loadTriggered = false;
        checkPreload(recyclerView);
      }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
      // Only scrolls with positive dy, toward later content, can trigger a preload.
      if (!loadMoreEnabled || loading || dy <= 0) {
        return;
      }
      checkPreload(recyclerView);
    }
  };

  public PullRefreshLayout(@NonNull Context context) {
    this(context, null);
  }

  public PullRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PullRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflateLayout();
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public PullRefreshLayout(@NonNull Context context,
                           @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inflateLayout();
  }

  // Children other than the inner refresh layout are placed inside it.
  @Override
  public void addView(View child) {
    // SmartRefreshLayout children are added to this frame itself. Every other child needs
    // refreshLayout to be assigned already, which happens in setupRefreshLayout right after
    // inflation.
    if (child instanceof SmartRefreshLayout) {
      super.addView(child);
      return;
    }
    refreshLayout.addView(child);
  }

  @Override
  public void addView(View child, int index) {
    if (child instanceof SmartRefreshLayout) {
      super.addView(child, index);
      return;
    }
    refreshLayout.addView(child, index);
  }

  @Override
  public void addView(View child, int width, int height) {
    if (child instanceof SmartRefreshLayout) {
      super.addView(child, width, height);
      return;
    }
    refreshLayout.addView(child, width, height);
  }

  @Override
  public void addView(View child, ViewGroup.LayoutParams params) {
    if (child instanceof SmartRefreshLayout) {
      super.addView(child, params);
      return;
    }
    refreshLayout.addView(child, params);
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    if (child instanceof SmartRefreshLayout) {
      super.addView(child, index, params);
      return;
    }
    refreshLayout.addView(child, index, params);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Re-attaches on every layout pass so that a RecyclerView added or swapped after
    // setLoadMoreEnable still gets the listener; attachScrollListener removes the listener before
    // adding it, so repeated passes do not stack listeners.
    if (loadMoreEnabled) {
      attachScrollListener();
    }
  }

  public void autoRefresh() {
    refreshLayout.autoRefresh();
  }

  public boolean canLoadMore() {
    return true;
  }

  public boolean canRefresh() {
    return true;
  }

  private void setFootMax(RefreshFooterBase footer) {
    refreshLayout.d0(2.5f);
    refreshLayout.setFooterTriggerRate(0.5f);
  }

  private void setHeaderMax(BaseRefreshHeader header) {
    refreshLayout.setHeaderTriggerRate(0.5f);
    refreshLayout.E(2.5f);
  }

  public final void detachRecyclerView() {
    if (recyclerView != null) {
      recyclerView.removeOnScrollListener(scrollListener);
    }
    recyclerView = null;
  }

  public void finishLoadMore() {
    // Clearing loading lets the scroll listener request again, but loadTriggered stays set until
    // the next drag or refresh.
    loading = false;
    refreshLayout.p(0);
  }

  public void finishRefresh() {
    refreshLayout.F();
  }

  public void loadMore() {
    triggerLoadMore();
  }

  public void onLoadMoreComplete() {
  }

  /**
   * Skips the position check, so loadMore can request from any scroll position; it still does
   * nothing while disabled, while already loading or without a listener.
   */
  public final void triggerLoadMore() {
    if (!loadMoreEnabled || loading || loadMoreListener == null) {
      return;
    }
    loading = true;
    loadMoreListener.onLoadMore();
  }

  /**
   * Searches afresh each time; when the RecyclerView found differs from the stored one, the
   * listener is taken off the old one first.
   */
  public final void attachScrollListener() {
    RecyclerView rv = findRecyclerView(refreshLayout);
    if (rv == null) {
      return;
    }
    if (recyclerView != rv) {
      detachRecyclerView();
      recyclerView = rv;
    }
    rv.removeOnScrollListener(scrollListener);
    rv.addOnScrollListener(scrollListener);
  }

  public final void checkPreload(@NonNull RecyclerView rv) {
    if (!loadMoreEnabled || loading || loadTriggered || loadMoreListener == null) {
      return;
    }
    RecyclerView.LayoutManager lm = rv.getLayoutManager();
    if (lm == null) {
      return;
    }
    int itemCount = lm.getItemCount();
    if (itemCount <= 0) {
      return;
    }
    int lastVisible = findLastVisiblePosition(lm);
    // Negative when a linear layout has no visible item or the manager type is unsupported.
    if (lastVisible < 0) {
      return;
    }
    // Example: 50 items and a threshold of 20 give a start of 29, so a load fires once item 29 is
    // visible; with 10 items the start clamps to 0, so any visible item fires it.
    int preloadStartPosition = Math.max(0, itemCount - 1 - preloadItemThreshold);
    if (lastVisible >= preloadStartPosition) {
      loadTriggered = true;
      triggerLoadMore();
    }
  }

  public final int findLastVisiblePosition(@NonNull RecyclerView.LayoutManager lm) {
    if (lm instanceof LinearLayoutManager) {
      return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
    }
    if (lm instanceof StaggeredGridLayoutManager) {
      StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) lm;
      int[] positions = new int[staggered.getSpanCount()];
      staggered.findLastVisibleItemPositions(positions);
      // Starting at 0 hides NO_POSITION entries, so a staggered grid reports 0 rather than -1 when
      // no span has a visible item.
      int max = 0;
      for (int position : positions) {
        max = Math.max(max, position);
      }
      return max;
    }
    return -1;
  }

  @Nullable
  public final RecyclerView findRecyclerView(@Nullable View view) {
    // Depth-first pre-order: checks the view itself, then each child in index order, and returns
    // the first match; null input gives null.
    if (view instanceof RecyclerView) {
      return (RecyclerView) view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        RecyclerView rv = findRecyclerView(group.getChildAt(i));
        if (rv != null) {
          return rv;
        }
      }
    }
    return null;
  }

  @Nullable
  public final RecyclerView getRecyclerView() {
    // Searches anew instead of returning the stored field, so the result reflects the current
    // hierarchy even while load-more is off.
    return findRecyclerView(refreshLayout);
  }

  public void setEnable(boolean enable) {
    setLoadMoreEnable(enable);
    setPullRefreshEnable(enable);
  }

  public void setFooter(RefreshFooterBase footer) {
    refreshLayout.U(new PullRefreshHeader(this, footer), 0, 0);
    setFootMax(footer);
  }

  public void setHeader(BaseRefreshHeader header) {
    refreshLayout.e(new PullRefreshHeader(this, header), 0, 0);
    setHeaderMax(header);
  }

  public void setLoadMoreEnable(boolean enable) {
    loadMoreEnabled = enable;
    refreshLayout.a0(false);
    refreshLayout.setEnableAutoLoadMore(true);
    // Disabling clears loading so that a pending request cannot block load-more after it is
    // re-enabled. Enabling attaches now if a RecyclerView is already present; otherwise onLayout
    // does it.
    if (!enable) {
      loading = false;
      detachRecyclerView();
      return;
    }
    attachScrollListener();
  }

  @Override
  public void setNestedScrollingEnabled(boolean enabled) {
    // Forwarded to the inner layout only; the nested-scrolling flag of this frame is left
    // unchanged.
    refreshLayout.setNestedScrollingEnabled(enabled);
  }

  public void setOnLoadMoreListener(OnLoadMoreListener listener) {
    this.loadMoreListener = listener;
  }

  public void setOnPullListener(PullProgressListener listener) {
    this.pullListener = listener;
  }

  public void setOnRefreshListener(OnRefreshListener listener) {
    this.refreshListener = listener;
  }

  public void setPreloadItemThreshold(int threshold) {
    // Negative values clamp to 0, which means preloading starts only once the last item is
    // visible.
    preloadItemThreshold = Math.max(0, threshold);
  }

  public void setPullRefreshEnable(boolean enable) {
    pullRefreshEnabled = enable;
    refreshLayout.setEnableRefresh(enable);
  }

  private boolean pullRefreshEnabled = true;

  public boolean getPullRefreshEnable() {
    return pullRefreshEnabled;
  }

  public boolean getLoadMoreEnable() {
    return loadMoreEnabled;
  }

  public void setNoMoreData() {
    refreshLayout.z(true);
  }

  public final void inflateLayout() {
    LayoutInflater.from(getContext()).inflate(R.layout.layout_smart_pull_refresh, this);
    setupRefreshLayout();
  }

  public final void setupRefreshLayout() {
    refreshLayout = findViewById(R.id.refresh);
    refreshLayout.a0(false);
    refreshLayout.setEnableAutoLoadMore(false);
    refreshLayout.b(false);
    refreshLayout.y(new OnRefreshLoadMoreListener() {
      // Load-more requests come from the RecyclerView scroll listener, not from this callback.
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh re-arms preloading by clearing loadTriggered; loading is left as it is.
        loadTriggered = false;
        if (refreshListener != null) {
          refreshListener.onRefresh();
        }
      }
    });
    //设置刷新头
    setHeader(new DefaultRefreshHeader(getContext()) {
      @Override
      public void onMove(View view, float offset, int extendDistance) {
        if (pullListener != null) {
          pullListener.onPull(offset, extendDistance);
        }
      }
    });
    refreshLayout.S(true);
  }

  public interface OnLoadMoreListener {
    void onLoadMore();
  }

  public interface OnRefreshListener {
    void onRefresh();
  }

  public void setFixedViews(java.util.List<android.view.View> excludeViews, android.view.View touchGuardView) {
    refreshLayout.setExcludeViews(excludeViews, touchGuardView);
  }


}
