/*
 * Splits the full emoji set into fixed-size pages of indices and shows them in a ViewPager2, with
 * one GridView per page and a row of dots marking the current page. init inflates the layout,
 * attaches the page adapter, registers the page callback, builds the pages and then refreshes.
 * buildPages fills the shared pages list, which both the adapter and the dot indicator read.
 * Tapping a cell turns its index into text through EmoticonUtils and passes that text to the
 * listener given to setListener.
 */
package cn.lannenia.im.ui.chatemoji.emoji;

import app.chat.emoji.EmoticonUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.lannenia.im.R;
import cn.lannenia.im.ui.chatemoji.EmotionListenerAware;
import cn.lannenia.im.ui.chatemoji.EmotionViewListener;

import java.util.ArrayList;
import java.util.List;

public class EmoticonPickerViewPager2 extends LinearLayout implements EmotionListenerAware {

    public EmotionViewListener listener;

    public ViewPager2 viewPager;
    public Context context;
    /**
     * Holds one list of emoji indices per page, in order. buildPages rebuilds it, and the page
     * adapter and updateIndicator read it.
     */
    public final List<List<Integer>> pages = new ArrayList<>();
    public LinearLayout indicatorDots;

    public EmoticonPickerViewPager2(Context context) {
        super(context);
        init(context);
    }

    public EmoticonPickerViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmoticonPickerViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_emoji_pager2, this, true);
        viewPager = findViewById(R.id.vp_emojis);
        indicatorDots = findViewById(R.id.indicator_dots);
        viewPager.setAdapter(new EmoticonPageAdapter());
        // Runs while pages is still empty, so the first updateIndicator call hides the dots until
        // refreshPages draws them.
        initPageListener();
        buildPages();
        refreshPages();

    }

    private void refreshPages() {
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Clamps the current item into 0..pages.size()-1. For example, item 5 with 3 pages gives
        // 2, and no pages gives 0.
        int page = Math.min(Math.max(viewPager.getCurrentItem(), 0), Math.max(pages.size() - 1, 0));
        // Posted so the indicator is drawn after the pager has handled the data change.
        viewPager.post(() -> selectPage(page));
    }

    @Override
    public void setListener(EmotionViewListener listener) {
        this.listener = listener;
    }

    public final void buildPages() {
        pages.clear();
        int total = EmoticonUtils.getEmojiCount();
        int columns = getResources().getInteger(R.integer.emoji_span_count_default);
        int pageSize = columns * getResources().getInteger(R.integer.emoji_rows_per_page_default);
        // For example, with 7 columns, 3 rows and 50 emojis, pageSize is 21 and the pages hold
        // 0–20, 21–41 and 42–49. A total of zero leaves no pages.
        for (int start = 0; start < total; start += pageSize) {
            int end = Math.min(start + pageSize, total);
            ArrayList<Integer> items = new ArrayList<>();
            for (int i = start; i < end; i++) {
                items.add(i);
            }
            pages.add(items);
        }
        // Returns the pager to the first page; any exception from this call is discarded.
        try {
            viewPager.setCurrentItem(0, false);
        } catch (Exception ignored) {
        }
    }

    public class EmoticonPageAdapter extends RecyclerView.Adapter<EmoticonPageViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull EmoticonPageViewHolder holder, int position) {
            holder.bindPage(pages.get(position));
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }

        @NonNull
        @Override
        public EmoticonPageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_emoji_page, parent, false);
            android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                // ViewPager2 requires each page to fill it, so both dimensions are forced to
                // MATCH_PARENT whatever the inflated layout says.
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(lp);
            }
            return new EmoticonPageViewHolder(view);
        }
    }

    public class EmoticonPageViewHolder extends RecyclerView.ViewHolder {
        public final GridView gridView;

        public EmoticonPageViewHolder(@NonNull View itemView) {
            super(itemView);
            gridView = itemView.findViewById(R.id.grid_view);
            // The column count comes from the same resource buildPages uses, so every full page
            // fills exactly its rows.
            gridView.setNumColumns(getResources().getInteger(R.integer.emoji_span_count_default));
            gridView.setSelector(R.drawable.nim_emoji_item_selector);
        }

        public void bindPage(List<Integer> pageItems) {
            // The listener is replaced on each bind because a recycled holder may now show a
            // different page. The new listener captures that page's index list.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A missing listener or a position outside the page's list makes the tap do
                    // nothing.
                    if (listener == null || position < 0 || position >= pageItems.size()) {
                        return;
                    }
                    String v = EmoticonUtils.getEmojiText(pageItems.get(position));
                    // Emojis whose text is null or empty are not inserted.
                    if (v != null && !v.isEmpty()) {
                        listener.onTextInserted(v);
                    }
                }
            });
            gridView.setAdapter(new EmoticonGridAdapter(pageItems));
        }
    }

    public final void selectPage(int page) {
        updateIndicator(page);
    }

    public final void initPageListener() {
        updateIndicator(0);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * Rebuilds every dot on each call instead of updating the old ones. With zero or one page, the
     * row is hidden.
     */
    public final void updateIndicator(int current) {
        if (indicatorDots == null) {
            return;
        }
        indicatorDots.removeAllViews();
        int count = pages.size();
        if (count <= 1) {
            indicatorDots.setVisibility(GONE);
            return;
        }
        indicatorDots.setVisibility(VISIBLE);
        // Sizes are in dp scaled by density: at density 2, dots are 12 px wide with 8 px gaps
        // between them.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            if (i > 0) {
                lp.leftMargin = margin;
            }
            dot.setLayoutParams(lp);
            dot.setBackground(createDotDrawable(i == current));
            indicatorDots.addView(dot);
        }
    }

    public final Drawable createDotDrawable(boolean selected) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.RECTANGLE);
        // A 3 dp radius is half the 6 dp side, so the rectangle draws as a circle.
        float radius = 3 * getResources().getDisplayMetrics().density;
        dot.setCornerRadius(radius);
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        dot.setSize(size, size);
        int c1 = getContext().getColor(R.color.color_333333);
        int c2 = getContext().getColor(R.color.color_333333_30);
        dot.setColor(selected ? c1 : c2);
        return dot;
    }

    public static class EmoticonGridAdapter extends BaseAdapter {
        public final List<Integer> items;

        public EmoticonGridAdapter(List<Integer> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The emoji index itself serves as the item id.
            return items.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EmojiItemHolder holder;
            // Reuses a recycled cell and its tagged holder when one is given, and inflates only
            // when convertView is null.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.nim_emoji_item, null);
                holder = new EmojiItemHolder();
                holder.icon = convertView.findViewById(R.id.iv_emoji_item);
                convertView.setTag(holder);
            } else {
                holder = (EmojiItemHolder) convertView.getTag();
            }
            int index = items.get(position);
            // The drawable is looked up by the emoji's global index, not by its position within
            // the page.
            android.graphics.drawable.Drawable d = EmoticonUtils.getEmojiDrawable(parent.getContext(), index);
            holder.icon.setImageDrawable(d);
            return convertView;
        }

        public static class EmojiItemHolder {
            public ImageView icon;
        }
    }
}
