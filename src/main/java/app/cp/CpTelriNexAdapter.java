/*
 * Fills the card from the attachment's CPGuideBean: a sex-based background, three avatars, the
 * name and content, an optional sound-ray icon, card tags in a horizontal list, and user tags
 * built by UserTagsUtil. Each bind also loads an SVGA animation whose finish callback reveals a
 * success icon, and registers clicks on the card and its large avatar.
 */
package app.cp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.image.ImageLoader;
import app.chatroom.message.BaseMessageProvider;
import app.media.view.SimpleAnimationCallback;
import user.tags.UserTagsUtil;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.IMManager;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.keep.CPGuideBean;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.CPTelriNexAttachment;
import cn.lannenia.im.ui.item.cp.CPMakeFriendsTagsAdapter;

import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.work.bean.MakeFriendsTagBean;

/**
 * Binds a speed-dating CP card message. Only rows whose command is a CPTelriNexAttachment are
 * filled in.
 */
public class CpTelriNexAdapter extends BaseMessageProvider {
    public CpTelriNexAdapter() {
        super(0);
    }

    public CpTelriNexAdapter(int ignored) {
        super(0);
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper data, int position) {

        IAttachmentBean attachmentBean = CommandAttachmentUtil.getCommand(data);
        // Other command types leave the row unbound.
        if (attachmentBean instanceof CPTelriNexAttachment) {
            CPGuideBean cpGuideBean = ((CPTelriNexAttachment) attachmentBean).cpGuideBean;

            ConstraintLayout cl = helper.getView(R.id.layout_cl);
            View avatarBgView = helper.getView(R.id.avatar_bg_view);
            RoundedImageView cardAvatarIv = helper.getView(R.id.cp_card_avatar_iv);
            RoundedImageView avatarCIv = helper.getView(R.id.avatar_c_iv);
            RoundedImageView avatarPIv = helper.getView(R.id.avatar_p_iv);
            ImageView cardSoundRayIv = helper.getView(R.id.cp_card_sound_ray_iv);
            RecyclerView cardTagsRv = helper.getView(R.id.cp_card_tags_rv);
            LinearLayoutCompat mCardTagsLl = helper.getView(R.id.ll_tags);
            SVGAImageView cpCardSvga = helper.getView(R.id.cp_card_svga);
            final ImageView ivTelriNex = helper.getView(R.id.icon_cp_speed_dating_iv);

            // Sex 0 selects the girl card background and its avatar ring drawable. Any other
            // value, not only 1, selects the boy styling.
            if (cpGuideBean.getSex() == 0) {
                cl.setBackgroundResource(R.mipmap.bg_im_cp_card_girl);
                avatarBgView.setBackgroundResource(R.drawable.shape_ff65a7_oval);
            } else {
                cl.setBackgroundResource(R.mipmap.bg_im_cp_card_boy);
                avatarBgView.setBackgroundResource(R.drawable.shape_17d2de_oval);
            }

            ImageLoader.ImageOptions imageOptions = new ImageLoader.ImageOptions(R.drawable.icon_avatar_default, R.drawable.icon_avatar_default);
            // The card user's avatar goes into both avatarCIv and cardAvatarIv, while avatarPIv
            // shows the current IM user's avatar from IMManager. The same default drawable is
            // passed twice to ImageOptions.
            ImageLoader.getInstance().loadInto(mContext, avatarCIv, cpGuideBean.getAvatar(), imageOptions);
            ImageLoader.getInstance().loadInto(mContext, avatarPIv, IMManager.INSTANCE.getAvatar(), imageOptions);
            ImageLoader.getInstance().loadInto(mContext, cardAvatarIv, cpGuideBean.getAvatar(), imageOptions);
            helper.setText(R.id.cp_card_name_tv, cpGuideBean.getNick_name());
            helper.setText(R.id.cp_card_content_tv, cpGuideBean.getCard_content());

            // The sound-ray thumbnail is shown only when the bean carries sound-ray data.
            if (cpGuideBean.getSound_ray() != null) {
                cardSoundRayIv.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadBasic(mContext, cardSoundRayIv, cpGuideBean.getSound_ray().getThumb_icon());
            } else {
                cardSoundRayIv.setVisibility(View.GONE);
            }

            // A new horizontal layout manager and adapter are set on every bind. With no card
            // tags, the adapter is set to null so the previous row's tags disappear.
            if (cpGuideBean.getCard_tags() != null && cpGuideBean.getCard_tags().size() > 0) {
                cardTagsRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                cardTagsRv.setAdapter(new CPMakeFriendsTagsAdapter(R.layout.layout_cp_tags_item, cpGuideBean.getCard_tags()));
            } else {
                cardTagsRv.setAdapter(null);
            }

            // A tag bean whose ext is "sex" is inserted first in the user tag list unless contains
            // already finds an equal one. The list lives on the message's bean, so the insert
            // persists across binds, and the contains check is what stops it being added again. A
            // null list gets nothing and is passed on as null.
            MakeFriendsTagBean makeFriendsTagBean = new MakeFriendsTagBean();
            makeFriendsTagBean.setExt("sex");
            if (null != cpGuideBean.getUser_tags() && !cpGuideBean.getUser_tags().contains(makeFriendsTagBean)) {
                cpGuideBean.getUser_tags().add(0, makeFriendsTagBean);
            }

            // Sex and age are passed alongside the tags, which now start with the inserted sex
            // tag.
            UserTagsUtil.setTagsView(mContext, mCardTagsLl, cpGuideBean.getUser_tags(), cpGuideBean.getSex(), cpGuideBean.getAge());

            // The animation is reloaded on every bind, with no callbacks given to the loader.
            ImageLoader.getInstance().loadWithAllCallbacks(mContext, cpCardSvga, "https://cdn.example/client/animation/common/cp_speed_dating.svga", null, null);
            // When the animation finishes, the speed-dating icon is made visible with the success
            // image; a pause does nothing.
            cpCardSvga.setCallback(new SimpleAnimationCallback(0) {
                @Override
                public void onFinished() {
                    ivTelriNex.setVisibility(View.VISIBLE);
                    ivTelriNex.setBackgroundResource(R.mipmap.icon_cp_speed_dating_success);
                }

                @Override
                public void onPause() {
                }
            });
            // Both the card layout and the large card avatar report clicks through the adapter.
            helper.addOnClickListener(R.id.layout_cl, R.id.cp_card_avatar_iv);
        }
    }

    @Override
    public int layout() {
        return R.layout.layout_cp_speed_dating_item;
    }

    @Override
    public int viewType() {
        return 60;
    }


}
