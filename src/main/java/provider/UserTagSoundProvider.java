/*
 * Loads a Sound's icon into a profile tag list row through ImageLoader; the int constructor
 * argument is never read.
 */
package provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

import cn.lannenia.peanut.bean.init.Sound;
import cn.lannenia.sweet.R;
import cn.ralvitor.image.ImageLoader;

/**
 * The profile tag list's sound-ray row (view type 1): the icon of the user's sound ray.
 */
public class UserTagSoundProvider extends BaseItemProvider<Object, DefaultViewHolder> {

    public UserTagSoundProvider(int ignored) {
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_profile_user_sound_ray;
    }

    @Override
    public void convert(DefaultViewHolder helper, Object data, int position) {
        // Any data other than a Sound is skipped, so that row's image is not loaded.
        if (!(data instanceof Sound)) {
            return;
        }
        ImageLoader.getInstance().load(mContext, helper.getView(R.id.soundIv), ((Sound) data).getIcon());
    }
}
