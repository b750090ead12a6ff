/*
 * Pages through topic prompt groups in a ViewPager. Each page holds a vertical RecyclerView
 * listing one group's tip strings, and tapping a tip hands its text to the TopicClickListener.
 * Every page's TopicListAdapter gets that same listener instance. Pages are built once per
 * position and kept in viewCache: instantiateItem reuses them, while destroyItem only detaches
 * them from the container.
 */
package cn.lannenia.im.ui.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.keep.SingleTopicPrompt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TopicPagerAdapter extends PagerAdapter {
    public List<SingleTopicPrompt.SinglePromptList> prompts;
    /**
     * Keyed by page position and never cleared, so a page keeps the tips it was built with even if
     * prompts later changes.
     */
    public SparseArray<View> viewCache;
    public TopicClickListener listener;

    public TopicPagerAdapter(List<SingleTopicPrompt.SinglePromptList> prompts, TopicClickListener listener) {
        this.listener = listener;
        this.prompts = prompts;
        viewCache = new SparseArray<>();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaches the page only; its view stays in viewCache for the next instantiateItem at this
        // position.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // prompts must be non-null here, and an empty list gives zero pages.
        return prompts.size();
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewCache.get(position);
        if (view == null) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_recycler_view, container, false);
            // A failure while wiring the RecyclerView is only logged. The page is still cached and
            // shown, empty or partly set up.
            try {
                RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                LinearLayoutManager manager = new LinearLayoutManager(container.getContext());
                recyclerView.setLayoutManager(manager);
                TopicListAdapter topicListAdapter = new TopicListAdapter(prompts.get(position).tips, listener);
                recyclerView.setAdapter(topicListAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewCache.put(position, view);
        }
        // The page fills the pager in both directions. The returned view is also the key object
        // that isViewFromObject compares against.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    public static class TopicListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public TopicClickListener listener;

        public TopicListAdapter(@Nullable List<String> data, TopicClickListener listener) {
            super(R.layout.item_topic, data);
            this.listener = listener;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, String item) {
            ConstraintLayout layout = helper.getView(R.id.cs_root);
            TextView textView = helper.getView(R.id.tv_content);
            textView.setText(item);
            // The listener is read when the row is tapped, not when it is bound, so a null
            // listener makes taps do nothing.
            layout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTopicSelected(item);
                }
            });

        }
    }

    public interface TopicClickListener {
        void onTopicSelected(String topic);
    }
}
