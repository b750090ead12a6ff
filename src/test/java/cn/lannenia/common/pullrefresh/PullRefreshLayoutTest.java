/*
 * attachList wraps a RecyclerView of 100 px rows in a PullRefreshLayout. It hooks listeners that
 * bump the refreshes and loads counters, then measures and lays the layout out at exactly 1080 by
 * 1000, so ten rows fit on screen. One test calls autoRefresh twice with finishRefresh in between;
 * the other scrolls the list past the preload point. JUnit creates a new instance for each test,
 * so both counters start at zero.
 */
package cn.lannenia.common.pullrefresh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The lists' pull to refresh and preloading, on the served SmartRefreshLayout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullRefreshLayoutTest {

    /**
     * Incremented by the refresh listener and read by the assertions, all on the main thread.
     */
    private int refreshes;
    private int loads;

    /**
     * rows sets the item count; at 100 px a row, the 1000 px height shows rows 0 to 9 before any
     * scroll.
     */
    private PullRefreshLayout attachList(int rows) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullRefreshLayout layout = new PullRefreshLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return rows;
            }
        });
        layout.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOnRefreshListener(() -> refreshes++);
        layout.setOnLoadMoreListener(() -> loads++);
        activity.setContentView(layout);
        // The exact measure specs fix the layout's size to 1080 by 1000, independent of the
        // activity window's size.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1000);
        return layout;
    }

    @Test
    public void autoRefreshReachesTheListener() {
        PullRefreshLayout layout = attachList(5);
        layout.autoRefresh();
        // Five seconds of main-looper time let the refresh animation and any posted delays run
        // before the count is read.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, refreshes);
        // The first refresh is finished and the looper idled again before the second autoRefresh,
        // which must raise the count to 2.
        layout.finishRefresh();
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        layout.autoRefresh();
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, refreshes);
    }

    @Test
    public void scrollingNearTheEndLoadsMoreOnce() {
        PullRefreshLayout layout = attachList(40);
        // Load more is off unless enabled, and only then can scrolling reach the load listener.
        layout.setLoadMoreEnable(true);
        RecyclerView list = layout.getRecyclerView();
        // 10 rows show; the preload starts at row 40 - 1 - 20 = 19.
        list.scrollBy(0, 500);
        // At offset 500 the visible rows are 5 to 14; row 14 is below the preload row 19, so
        // nothing loads yet.
        assertEquals(0, loads);
        // At offset 1100 the visible rows are 11 to 20; row 20 has passed row 19, so exactly one
        // load fires.
        list.scrollBy(0, 600);
        assertEquals(1, loads);
        // At offset 1200 the last visible row is 21, still past the threshold, but the pending
        // load is not fired again.
        list.scrollBy(0, 100);
        assertEquals(1, loads);
        // Finished, it stays latched until a new drag or refresh.
        layout.finishLoadMore();
        // At offset 1300 the last visible row is 22, and the count stays at 1 even though the load
        // was finished.
        list.scrollBy(0, 100);
        assertEquals(1, loads);
    }
}
