package provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

import cn.lannenia.sweet.R;

/**
 * The profile tag list's "add tag" row (view type 2), shown on the user's own page; a tap opens
 * the tag editor through the adapter's item click.
 */
public class UserTagExtraProvider extends BaseItemProvider<Object, DefaultViewHolder> {

    public UserTagExtraProvider(int ignored) {
    }

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_profile_add_user_tag;
    }

    @Override
    public void convert(DefaultViewHolder helper, Object data, int position) {
    }
}
