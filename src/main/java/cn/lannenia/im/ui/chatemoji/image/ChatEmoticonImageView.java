/*
 * Shows a list of image emoticons in a RecyclerView and reports a tapped one to the
 * EmotionViewListener, together with the tab id EmoticonHelper finds for it. setData builds a
 * fresh adapter on each call and registers this view as its click handler. The constructor's
 * inflation must therefore have run before data arrives. The nested Adapter binds each item's
 * title and panel image.
 */
package cn.lannenia.im.ui.chatemoji.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.common.bean.emoticon.EmoticonItem;
import cn.lannenia.common.view.DynamicImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.ui.chatemoji.EmotionListenerAware;
import cn.lannenia.im.ui.chatemoji.EmotionViewListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.List;

import app.emoticon3.EmoticonHelper;

public class ChatEmoticonImageView extends FrameLayout implements BaseQuickAdapter.OnItemClickListener, EmotionListenerAware {

    public EmotionViewListener listener;

    public ChatEmoticonImageView(@NonNull Context context) {
        this(context, null);
    }

    public ChatEmoticonImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatEmoticonImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ChatEmoticonImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflates into this view, so setData finds rv_images among its children.
        inflate(getContext(), R.layout.layout_chat_local_image, this);
    }

    @Override
    public void setListener(EmotionViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            // Items that are not an EmoticonItem, including null, are skipped. Nothing happens at
            // all when there is no listener.
            Object item = adapter.getItem(position);
            if (item instanceof EmoticonItem) {
                EmoticonItem emoticonItem = (EmoticonItem) item;
                listener.onEmoticonSelected(EmoticonHelper.INSTANCE.findTabId(emoticonItem), emoticonItem);
            }
        }
    }

    public void setData(List<EmoticonItem> data) {
        RecyclerView imageList = findViewById(R.id.rv_images);
        // A new adapter replaces any previous one on every call, dropping its items.
        Adapter adapter = new Adapter(R.layout.layout_item_chat_image, data);
        adapter.setOnItemClickListener(this);
        imageList.setAdapter(adapter);
    }

    public static class Adapter extends BaseQuickAdapter<EmoticonItem, DefaultViewHolder> {
        public Adapter(int layoutResId, @Nullable List<EmoticonItem> data) {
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
            if (url != null && !url.isEmpty()) {
                imageView.setVisibility(VISIBLE);
                imageView.loadImage(url, 0, 0);
            } else {
                // INVISIBLE rather than GONE keeps the image's space in the cell when there is no
                // panel URL.
                imageView.setVisibility(INVISIBLE);
            }
        }
    }
}
