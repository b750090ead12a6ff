/*
 * Binds a compact live-user row: the avatar, a background image behind it, and an SVGA animation
 * chosen by the user's sex. convert runs once per row on recycled holders. Both branches set the
 * background and the animation path, so no earlier row's state stays behind.
 */
package cn.lannenia.peanut.module.message;

import android.widget.ImageView;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.bean.LantaRenLiveUserBean;
import cn.lannenia.sweet.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;

import cn.ralvitor.image.ImageLoader;

import cn.lannenia.peanut.util.UiUtils;

import app.anim.SvgaAssets;

public class LantaRenRetractLiveUserAdapter extends BaseQuickAdapter<LantaRenLiveUserBean, BaseViewHolder> {

    public LantaRenRetractLiveUserAdapter() {
        super(R.layout.layout_voice_room_retract_live_user_item);
    }

    @Override
    public void convert(BaseViewHolder holder, LantaRenLiveUserBean item) {
        RoundedImageView mAvatar = holder.getView(R.id.avatar_view);
        ImageView mAvatarBgView = holder.getView(R.id.avatar_bg_iv);
        SVGAImageView mActive = holder.getView(R.id.lottie_active);
        ImageLoader.getInstance().loadImage(mContext, mAvatar, item.getAvatar(), UiUtils.getAvatarOptions());

        String path;
        // Only a non-null sex of 0 takes the girl background and animation; null, 1 or any other
        // value takes the boy assets.
        if (item.getSex() != null && item.getSex() == 0) {
            mAvatarBgView.setImageResource(R.drawable.trend_list_avatar_bg);
            path = SvgaAssets.girlAvatarSvgaUrl;
        } else {
            mAvatarBgView.setImageResource(R.drawable.trend_list_avatar_bg_boy);
            path = SvgaAssets.boyAvatarSvgaUrl;
        }
        // The load sits after the branch, so each row gets exactly one SVGA load from whichever
        // path was chosen.
        ImageLoader.getInstance().loadSvga(mContext, mActive, path);
    }
}
