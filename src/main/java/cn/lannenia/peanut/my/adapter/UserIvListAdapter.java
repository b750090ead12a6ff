/*
 * Shows a mixed list in two view types: a String item gets type 0 and any other object gets type
 * 1. The span count given to the constructor is passed to the avatar provider when it is built.
 */
package cn.lannenia.peanut.my.adapter;

import com.lannenia.base.adapter.DefaultViewHolder;

import com.chad.library.adapter.base.MultipleItemRvAdapter;

import app.base.main.mine.provider.UserTextProvider;
import app.base.main.mine.provider.UserAvatarProvider;

import java.util.List;

public class UserIvListAdapter extends MultipleItemRvAdapter<Object, DefaultViewHolder> {
    public int spanCount;

    public UserIvListAdapter(List<Object> list, int spanCount) {
        super(list);
        this.spanCount = 3;
        // Set before the providers are registered so they receive it
        this.spanCount = spanCount;
        finishInitialize();
    }

    @Override // com.chad.library.adapter.base.MultipleItemRvAdapter
    public int getViewType(Object obj) {
        // A null item is not a String, so it also gets type 1.
        return obj instanceof String ? 0 : 1;
    }

    @Override // com.chad.library.adapter.base.MultipleItemRvAdapter
    public void registerItemProvider() {
        this.mProviderDelegate.registerProvider(new UserAvatarProvider(this.spanCount));
        this.mProviderDelegate.registerProvider(new UserTextProvider());
    }
}
