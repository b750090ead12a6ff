/*
 * Multi-type RecyclerView adapter for a list of room beans. Each bean's own item type picks its
 * provider, and three providers are registered: list rows, an empty state and titles. The viewMode
 * given at construction is passed on to the row provider.
 */
package cn.lannenia.peanut.module.lantaren.adapter;

import cn.lannenia.peanut.bean.LantaRenListBean;

import app.lantaren.adapter.LantaRenListItem;
import app.lantaren.adapter.EmptyLantaRenItem;
import app.lantaren.adapter.LantaRenTitleItem;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class LantaRenListAdapter extends MultipleItemRvAdapter<LantaRenListBean, DefaultViewHolder> {
    public final int viewMode;

    public LantaRenListAdapter(@Nullable List<LantaRenListBean> list, int viewMode) {
        super(list);
        this.viewMode = viewMode;
        // finishInitialize must run after viewMode is assigned, because it triggers
        // registerItemProvider, which hands viewMode to the row provider.
        finishInitialize();
    }

    public final int getViewMode() {
        return this.viewMode;
    }

    @Override // com.chad.library.adapter.base.MultipleItemRvAdapter
    public int getViewType(@Nullable LantaRenListBean lantaRenListBean) {
        if (lantaRenListBean != null) {
            return lantaRenListBean.getItemType();
        }
        // A null bean maps to view type 0 instead of throwing.
        return 0;
    }

    @Override // com.chad.library.adapter.base.MultipleItemRvAdapter
    public void registerItemProvider() {
        this.mProviderDelegate.registerProvider(new LantaRenListItem(this.viewMode));
        this.mProviderDelegate.registerProvider(new EmptyLantaRenItem());
        this.mProviderDelegate.registerProvider(new LantaRenTitleItem());
    }
}
