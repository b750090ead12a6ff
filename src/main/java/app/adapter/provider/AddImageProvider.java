/*
 * Provides the "add image" cell, view type 1, for a multi-type list, inflating
 * layout_user_image_add. Each bind only turns off long-click on iv_photo_add. The Integer data and
 * the position are not read, and the int constructor argument is ignored.
 */
package app.adapter.provider;

import androidx.annotation.NonNull;

import cn.lannenia.sweet.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * 添加图片cell
 */

public class AddImageProvider extends BaseItemProvider<Integer, BaseViewHolder> {
    public AddImageProvider() {
    }

    public AddImageProvider(int i) {
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.layout_user_image_add;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Integer data, int position) {
        helper.getView(R.id.iv_photo_add).setLongClickable(false);
    }
}
