/*
 * Binds a single menu row of view type 1 from the UserTabItem inside a UserTabEntry: icon, title,
 * an optional "new" marker, a hint text and a trailing arrow. Title and hint colors come from the
 * item's rgb strings. When the parsed value is 0, fixed resource colors are used instead.
 */
package app.adapter.provider;

import android.content.res.ColorStateList;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.bean.UserTabItem;
import cn.lannenia.peanut.module.user.UserTabEntry;
import cn.lannenia.peanut.util.UiUtils;
import cn.lannenia.sweet.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

public class UserTabProvider extends BaseItemProvider<UserTabEntry, DefaultViewHolder> {
    public UserTabProvider() {
    }

    public UserTabProvider(int i) {
    }

    @Override
    public int layout() {
        return R.layout.include_layout_mine_item;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, UserTabEntry data, int position) {
        UserTabItem item = data.getUserTabItem();
        NetImageView icon = helper.getView(R.id.iv_left_icon);

        ImageLoader.getInstance().displayImage(mContext, icon, item.icon, UiUtils.getIconOptions());
        helper.setText(R.id.tv_item_title, item.title);
        int fontColor = CommonUtils2.parseColorOrZero(item.title_rgb);
        // A parsed value of 0 is taken as "no color", so a color that parses to 0 also falls back
        // to the defaults.
        if (fontColor != 0) {
            helper.setTextColor(R.id.tv_item_title, fontColor);
            // The icon is tinted with the same color as the title.
            icon.setImageTintList(ColorStateList.valueOf(fontColor));
        } else {
            helper.setTextColor(R.id.tv_item_title, ContextCompat.getColor(mContext, cn.dorlalin.rtc.R.color.color_333333));
            // The tint is cleared so a reused row does not keep the tint of an earlier item.
            icon.setImageTintList(null);
        }

        // Only a red_dot value of exactly 1 shows the marker.
        if (item.red_dot == 1) {
            helper.setVisible(R.id.tv_new, true);
        } else {
            helper.setGone(R.id.tv_new,false);
        }

        helper.setText(R.id.tv_hint, item.desc);
        int hintColor = CommonUtils2.parseColorOrZero(item.desc_rgb);
        // The hint follows the same rule as the title: a parsed 0 selects the resource color
        // color_999999.
        helper.setTextColor(R.id.tv_hint, hintColor != 0 ? hintColor : ContextCompat.getColor(mContext, cn.dorlalin.rtc.R.color.color_999999));
        // Whether iv_next is shown depends on whether the entry's url is non-empty.
        helper.setGone(R.id.iv_next, !TextUtils.isEmpty(data.getUrl()));
    }

    @Override
    public int viewType() {
        return 1;
    }
}
