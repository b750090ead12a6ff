/*
 * Binds a UserTagBean into a tag row of a multi-type adapter; the int constructor argument is
 * never read.
 */
package provider;

import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

import cn.lannenia.sweet.R;
import model.UserTagBean;

/**
 * The profile tag list's tag row (view type 0): the tag's name, with the bean's icon before it.
 */
public class UserTagItemProvider extends BaseItemProvider<Object, DefaultViewHolder> {

    public UserTagItemProvider(int ignored) {
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_profile_user_tag;
    }

    @Override
    public void convert(DefaultViewHolder helper, Object data, int position) {
        // Rows whose data is not a UserTagBean are left unbound.
        if (!(data instanceof UserTagBean)) {
            return;
        }
        UserTagBean bean = (UserTagBean) data;
        TextView contentTv = helper.getView(R.id.contentTv);
        contentTv.setText(bean.getTag().getTag_name());
        // The icon goes on the start side at its intrinsic size; the three zeros leave top, end
        // and bottom without a drawable.
        contentTv.setCompoundDrawablesRelativeWithIntrinsicBounds(bean.getIconRes(), 0, 0, 0);
    }
}
