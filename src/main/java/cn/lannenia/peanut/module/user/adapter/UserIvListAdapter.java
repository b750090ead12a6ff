/*
 * Shows a grid of user images in a RecyclerView, with one row layout per kind of item. String
 * items get TYPE_TEXT and every other object gets TYPE_OBJECT. The column count given to the
 * constructor is passed on to the image provider.
 */
package cn.lannenia.peanut.module.user.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;

import app.adapter.provider.AddImageProvider;
import app.adapter.provider.UserImageProvider;

import java.util.List;

public class UserIvListAdapter extends MultipleItemRvAdapter<Object, DefaultViewHolder> {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_OBJECT = 1;
    /**
     * Defaults to 3, but the constructor always overwrites it before the providers read it.
     */
    public int columns = 3;

    public UserIvListAdapter(@Nullable List<Object> data, int columns) {
        super(data);
        this.columns = columns;
        // Must run after columns is assigned, because it calls registerItemProvider, which reads
        // columns.
        finishInitialize();
    }

    @Override
    public int getViewType(Object object) {
        // Any String, including an empty one, maps to 0. Anything else, even null, maps to 1.
        if (object instanceof String) {
            return TYPE_TEXT;
        } else {
            return TYPE_OBJECT;
        }
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new UserImageProvider(columns));
        mProviderDelegate.registerProvider(new AddImageProvider(0));
    }
}
