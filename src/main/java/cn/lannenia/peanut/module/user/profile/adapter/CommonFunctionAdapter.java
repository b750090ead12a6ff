/*
 * Shows mixed rows for a common-functions list. getViewType maps each object to type 0 if it is a
 * UserTabItem and to type 1 otherwise. registerItemProvider registers the two providers that draw
 * those rows.
 */
package cn.lannenia.peanut.module.user.profile.adapter;

import cn.lannenia.peanut.bean.UserTabItem;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import provider.CommonFunctionItemProvider;
import provider.CommonFunctionTabProvider;

public final class CommonFunctionAdapter extends MultipleItemRvAdapter<Object, DefaultViewHolder> {

    public CommonFunctionAdapter(@Nullable List<Object> data) {
        super(data);
        // Must follow super(data). In this library, finishInitialize creates the provider delegate
        // and calls registerItemProvider.
        finishInitialize();
    }

    @Override
    public int getViewType(@Nullable Object t) {
        // null is not an instance of UserTabItem, so a null entry maps to type 1.
        if (t instanceof UserTabItem) {
            return 0;
        }
        return 1;
    }

    @Override
    public void registerItemProvider() {
        // Both providers are built with 0 as their argument. Between them they must cover view
        // types 0 and 1 returned above.
        mProviderDelegate.registerProvider(new CommonFunctionItemProvider(0));
        mProviderDelegate.registerProvider(new CommonFunctionTabProvider(0));
    }
}
