/*
 * Binds a room-entry chat row from a ChatRoomMessageWrapper and its ChatRoomEnterAttachment.
 * convert first picks a background URL, an icon URL and a guard label. For guard types 1 and 2
 * they come from the room's shared guard info, and otherwise from the wrapper's level data. Which
 * of those values are empty then decides the row width, the badge area, the newcomer mark and the
 * greeting text. Images go through ScopedAnimationHost first, with ImageLoader as the fallback
 * when no scoped animation starts. Before showing a fixed drawable or hiding an image for lack of
 * a URL, the code clears that view's scoped animations and loader state, so a recycled row does
 * not keep the previous message's picture.
 */
package app.chat.item;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.animation4.ScopedAnimationHost;
import cn.ralvitor.image.ImageLoader;
import app.chatroom.message.BaseMessageProvider;
import app.chatroom.message.MessageActionListener;
import antispam.RoomState;
import app.util.DensityUtils;
import app.util.ViewUtils;

import files.FileUtils;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.bean.HighLightTextBean;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.guard.TellaLiaInfoBean;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.command.ChatRoomEnterAttachment;
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment;
import cn.lannenia.im.view.WelviLioTagView;
import cn.lannenia.peanut.bean.room.fans.FansClubTag;

import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.work.view.FansTagView;

import text.TextTruncator;

public class ChatRoomEnterAdapter extends BaseMessageProvider implements MessageActionListener {

    public final int primaryType = 1;
    public final int secondaryType = 2;

    /**
     * Null until onAction stores a room id. convert hands whatever value it holds to getFansClub,
     * so rows bound before onAction look up fans-club data with null.
     */
    public String roomId;

    public ChatRoomEnterAdapter() {
        super(0);
    }

    @Override
    public void onAction(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public int viewType() {
        // View-type key for this provider; each provider in these files returns a different
        // constant.
        return 37;
    }

    @Override
    public int layout() {
        return R.layout.item_message_voice_room_enter;
    }

    @Override
    public void convert(@NonNull DefaultViewHolder helper, IMessageWrapper data, int position) {
        // Other wrapper types are left unbound, because the nickname, level, newcomer and
        // extension data read below come only from ChatRoomMessageWrapper.
        if (!(data instanceof ChatRoomMessageWrapper)) {
            return;
        }
        ChatRoomMessageWrapper wrapper = (ChatRoomMessageWrapper) data;
        ViewGroup mContentLl = helper.getView(R.id.item_layout);
        ChatRoomEnterAttachment enterAttachment = (ChatRoomEnterAttachment) CommandAttachmentUtil.getCommand(data);

        // A guard_type of 0 always takes the level path. A nonzero type takes the guard path only
        // when RoomState.guardInfo, which is shared room state, is non-null.
        int guard_type = enterAttachment.guard_type;
        TellaLiaInfoBean tellaLiaInfoBean = RoomState.guardInfo;

        String iconUrl = "";
        String bgUrl = "";
        String guardTypeText = "";
        String newcomerIcon = wrapper.getNewcomerIcon();
        // 守护进场使用守护的背景与图标, 否则使用等级的背景与图标
        if (guard_type != 0 && tellaLiaInfoBean != null) {
            // Only types 2 and 1 fill the values. Any other nonzero type with guard info present
            // leaves icon, background and label all empty, so the row is laid out as if it had no
            // guard or level art.
            switch (guard_type) {
                case 2:
                    iconUrl = tellaLiaInfoBean.getSilver_type_url();
                    bgUrl = tellaLiaInfoBean.getSilver_background_url();
                    guardTypeText = mContext.getString(R.string.guard_type_silver);
                    break;
                case 1:
                    iconUrl = tellaLiaInfoBean.getGold_type_url();
                    bgUrl = tellaLiaInfoBean.getGold_background_url();
                    guardTypeText = mContext.getString(R.string.guard_type_gold);
                    break;
            }
        } else {
            bgUrl = wrapper.getIncomeBg();
            iconUrl = wrapper.getLevelIcon();
        }

        // A non-empty background URL alone decides the special styling: a full-width row, an
        // animated or loaded background, and the alternate highlight colour chosen further down.
        boolean specialOrVip = !TextUtils.isEmpty(bgUrl);

        ViewGroup.LayoutParams layoutParams = mContentLl.getLayoutParams();

        ImageView mContentLlFlag = helper.getView(R.id.enter_bg_iv);
        // Reset first so a level mipmap set as background on an earlier bind does not stay behind
        // the new image.
        mContentLlFlag.setBackgroundResource(0);
        // Compact case, with no background and no newcomer icon: the row wraps its content at 27dp
        // tall, and the flag view shows the plain message shape after its animations and loads are
        // cleared.
        if (!specialOrVip && TextUtils.isEmpty(newcomerIcon)) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = DensityUtils.dp2px(mContext, 27.0F);

            ViewGroup.LayoutParams flagLayoutParams = mContentLlFlag.getLayoutParams();
            flagLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            flagLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ScopedAnimationHost.clearAllScopedAnimations(mContentLlFlag);
            ImageLoader.getInstance().clearView(mContext, mContentLlFlag);
            mContentLlFlag.setImageResource(R.drawable.shape_room_message_bg);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtils.dp2px(mContext, 27.0F);

            ViewGroup.LayoutParams flagLayoutParams = mContentLlFlag.getLayoutParams();
            flagLayoutParams.width = DensityUtils.dp2px(mContext, 197.0F);
            flagLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            // A row with a newcomer icon but no background gets the level mipmap. When bgUrl is
            // set, startScopedAnimation is tried first, and a false return falls back to a static
            // load with centred scaling.
            if (!specialOrVip) {
                ScopedAnimationHost.clearAllScopedAnimations(mContentLlFlag);
                ImageLoader.getInstance().clearView(mContext, mContentLlFlag);
                mContentLlFlag.setBackgroundResource(R.mipmap.home_img_dj);
            } else if (!ScopedAnimationHost.startScopedAnimation(
                    mContentLlFlag,
                    bgUrl,
                    new ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.CENTER)
            )) {
                ImageLoader.getInstance().loadInto(mContext, mContentLlFlag, bgUrl, new ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.CENTER));
            }
        }

        FansClubTag fansClubTag = wrapper.getFansClub(roomId);
        FansTagView fansTagView = helper.getView(R.id.fans_tag_view);
        ImageView roomFans = helper.getView(R.id.level_img);
        WelviLioTagView welviLioTagView = helper.getView(R.id.fans_group_tag_view);
        // The badge area has three outcomes. If there is no newcomer icon, background, icon or
        // guard label and an IM extension is present, only the f_g tag info is applied. Otherwise
        // a fans-club tag takes priority over the level badge. Otherwise the level badge is shown.
        if (TextUtils.isEmpty(newcomerIcon) && TextUtils.isEmpty(bgUrl) && TextUtils.isEmpty(iconUrl) && TextUtils.isEmpty(guardTypeText) && wrapper.getImExtension() != null) {
            ViewUtils.setVisibility(fansTagView, View.GONE);
            fansTagView.reset();
            ViewUtils.setVisibility(roomFans, View.GONE);
            welviLioTagView.setWelviLioInfo(wrapper.getImExtension().f_g);
        } else if (fansClubTag != null) {
            ViewUtils.setVisibility(welviLioTagView, View.GONE);
            roomFans.setVisibility(View.GONE);
            fansTagView.setVisibility(View.VISIBLE);
            fansTagView.setFansTag(fansClubTag);
        } else {
            ViewUtils.setVisibility(welviLioTagView, View.GONE);
            roomFans.setVisibility(View.VISIBLE);
            fansTagView.setVisibility(View.GONE);
            fansTagView.reset();
            ViewGroup.LayoutParams layoutParams2 = roomFans.getLayoutParams();

            // Guard badges are a 20x20dp square, while level badges wrap their width at a 15dp
            // height. A guard whose shared info was null arrives here with its level icon and
            // still gets the 20dp square.
            if (guard_type != 0) {
                layoutParams2.width = DensityUtils.dp2px(roomFans.getContext(), 20.0F);
                layoutParams2.height = DensityUtils.dp2px(roomFans.getContext(), 20.0F);
            } else {
                layoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams2.height = DensityUtils.dp2px(roomFans.getContext(), 15.0F);
            }
            // An empty icon hides the badge and clears its animation and load, so a recycled row
            // shows no stale badge.
            if (TextUtils.isEmpty(iconUrl)) {
                roomFans.setVisibility(View.GONE);
                ScopedAnimationHost.clearAllScopedAnimations(roomFans);
                ImageLoader.getInstance().clearView(mContext, roomFans);
            } else {
                roomFans.setVisibility(View.VISIBLE);
                if (!ScopedAnimationHost.startScopedAnimation(
                        roomFans,
                        iconUrl,
                        new ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                )) {
                    ImageLoader.getInstance().loadInto(mContext, roomFans, iconUrl, new ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER));
                }
            }
        }


        ImageView mark = helper.getView(R.id.newcomer_img);
        // The newcomer mark follows the same rule: it is hidden and cleared when empty, or else
        // animated, falling back to a fit-centre static load.
        if (TextUtils.isEmpty(newcomerIcon)) {
            mark.setVisibility(View.GONE);
            ScopedAnimationHost.clearAllScopedAnimations(mark);
            ImageLoader.getInstance().clearView(mContext, mark);
        } else {
            mark.setVisibility(View.VISIBLE);
            if (!ScopedAnimationHost.startScopedAnimation(
                    mark,
                    newcomerIcon,
                    new ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )) {
                ImageLoader.getInstance().loadInto(mContext, mark, newcomerIcon, new ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER));
            }
        }

        TextView mContent = helper.getView(R.id.content_txt);
        String nickName = wrapper.getNickName();
        // Names over six characters go through TextTruncator with a 0 to 6 range and a trailing
        // ellipsis; a name of exactly six characters is shown whole.
        if (nickName.length() > 6) {
            nickName = TextTruncator.truncate(nickName, 0, 6, new StringBuilder(), "…");
        }
        HighLightTextBean model = new HighLightTextBean();
        ChatRoomMultiTipAttachment tip = enterAttachment.enter_from;
        // The entry-source tip replaces the greeting only when RoomState.onlineCount is exactly 1
        // and the tip has a message. The tip's own highlight spans are applied on white, and
        // middle ellipsizing keeps both ends of a long tip visible.
        if (RoomState.onlineCount == 1 && tip != null && !TextUtils.isEmpty(tip.message)) {
            mContent.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            mContent.setText(CommonUtils2.applyHighlightSpans(mContext, tip.message, tip.hl_texts, R.color.white, null));
        } else {
            mContent.setEllipsize(TextUtils.TruncateAt.END);
            // First entries use a different template string. Both templates take the guard label,
            // which is empty for non-guards, and the possibly truncated nickname as arguments.
            model.text = mContext.getString(enterAttachment.isFirstEnter() ? R.string.enter_room_first_holder : R.string.enter_room_holder, guardTypeText, nickName);
            // Rows with background art highlight the nickname in a different colour from plain
            // rows.
            model.hl_color = specialOrVip ? "#FFD886" : "#49D2CA";

            // Only the nickname is listed as a highlighted part; the rest of the template is drawn
            // in white.
            model.hl_parts = FileUtils.toList(nickName);
            mContent.setText(CommonUtils2.highlightText(mContext, model, R.color.white));
        }

        helper.addOnClickListener(R.id.item_layout);
    }
}
