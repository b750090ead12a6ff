/*
 * Binds UserTabItem entries to list rows. For each row, convert loads the icon and title, shows an
 * optional tag image and a red-dot marker, and stores the item as the row view's tag. It also
 * reports a view event for rows that link to the family list and hands module ids to the row's
 * ETADLayout.
 */
package cn.lannenia.peanut.module.user.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics2.AnalyticsReporter;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.UserTabItem;
import cn.lannenia.peanut.util.UiUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MoreFuncAdapter extends BaseQuickAdapter<UserTabItem, BaseViewHolder> {

    public MoreFuncAdapter(int layoutResId, @Nullable List<UserTabItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserTabItem item) {
        NetImageView iconIv = helper.getView(R.id.icon_iv);
        ImageView newCircleIv = helper.getView(R.id.new_circle_iv);
        ImageView tabIv = helper.getView(R.id.tab_iv);
        // The icon is loaded with the default image options from UiUtils. The tag image below uses
        // a plain load without options.
        ImageLoader.getInstance().loadWithOptions(mContext, iconIv, item.icon, UiUtils.getDefaultImageOptions());
        TextView nameTv = helper.getView(R.id.name_tv);
        nameTv.setText(item.title);
        // tab_iv and new_circle_iv are null-checked, so row layouts without them still bind.
        // TextUtils.isEmpty treats both null and "" as empty, and either one hides the tag image.
        if (tabIv != null) {
            if (!TextUtils.isEmpty(item.tag)) {
                tabIv.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(mContext, tabIv, item.tag);
            } else {
                tabIv.setVisibility(View.GONE);
            }
        }
        if (newCircleIv != null) {
            // Only red_dot equal to 1 shows the marker. A value of 0, or any other value, sets it
            // to GONE.
            newCircleIv.setVisibility(item.red_dot == 1 ? View.VISIBLE : View.GONE);
        }
        // Stores the whole item as the row view's tag, so code that holds only the view can get
        // back to its data.
        helper.itemView.setTag(item);

        String url = item.url;
        // The substring may appear anywhere in the url. The report fires on every bind of a
        // matching row, so scrolling it back into view reports it again.
        if (!TextUtils.isEmpty(url) && url.contains("wlpeanut://family/list")) {
            AnalyticsReporter.reportView(mContext, -22, 23);
        }

        ETADLayout etAdLayout = helper.getView(R.id.etAdLayout);
        final UserTabItem.Module module = item.module;
        // When module is null, setModuleData is skipped for this bind. Unlike the other optional
        // views, etAdLayout is not null-checked.
        if (module != null) {
            // Passes content_id and module_id, with 0 as the third argument.
            etAdLayout.setModuleData(
                    module.content_id, module.module_id, 0);
        }
    }

    public MoreFuncAdapter(int layoutResId, List data, int mask) {
        super(layoutResId, data);
    }
}
