/*
 * Binds GiftBean entries into the item_gift layout for a list or grid. Entries whose id is zero or
 * negative are bound as invisible cells that still take up space. Real gifts show an icon, a
 * price, a title and an optional tag image. The gift held in selectedGift gets a highlighted
 * background, matched by reference, and activateItems marks each newly created row as activated.
 * setSelectedGift only stores the field, so rows already on screen keep their old background until
 * they are bound again.
 */
package cn.lannenia.peanut.message.lantaren.wishlist.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.bean.keep.GiftBean;
import cn.lannenia.sweet.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import sdk.app.feature.util.AppUtils;
import sdk.support.image.AvatarLoader;
import sdk.support.image.ImageLoader;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {
    /**
     * Read only in onCreateViewHolder, so changing it later affects only rows created afterwards.
     */
    public boolean activateItems; // 是否激活item
    /**
     * Matched with ==, so an equal gift held as another instance is not highlighted.
     */
    public GiftBean selectedGift;

    public GiftAdapter(List<GiftBean> data, boolean activateItems) {
        super(R.layout.item_gift, data);
        this.activateItems = activateItems;
    }

    public void setSelectedGift(GiftBean selectedGift) {
        this.selectedGift = selectedGift;
    }

    @Override
    public void convert(BaseViewHolder helper, GiftBean bean) {
        ConstraintLayout cs_root = (ConstraintLayout) helper.getView(R.id.cs_root);
        // INVISIBLE rather than GONE keeps an empty slot the size of a real cell.
        if (bean.getId() > 0) {
            cs_root.setVisibility(View.VISIBLE);
            NetImageView iv_image = (NetImageView) helper.getView(R.id.iv_image);
            TextView tv_title = (TextView) helper.getView(R.id.tv_title);
            TextView tv_price = (TextView) helper.getView(R.id.tv_price);
            NetImageView iv_tag = (NetImageView) helper.getView(R.id.iv_tag);
            tv_price.setText(mContext.getString(R.string.gift_diamond_holder, bean.getPrice()));
            // Backpack gifts put the owned count into the title through the gift_name_holder
            // format; other gifts show the bare name.
            if (bean.getBackPackId() > 0) {
                tv_title.setText(mContext.getString(R.string.gift_name_holder, bean.getName(), bean.getGiftNum()));
            } else {
                tv_title.setText(bean.getName());
            }
            ImageLoader.getInstance().loadImage(mContext, iv_image, bean.getIcon());
            if (TextUtils.isEmpty(bean.getTagIcon())) {
                iv_tag.setVisibility(View.GONE);
            } else {
                // Visibility is restored on every bind because a recycled row may have hidden the
                // tag for an earlier gift.
                iv_tag.setVisibility(View.VISIBLE);
                AvatarLoader.Options options = AppUtils.createImageOptions();
                options.setScaleType(ImageView.ScaleType.CENTER);
                ImageLoader.getInstance().loadImageWithOptions(mContext, iv_tag, bean.getTagIcon(), options);
            }
            cs_root.setBackgroundResource(selectedGift == bean ? R.drawable.shape_s2_fd437a_r12 : R.drawable.trans);
        } else {
            cs_root.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        if (activateItems) {
            baseViewHolder.itemView.setActivated(true);
        }
        return baseViewHolder;
    }
}
