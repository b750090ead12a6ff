/*
 * RowAdapter is a two-item adapter on a stock two-line layout; its convert registers child clicks
 * on text1 and text2 and sets the interceptor, with text2 exempt. secondRow adds a header and a
 * listener that records "position:id", then lays out a RecyclerView so that view holders are
 * created and bound. The landscape test clicks text1, then text2, then idles the main looper to
 * show the order in which the clicks arrive.
 */
package com.lannenia.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A row's child click reaches the adapter's child listener with the data index (the header rows
 * taken off); in landscape, with the interceptor on, a click on any id but the listed ones is
 * posted to the main thread instead of being handed on at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultViewHolderTest {

    /**
     * Filled by the listener in secondRow; JUnit makes a new instance for each test, so each test
     * starts with an empty list.
     */
    private final List<String> clicks = new ArrayList<>();

    private static class RowAdapter extends BaseQuickAdapter<String, DefaultViewHolder> {
        /**
         * Read in convert, so it must be set before the adapter is attached and the rows are
         * bound.
         */
        boolean intercept;

        RowAdapter() {
            super(android.R.layout.simple_list_item_2, new ArrayList<>(Arrays.asList("a", "b")));
        }

        @Override
        protected void convert(DefaultViewHolder helper, String item) {
            // Listing text2 makes it the one id that the interceptor hands on at once.
            helper.setClickInterceptor(intercept, new int[]{android.R.id.text2});
            helper.addOnClickListener(android.R.id.text1, android.R.id.text2);
        }
    }

    private DefaultViewHolder secondRow(RowAdapter adapter) {
        Application app = RuntimeEnvironment.getApplication();
        // The header takes adapter position 0, which moves the data rows to positions 1 and 2.
        adapter.addHeaderView(new TextView(app));
        adapter.setOnItemChildClickListener((a, view, position) ->
                clicks.add(position + ":" + (view.getId() == android.R.id.text1 ? "text1" : "text2")));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // Exact 480x800 measure and layout make the RecyclerView create and bind its holders
        // without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Position 2 is item "b": header at 0, "a" at 1, "b" at 2. With the one header taken off,
        // the listener should get 1.
        return (DefaultViewHolder) list.findViewHolderForAdapterPosition(2);
    }

    @Test
    public void childClickGivesTheDataIndex() {
        DefaultViewHolder holder = secondRow(new RowAdapter());

        holder.getView(android.R.id.text1).performClick();

        // "1:text1", not "2:text1", shows that the header row was subtracted.
        assertEquals(Arrays.asList("1:text1"), clicks);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeInterceptorPostsAllButTheListedIds() {
        RowAdapter adapter = new RowAdapter();
        adapter.intercept = true;
        DefaultViewHolder holder = secondRow(adapter);

        holder.getView(android.R.id.text1).performClick();
        // In landscape with the interceptor on, text1's click is posted, so nothing is recorded
        // yet.
        assertTrue(clicks.isEmpty());
        holder.getView(android.R.id.text2).performClick();
        // text2 is exempt, so its click arrives at once, ahead of the earlier text1 click.
        assertEquals(Arrays.asList("1:text2"), clicks);

        // Idling the main looper runs the posted text1 click, which lands second.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("1:text2", "1:text1"), clicks);
    }
}
