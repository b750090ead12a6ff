/*
 * Binds the sender header of a group message row: avatar, nickname styling, role badge and a flex
 * row of tag images. convert handles GroupMessageWrapper items and hides the header for any other
 * item. When extension data is present it picks badges from medals or tags by version and passes
 * them to bindTags. bindTags reuses tag views by position, stamps each with the list size under
 * tags_count, then hides older views whose stamp differs. Unlike the chat-room provider, every new
 * tag is a plain NetImageView with no PAG branch, and there is no fans-club badge or group tag.
 */
package app.chatroom.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ralvitor.image.ImageLoader;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMExtension;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.group.union.GroupMessageWrapper;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayout;
import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.work.bean.MakeFriendsTagBean;
import com.lannenia.work.view.gradient.GradientDazzlingTextView;
import com.lannenia.work.view.gradient.GradientMultiView;

import app.util.DensityUtils;
import app.animation4.AvatarUrlUtils;
import app.animation4.ScopedAnimationHost;
import app.chat.ui4.TextStyleHelper;
import lantaren.badge.RoleBadge;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupUserProvider extends BaseMessageProvider {
    /**
     * 0 until the first GroupMessageWrapper bind, which sets it to 60dp in pixels for the sized
     * avatar URL.
     */
    public int avatarSize;

    public GroupUserProvider() {
        super(0);
    }

    /**
     * The int argument is ignored; both constructors pass 0 to the base class.
     */
    public GroupUserProvider(int ignored) {
        super(0);
    }

    public abstract int contentLayout();

    /** The content layout goes into the row's message container. */
    @Override
    public int getViewType() {
        return contentLayout();
    }

    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        var tvNick = (GradientMultiView) helper.getView(R.id.tv_nick);
        ImageView ivUserTag = helper.getView(R.id.user_tag_iv);
        FlexboxLayout mFlNickTags = helper.getView(R.id.tags_view);
        NetImageView ivUserAvatar = helper.getView(R.id.avatar_iv);

        // The -1 stamp keeps the nickname group out of the tags_count hide loops in bindTags if it
        // is a child of the tag row.
        helper.getView(R.id.nick_group).setTag(R.id.tags_count, -1);
        if (data instanceof GroupMessageWrapper) {
            if (avatarSize == 0) {
                avatarSize = DensityUtils.dpToPx(mContext, 60f);
            }
            GroupMessageWrapper wrapper = (GroupMessageWrapper) data;
            ivUserAvatar.setVisibility(View.VISIBLE);
            int avatarPlaceholder = R.drawable.space_room_avatar;
            ImageView.ScaleType avatarScaleType = ImageView.ScaleType.CENTER_CROP;
            if (!ScopedAnimationHost.startScopedAnimation(
                    ivUserAvatar,
                    AvatarUrlUtils.getSizedUrl(wrapper.getAvatar(), avatarSize),
                    new ImageLoader.ImageOptions(avatarPlaceholder, avatarPlaceholder, avatarScaleType))) {
                ImageLoader.getInstance().loadInto(mContext,
                        ivUserAvatar,
                        AvatarUrlUtils.getSizedUrl(wrapper.getAvatar(), avatarSize),
                        new ImageLoader.ImageOptions(avatarPlaceholder, avatarPlaceholder, avatarScaleType));
            }
            tvNick.setVisibility(View.VISIBLE);
            String nickName = wrapper.getNickName();
            // The nickname is first drawn plain and, when extension data exists, drawn again with
            // its color data (cf_n, o_t), so a missing extension still leaves a plain name.
            TextStyleHelper.setColorfulNickname(tvNick, nickName, null, null);
            IMExtension extension = wrapper.getImExtension();
            if (extension != null) {
                // The badge URL comes from the wrapper's role, not from the extension, but the
                // badge is shown only when extension data exists and hidden otherwise.
                bindUserTag(ivUserTag, wrapper.getUserRole());
                TextStyleHelper.setColorfulNickname(tvNick, nickName, extension.cf_n, extension.o_t);
                if (extension.cf_n == null) {
                    applyHighlight(tvNick, extension.highlightPrivilege);
                }
                List<MakeFriendsTagBean> tagList = new ArrayList<>();
                // v below 177 reads medals, and 177 or more reads tags; an empty result makes
                // bindTags hide the stamped tag views.
                if (extension.v < 177) {
                    if (extension.medals != null && !extension.medals.isEmpty()) {
                        tagList.addAll(extension.medals);
                    }
                } else {
                    if (extension.tags != null && !extension.tags.isEmpty()) {
                        tagList.addAll(extension.tags);
                    }
                }
                bindTags(
                        mFlNickTags.getContext(),
                        mFlNickTags,
                        tagList);
            } else {
                // Without extension data, tag children after index 0 are removed rather than
                // hidden, and index 0 stays.
                ivUserTag.setVisibility(View.GONE);
                if (mFlNickTags != null) {
                    int childCount = mFlNickTags.getChildCount();
                    if (childCount > 1) {
                        mFlNickTags.removeViews(1, childCount - 1);
                    }
                }
            }
        } else {
            // Any other item type hides the nickname and avatar, drops the avatar image and
            // removes tag children after index 0.
            tvNick.setVisibility(View.GONE);
            ivUserAvatar.setVisibility(View.GONE);
            ivUserAvatar.setImageResource(0);
            if (mFlNickTags != null) {
                int childCount = mFlNickTags.getChildCount();
                if (childCount > 1) {
                    mFlNickTags.removeViews(1, childCount - 1);
                }
            }
        }
        helper.addOnClickListener(R.id.ll_item_top);
        helper.addOnLongClickListener(R.id.ll_item_top);
    }

    /**
     * Gold (color_ffc851) for highlighted names, otherwise white, followed by setColor(null);
     * convert calls it only when the extension has no cf_n data.
     */
    private void applyHighlight(GradientMultiView tv, boolean highlight) {
        if (highlight) {
            setTextColorRes(tv.getGradientDazzlingTextView(), R.color.color_ffc851);
        } else {
            setTextColorRes(tv.getGradientDazzlingTextView(), R.color.white);
        }
        tv.getGradientDazzlingTextView().setColor(null);
    }

    private void setTextColorRes(GradientDazzlingTextView textView, int resColor) {
        textView.setTextColor(textView.getContext().getResources().getColor(resColor, null));
    }

    /**
     * Uses the same sizing and stamping as the chat-room version: w = 90 gives a 30dp width and h
     * = 45 a 15dp height. An h of 63 or more is capped at 20dp with a wrap-content width, and no
     * height gives 15dp. A reused position that holds a view other than an ImageView is skipped,
     * so nothing loads there and the view is not replaced.
     */
    private void bindTags(Context context, FlexboxLayout flRoot, List<MakeFriendsTagBean> tags) {
        int childCount = flRoot.getChildCount();
        // With no tags, stamped ImageView children whose stamp is not -1 are hidden and their
        // animations and loads cleared; other stamped views are left as they are.
        if (tags == null || tags.isEmpty()) {
            for (int i = 0; i < childCount; i++) {
                View childAt = flRoot.getChildAt(i);
                Object num = childAt.getTag(R.id.tags_count);
                if (num instanceof Integer && (int) num != -1) {
                    if (childAt instanceof ImageView) {
                        childAt.setVisibility(View.GONE);
                        ScopedAnimationHost.clearAllScopedAnimations(childAt);
                        ImageLoader.getInstance().clearView(mContext, childAt);
                    }
                }
            }
            return;
        }
        int size = tags.size();
        int maxChildIndex = childCount - 1;
        for (int i = 0; i < size; i++) {
            MakeFriendsTagBean bean = tags.get(i);
            int w = bean.getTag_w();
            int h = bean.getTag_h();
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (w > 0) {
                width = DensityUtils.dpToPx(context, w / 3f);
            }
            int tagHeight = 15;
            if (h > 0) {
                tagHeight = h / 3;
                if (tagHeight > 20) {
                    tagHeight = 20;
                    width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
            int height = DensityUtils.dpToPx(context, tagHeight);

            ImageView imageView = null;
            // the first child of the tag row is not a tag, tag views start at index 1
            int index = i + 1;
            if (index <= maxChildIndex) {
                View childAt = flRoot.getChildAt(index);
                if (childAt instanceof ImageView) {
                    childAt.setVisibility(View.VISIBLE);
                    imageView = (ImageView) childAt;
                    imageView.setTag(R.id.tags_count, size);
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    if (params != null) {
                        params.width = width;
                        params.height = height;
                    }
                }
            } else {
                // Positions beyond the old children get a new NetImageView with the computed size,
                // aligned to the start of its flex line.
                imageView = new NetImageView(context);
                imageView.setTag(R.id.tags_count, size);
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, height);
                params.setAlignSelf(AlignItems.FLEX_START);
                flRoot.addView(imageView, params);
            }
            if (imageView != null) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                var targetView = imageView;
                var imageOptions = new ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER);
                // When startScopedAnimation reports false, the tag image is loaded through
                // ImageLoader with no placeholder or error image and fit-center scaling.
                if (!ScopedAnimationHost.startScopedAnimation(targetView, bean.getImage_url(), imageOptions)) {
                    ImageLoader.getInstance().loadInto(context,
                            targetView,
                            bean.getImage_url(),
                            new ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER));
                }
            }
        }

        // Hides children left from a longer earlier list: for example, 3 tags stamped 3 bound
        // again with 2 leave position 3 at 3, so it is hidden; views appended in this call lie
        // beyond childCount.
        for (int i = 0; i < childCount; i++) {
            View childAt = flRoot.getChildAt(i);
            Object num = childAt.getTag(R.id.tags_count);
            if (num instanceof Integer && (int) num != -1 && (int) num != size) {
                childAt.setVisibility(View.GONE);
                if (childAt instanceof ImageView) {
                    ScopedAnimationHost.clearAllScopedAnimations(childAt);
                    ImageLoader.getInstance().clearView(mContext, childAt);
                }
            }
        }
    }

    /**
     * Makes the badge visible whatever the role and takes its URL from RoleBadge.getBadgeUrl; when
     * startScopedAnimation, called with null options, reports false, ImageLoader.loadBasic loads
     * it instead.
     */
    public final void bindUserTag(ImageView ivUserTag, String userRole) {
        String iconUrl = RoleBadge.getBadgeUrl(userRole);
        ivUserTag.setVisibility(View.VISIBLE);

        if (!ScopedAnimationHost.startScopedAnimation(ivUserTag, iconUrl, null)) {
            ImageLoader.getInstance().loadBasic(mContext, ivUserTag, iconUrl);
        }
    }

    /**
     * Row layout for group messages with a user header, while getViewType reports the content
     * layout.
     */
    @Override
    public int layout() {
        return R.layout.item_message_voice_room_union_user;
    }

}
