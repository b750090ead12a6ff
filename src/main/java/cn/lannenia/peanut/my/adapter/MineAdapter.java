/*
 * Feeds the mine screen's list to a multi-type adapter. Each MineItemEntity's own item type picks
 * its row kind, and four providers are registered: header, user, menu and footer. The list goes to
 * super first, and finishInitialize is the constructor's last step.
 */
package cn.lannenia.peanut.my.adapter;

import com.lannenia.base.adapter.DefaultViewHolder;

import com.chad.library.adapter.base.MultipleItemRvAdapter;

import app.base.main.mine.MineItemEntity;
import app.base.main.mine.provider.MineHeaderProvider;
import app.base.main.mine.provider.MineMenuProvider;
import app.base.main.mine.provider.MineFooterProvider;
import app.base.main.mine.provider.MineUserProvider;

import java.util.List;

public class MineAdapter extends MultipleItemRvAdapter<MineItemEntity, DefaultViewHolder> {
    public MineAdapter(List<MineItemEntity> list) {
        super(list);
        finishInitialize();
    }

    @Override // com.chad.library.adapter.base.MultipleItemRvAdapter
    public int getViewType(MineItemEntity mineItemEntity) {
        // The entity's item type is passed through unchanged as the view type, so rows are matched
        // to providers by this value alone.
        return mineItemEntity.getItemType();
    }

    @Override // com.chad.library.adapter.base.MultipleItemRvAdapter
    public void registerItemProvider() {
        this.mProviderDelegate.registerProvider(new MineHeaderProvider());
        this.mProviderDelegate.registerProvider(new MineUserProvider());
        this.mProviderDelegate.registerProvider(new MineMenuProvider());
        this.mProviderDelegate.registerProvider(new MineFooterProvider());
    }
}
