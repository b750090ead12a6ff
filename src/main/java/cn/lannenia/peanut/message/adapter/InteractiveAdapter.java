/*
 * Binds each interactive-message record to a row inflated from item_interactive. The avatar loads
 * from a formatted URL with default image options, and the name and the formatted creation time
 * are set on every bind. The avatar is registered as a child click target, so taps on it go to the
 * adapter's item child click listener rather than the row click.
 */
package cn.lannenia.peanut.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.bean.InteractiveBean;
import cn.lannenia.sweet.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.media.image.ImageLoader;
import app.core.common.time.TimeUtils;
import app.core.feature.image.ImageUrlHelper;

/**
 * 互动消息
 */
public class InteractiveAdapter extends BaseQuickAdapter<InteractiveBean, BaseViewHolder> {

    public InteractiveAdapter() {
        super(R.layout.item_interactive);
    }

    @Override
    public void convert(BaseViewHolder helper, InteractiveBean item) {
        NetImageView ivAvatar = helper.getView(R.id.iv_avatar);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvContent = helper.getView(R.id.tv_content);


        ImageLoader.getInstance().loadImage(mContext, ivAvatar, ImageUrlHelper.formatImageUrl(item.avatar), ImageUrlHelper.defaultImageOptions());
        tvTime.setText(TimeUtils.formatTime(item.create_time));
        tvName.setText(item.nick_name);
        // Rows are recycled, so visibility is set in both branches; otherwise a row reused from an
        // item with text could show stale text, or stay hidden when the new item has a
        // description.
        if (TextUtils.isEmpty(item.desc)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.desc);
        }

        helper.addOnClickListener(R.id.iv_avatar);
    }

}
