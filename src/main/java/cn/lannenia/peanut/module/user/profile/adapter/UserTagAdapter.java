/*
 * Shows mixed rows for user tags. getViewType maps a UserTagBean to 0, a Sound to 1 and anything
 * else to 2. registerItemProvider registers one provider for each of the three kinds.
 */
package cn.lannenia.peanut.module.user.profile.adapter;

import cn.lannenia.peanut.bean.init.Sound;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import provider.UserTagExtraProvider;
import provider.UserTagItemProvider;
import provider.UserTagSoundProvider;

import model.UserTagBean;

public final class UserTagAdapter extends MultipleItemRvAdapter<Object, DefaultViewHolder> {

    public UserTagAdapter(@Nullable List<Object> data) {
        super(data);
        // Must come after super(data). It sets up the delegate and triggers registerItemProvider
        // below.
        finishInitialize();
    }

    @Override
    public int getViewType(@Nullable Object t) {
        // The checks run in order, so null and any object of neither class end up as type 2.
        if (t instanceof UserTagBean) {
            return 0;
        } else if (t instanceof Sound) {
            return 1;
        }
        return 2;
    }

    @Override
    public void registerItemProvider() {
        // The item, sound and extra providers are each built with 0 as the argument, and together
        // they must handle view types 0, 1 and 2.
        mProviderDelegate.registerProvider(new UserTagItemProvider(0));
        mProviderDelegate.registerProvider(new UserTagSoundProvider(0));
        mProviderDelegate.registerProvider(new UserTagExtraProvider(0));
    }
}
