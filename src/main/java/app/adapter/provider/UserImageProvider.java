/*
 * Binds one photo URL string into a cell of view type 0. It registers iv_delete as a child click
 * through the holder, so the owning adapter's child-click listener receives delete taps. It then
 * loads the URL into iv_photo through ImageLoader. The limit value comes from the constructor.
 */
package app.adapter.provider;

import androidx.annotation.NonNull;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

/**
 * 用户照片cell
 */

public class UserImageProvider extends BaseItemProvider<String, DefaultViewHolder> {

    public int count;
    public int limit;

    public UserImageProvider(int limit) {
        this.limit = limit;
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.layout_user_image;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, String data, int position) {
        helper.addOnClickListener(R.id.iv_delete);
        NetImageView netImageView = helper.getView(R.id.iv_photo);
        String uri = data;
        ImageLoader.getInstance().loadImage(mContext,netImageView, uri);
    }
}
