/*
 * Draws a UserTabEntry's list of UserTabItem as a four-column grid nested inside one list cell of
 * view type 4. Each bind installs a fresh grid layout manager and a new MoreFuncAdapter over the
 * entry's items. Item clicks go to whatever getItemClickListener returns, which here is null
 * unless a subclass overrides it.
 */
package app.adapter.provider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannenia.peanut.bean.UserTabItem;
import cn.lannenia.peanut.module.user.UserTabEntry;
import cn.lannenia.peanut.module.user.my.adapter.MoreFuncAdapter;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.sweet.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.List;

public class FuncGridProvider extends BaseItemProvider<UserTabEntry, DefaultViewHolder> {

    public FuncGridProvider() {
    }

    public FuncGridProvider(int i) {
    }

    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public int layout() {
        return R.layout.layout_mine_button;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, UserTabEntry data, int position) {
        List<UserTabItem> itemList = data.getUserTabItems();
        // With a null or empty item list the nested RecyclerView is not touched at all.
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        RecyclerView itemRV = helper.getView(R.id.item_ll);
        if (itemRV != null) {
            // Scrolling is disabled in both directions, so the grid never scrolls by itself. With
            // 4 spans, 9 items lay out as rows of 4, 4 and 1.
            itemRV.setLayoutManager(new GridLayoutManager(mContext, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            // Holders are reused, so adding the decoration on every bind would stack the spacing.
            // It is added only when none is present.
            if (itemRV.getItemDecorationCount() == 0) {
                itemRV.addItemDecoration(UiUtils.createGridDecoration(mContext, 10, true));
            }
            BaseQuickAdapter<UserTabItem, BaseViewHolder> adapter = new MoreFuncAdapter(R.layout.layout_more_func, itemList, 0);
            adapter.setOnItemClickListener(getItemClickListener());
            itemRV.setAdapter(adapter);
        }
    }

    @Nullable
    public BaseQuickAdapter.OnItemClickListener getItemClickListener() {
        return null;
    }
}
