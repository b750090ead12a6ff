package cn.lannenia.peanut.module.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.bean.LantaRenLiveUserBean;
import cn.lannenia.sweet.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.ralvitor.image.ImageLoader;

import lk.ToastUtils;

/**
 * Binds one live user row: avatar, room-type icon, a ring colored by sex, and the nickname.
 */
public class LantaRenLiveUserAdapter extends BaseQuickAdapter<LantaRenLiveUserBean, BaseViewHolder> {

    public LantaRenLiveUserAdapter() {
        super(R.layout.layout_voice_room_live_user_item);
    }

    @Override
    public void convert(BaseViewHolder holder, LantaRenLiveUserBean item) {
        NetImageView mIvAvatar = holder.getView(R.id.iv_avatar);
        ImageView mBgIv = holder.getView(R.id.bg_iv);
        // The avatar URL goes through formatImageUrl first. The room icon below is loaded as
        // given.
        ImageLoader.getInstance().loadImage(mContext, mIvAvatar, ToastUtils.formatImageUrl(item.getAvatar()), ToastUtils.getAvatarOptions());

        NetImageView mIvRoomType = holder.getView(R.id.iv_room_type);
        View lottieView = holder.getView(R.id.lottie_view);
        // The icon and the animation show only when voice_room exists and has an icon. Otherwise
        // the default icon is set and the animation hidden, so a recycled row never keeps the
        // previous user's state.
        if (item.getVoice_room() != null && !TextUtils.isEmpty(item.getVoice_room().getRoom_icon())) {
            ImageLoader.getInstance().loadImage(mContext, mIvRoomType, item.getVoice_room().getRoom_icon(), ToastUtils.getRoomIconOptions());
            lottieView.setVisibility(View.VISIBLE);
        } else {
            mIvRoomType.setImageResource(R.drawable.icon_type_default);
            lottieView.setVisibility(View.GONE);
        }

        // Only sex 1 gets the 00d6e1 ring. A value of 0, any other value, or null gets f63882.
        if (item.getSex() != null && item.getSex() == 1) {
            mBgIv.setImageResource(R.drawable.shape_circle_00d6e1);
        } else {
            mBgIv.setImageResource(R.drawable.shape_circle_f63882);
        }

        holder.setText(R.id.name_tv, item.getNick_name());
    }
}
