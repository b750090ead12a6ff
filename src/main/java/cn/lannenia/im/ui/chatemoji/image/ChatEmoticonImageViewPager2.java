/*
 * Pages image emoticons through a ViewPager2, where each page is a grid RecyclerView and a dot row
 * marks the current page. setData cuts the input into pages of columns times rows items and stores
 * them in the shared pages list. The page adapter, the page callback and the indicator all read
 * that list, and refreshPages then redraws pages and dots. Page holders create a new item adapter
 * on each bind, and taps go to the listener with the tab id EmoticonHelper finds for the item. The
 * constructor must look up the pager and the dot row first, because every later step uses them.
 */
package cn.lannenia.im.ui.chatemoji.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.lannenia.common.bean.emoticon.EmoticonItem;
import cn.lannenia.common.view.DynamicImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.ui.chatemoji.EmotionListenerAware;
import cn.lannenia.im.ui.chatemoji.EmotionViewListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.emoticon3.EmoticonHelper;

public class ChatEmoticonImageViewPager2 extends FrameLayout implements EmotionListenerAware {
    public EmotionViewListener listener;
    public ViewPager2 viewPager;
    /**
     * Holds one copied list of items per page; setData clears and refills it.
     */
    public final List<List<EmoticonItem>> pages = new ArrayList<>();
    public LinearLayout indicatorDots;

    public ChatEmoticonImageViewPager2(@NonNull Context context) {
        this(context, null);
    }

    public ChatEmoticonImageViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatEmoticonImageViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ChatEmoticonImageViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_chat_image_pager2, this);
        viewPager = findViewById(R.id.vp_emotions);
        viewPager.setAdapter(new ChatImagePageAdapter());
        indicatorDots = findViewById(R.id.indicator_dots);
        // Runs after indicatorDots is looked up. If the layout lacks that view, no page callback
        // is registered.
        initPageListener();
    }

    @Override
    public void setListener(EmotionViewListener listener) {
        this.listener = listener;
    }

    public void setData(List<EmoticonItem> data) {
        pages.clear();
        // Null or empty input still refreshes, so the pager shows no pages and the dots are
        // hidden.
        if (data == null || data.isEmpty()) {
            refreshPages();
            return;
        }
        int columns = getResources().getInteger(R.integer.chat_emotion_span_count_default);
        int rowsPerPage = getResources().getInteger(R.integer.chat_emotion_rows_per_page_default);
        int pageSize = columns * rowsPerPage;
        int total = data.size();
        // For example, 4 columns, 2 rows and 19 items give a pageSize of 8 and pages of 8, 8 and 3
        // items.
        for (int start = 0; start < total; start += pageSize) {
            int end = Math.min(start + pageSize, total);
            // Each page is copied out of the subList view, so later changes to the caller's list
            // do not reach it.
            pages.add(new ArrayList<>(data.subList(start, end)));
        }
        try {
            // Returns the pager to the first page; any exception from this call is discarded.
            viewPager.setCurrentItem(0, false);
        } catch (Exception ignored) {
        }
        refreshPages();
    }

    public final void refreshPages() {
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Without a dot row, only the adapter is notified and no indicator work is done.
        if (indicatorDots == null) {
            return;
        }
        int target = viewPager.getCurrentItem();
        // A current item past the last page falls back to 0. For example, item 3 after a rebuild
        // to 2 pages becomes 0.
        if (target >= pages.size()) {
            target = 0;
        }
        int finalTarget = target;
        LinearLayout finalIndicatorDots = indicatorDots;
        // The captured copies feed the posted lambda, which draws the dots after the pager has
        // processed the change.
        viewPager.post(() -> selectPage(finalIndicatorDots, finalTarget));
    }

    public final void selectPage(LinearLayout indicatorDots, int page) {
        updateIndicator(indicatorDots, page);
    }

    public final void initPageListener() {
        if (indicatorDots == null) {
            return;
        }
        updateIndicator(indicatorDots, 0);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Uses the dot row of the enclosing method, which that method has already checked
                // for null.
                updateIndicator(indicatorDots, position);
            }
        });
    }

    public final void updateIndicator(LinearLayout indicatorDots, int current) {
        // The caller must pass a non-null row. Every dot is rebuilt on each call, and the row is
        // hidden for zero or one page.
        indicatorDots.removeAllViews();
        int count = pages.size();
        if (count <= 1) {
            indicatorDots.setVisibility(GONE);
            return;
        }
        indicatorDots.setVisibility(VISIBLE);
        // Dots are 6 dp square with 4 dp gaps, which gives 18 px dots and 12 px gaps at density 3.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            if (i > 0) {
                lp.leftMargin = margin;
            }
            dot.setLayoutParams(lp);
            dot.setBackground(createDotDrawable(i == current));
            indicatorDots.addView(dot);
        }
    }

    private Drawable createDotDrawable(boolean selected) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.RECTANGLE);
        // A radius of half the 6 dp side turns the rectangle into a circle.
        float radius = 3 * getResources().getDisplayMetrics().density;
        dot.setCornerRadius(radius);
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        dot.setSize(size, size);
        int c1 = getContext().getColor(R.color.color_333333);
        int c2 = getContext().getColor(R.color.color_333333_30);
        dot.setColor(selected ? c1 : c2);
        return dot;
    }

    public class ChatImagePageAdapter extends RecyclerView.Adapter<ChatImagePageViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull ChatImagePageViewHolder holder, int position) {
            holder.bindItems(pages.get(position));
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }

        @NonNull
        @Override
        public ChatImagePageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_image_page, parent, false);
            android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                // ViewPager2 requires each page to fill it, so both dimensions are forced to
                // MATCH_PARENT.
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(lp);
            }
            return new ChatImagePageViewHolder(view);
        }
    }

    public class ChatImagePageViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView pageList;

        public ChatImagePageViewHolder(@NonNull View itemView) {
            super(itemView);
            pageList = itemView.findViewById(R.id.rv_emotions_page);
            // The layout manager is created once per holder; only the adapter changes from one
            // bind to the next.
            int columns = getResources().getInteger(R.integer.chat_emotion_span_count_default);
            pageList.setLayoutManager(new GridLayoutManager(getContext(), columns));
        }

        public void bindItems(List<EmoticonItem> items) {
            // A fresh adapter on each bind shows this page's items and routes taps to
            // onItemClicked.
            ItemAdapter adapter = new ItemAdapter(R.layout.layout_item_chat_image, items);
            adapter.setOnItemClickListener((ada, view, pos) -> onItemClicked(ada, view, pos));
            pageList.setAdapter(adapter);
        }

        public final void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
            if (listener != null) {
                // Entries that are not an EmoticonItem, including null, are skipped, and so is any
                // tap made with no listener set.
                Object item = adapter.getItem(position);
                if (item instanceof EmoticonItem) {
                    EmoticonItem emoticonItem = (EmoticonItem) item;
                    listener.onEmoticonSelected(EmoticonHelper.INSTANCE.findTabId(emoticonItem), emoticonItem);
                }
            }
        }
    }

    public static class ItemAdapter extends BaseQuickAdapter<EmoticonItem, DefaultViewHolder> {
        public ItemAdapter(int layoutResId, @Nullable List<EmoticonItem> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull DefaultViewHolder helper, @Nullable EmoticonItem item) {
            DynamicImageView imageView = helper.getView(R.id.iv_emotion);
            TextView emoticonNameTv = helper.getView(R.id.emoticonNameTv);
            // The name label is hidden when the item, its title or the title's default value is
            // missing or empty.
            if (item == null || item.getTitle() == null || TextUtils.isEmpty(item.getTitle().getDFValue())) {
                emoticonNameTv.setVisibility(GONE);
            } else {
                emoticonNameTv.setText(item.getTitle().getDFValue());
                emoticonNameTv.setVisibility(VISIBLE);
            }
            String url = null;
            if (item != null) {
                if (item.getPanelUrl() != null) {
                    url = item.getPanelUrl().getDFValue();
                }
            }
            // The image loads only for a non-empty panel URL; otherwise its visibility and content
            // are left as they are.
            if (url != null && !url.isEmpty()) {
                imageView.loadImage(url, 0, 0);
            }
        }
    }
}
