/*
 * Binds the sender header of a chat-room message row: avatar, nickname styling, role label, a flex
 * row of image tags, a fans-club badge and a group tag inside the nickname view. convert is the
 * entry point; it branches on whether the item is a ChatRoomMessageWrapper, fills each part from
 * its IMExtension, and resets the parts when the extension or the wrapper is missing. Tag views in
 * the flex row are reused by position and stamped with the list size under the R.id.tags_count
 * view tag, which bindTags uses to hide leftovers from a longer earlier list. The code passed to
 * onAction is kept in mCode and later selects the fans-club data, and avatarSize is computed on
 * the first chat-room bind. recycleViewHolder stops image loads and animations but leaves the
 * views in place.
 */
package app.chatroom.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import media.glide.WeMediaLoader;
import media.service.ServiceRequestBuilder;

import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMExtension;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.view.WelviLioTagView;
import cn.lannenia.peanut.bean.room.fans.FansClubTag;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.work.bean.MakeFriendsTagBean;
import com.lannenia.work.view.FansTagView;
import com.lannenia.work.view.gradient.GradientDazzlingTextView;
import com.lannenia.work.view.gradient.GradientMultiView;

import app.util.DensityUtils;
import app.animation4.AvatarUrlUtils;
import app.animation4.ScopedAnimationHost;
import app.common.util.AnimViewHelper;
import app.chat.ui4.TextStyleHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class ChatRoomUserProvider extends BaseMessageProvider implements MessageActionListener {

    /**
     * Set by onAction and passed to getFansClub in convert, so the fans badge follows the latest
     * action code; it stays null until onAction runs or it is assigned directly.
     */
    public String mCode;
    /**
     * Avatar edge in pixels for the sized avatar URL; 0 means not computed yet, and the first
     * ChatRoomMessageWrapper bind sets it to 60dp converted with the context's density, e.g. 180
     * at a density of 3.
     */
    public int avatarSize;

    public ChatRoomUserProvider() {
        super(0);
    }

    /**
     * The int argument is ignored; both constructors pass 0 to the base class.
     */
    public ChatRoomUserProvider(int ignored) {
        super(0);
    }

    /**
     * Only stores the action; it takes effect on the next convert, which reads mCode to look up
     * the fans-club data.
     */
    @Override
    public void onAction(String action) {
        mCode = action;
    }

    /** The message container's layout: the one each row provider gives as its view type. */
    public abstract int contentLayout();

    /** The content layout goes into the row's message container. */
    @Override
    public int getViewType() {
        return contentLayout();
    }

    /**
     * The order of steps in the extension branch matters: the nickname is styled before
     * applyHighlight, so the highlight color replaces it only when there is no colorful-nickname
     * data (cf_n), and bindTags places the tag views before bindFansClub looks up the fans badge
     * in the same row.
     */
    @Override
    public void convert(DefaultViewHolder helper, IMessageWrapper data, int position) {
        GradientMultiView tvNick = helper.getView(R.id.tv_nick);
        final TextView tv_identity = helper.getView(R.id.user_identity_txt);
        FlexboxLayout mFlNickTags = helper.getView(R.id.tags_view);
        LinearLayoutCompat officialLl = tvNick.findViewById(com.lannenia.work.R.id.officialTagLl);
        View mRlNickContainer = helper.getView(R.id.nick_group);
        NetImageView ivUserAvatar = helper.getView(R.id.avatar_iv);
        // Stamping the nickname group with -1 makes the tags_count checks in bindTags skip it
        // whenever it is one of the tag row's children; real tag views carry the list size
        // instead.
        mRlNickContainer.setTag(R.id.tags_count, -1);
        if (data instanceof ChatRoomMessageWrapper) {
            if (avatarSize == 0) {
                avatarSize = DensityUtils.dpToPx(mContext, 60f);
            }
            ChatRoomMessageWrapper wrapper = (ChatRoomMessageWrapper) data;
            ivUserAvatar.setVisibility(View.VISIBLE);
            int avatarPlaceholder = R.drawable.space_room_avatar;
            ImageView.ScaleType avatarScaleType = ImageView.ScaleType.CENTER_CROP;
            // When startScopedAnimation reports false, the same sized URL is loaded through
            // ImageLoader, with the room avatar drawable as both placeholder and error image and
            // center-crop scaling.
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
            IMExtension extension = wrapper.getImExtension();
            if (extension != null) {
                bindUserRole(tv_identity, extension);
                TextStyleHelper.setColorfulNickname(tvNick, nickName, extension.cf_n, extension.o_t);
                if (extension.cf_n == null) {
                    applyHighlight(tvNick, extension.highlightPrivilege);
                }
                // 渲染用户标签可以自动清除不需要的view,不需要在这里手动清除
                List<MakeFriendsTagBean> tagList = new ArrayList<>();
                // Extensions with v below 177 carry their badges in medals, later ones in tags;
                // for example v = 176 reads medals and v = 177 reads tags. A null or empty source
                // leaves tagList empty, which makes bindTags hide the stamped tag views.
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
                // getFansClub receives the code from the latest onAction; a null result resets and
                // hides an existing fans badge.
                bindFansClub(mFlNickTags.getContext(), mFlNickTags, wrapper.getFansClub(mCode));
                // f_g may be null; after setWelviLioInfo, the visibility the tag view reports
                // decides whether it stays in the nickname view.
                bindWelviLioTag(officialLl, extension.f_g);
            } else {
                // Without extension data the nickname is drawn with no color or tag data, the role
                // label is hidden, and every tag-row child after index 0 is removed rather than
                // hidden, while index 0 stays.
                TextStyleHelper.setColorfulNickname(tvNick, nickName, null, null);
                tv_identity.setVisibility(View.GONE);
                clearWelviLioTag(officialLl);
                if (mFlNickTags != null) {
                    int childCount = mFlNickTags.getChildCount();
                    if (childCount > 1) {
                        mFlNickTags.removeViews(1, childCount - 1);
                    }
                }
            }
        } else {
            // For any item that is not a ChatRoomMessageWrapper the whole header is torn down:
            // nickname reset and hidden, the group tag cleared, avatar animations cleared and its
            // image dropped, and each tag child stopped before the row is emptied.
            tvNick.reset();
            clearWelviLioTag(officialLl);
            tvNick.setVisibility(View.GONE);
            ScopedAnimationHost.clearAllScopedAnimations(ivUserAvatar);
            ivUserAvatar.setVisibility(View.GONE);
            ivUserAvatar.setImageResource(0);

            // 立即清除标签视图
            if (mFlNickTags != null) {
                for (int i = 0; i < mFlNickTags.getChildCount(); i++) {
                    View child = mFlNickTags.getChildAt(i);
                    // 立即清除子视图
                    if (child instanceof RendaLorImageView) {
                        RendaLorImageView imageView = (RendaLorImageView) child;
                        AnimViewHelper.pause(imageView);
                        ScopedAnimationHost.clearAllScopedAnimations(child);
                        ImageLoader.getInstance().clearView(child.getContext(), child);
                        imageView.release();
                    } else if (child instanceof ImageView) {
                        ScopedAnimationHost.clearAllScopedAnimations(child);
                        ImageLoader.getInstance().clearView(child.getContext(), child);
                    } else if (child instanceof WelviLioTagView) {
                        ((WelviLioTagView) child).reset();
                    }
                }
                // RemoveAllViews
                mFlNickTags.removeAllViews();
            }
        }
        // Click and long-click on ll_item_top are registered on every bind, whatever the item
        // type.
        helper.addOnClickListener(R.id.ll_item_top);
        helper.addOnLongClickListener(R.id.ll_item_top);
    }

    /**
     * Sets the inner text to gold (color_ffc851) when highlight is set, otherwise to white, then
     * passes null to setColor; convert calls it only when there is no cf_n data.
     */
    public final void applyHighlight(GradientMultiView tv, boolean highlight) {
        if (highlight) {
            setTextColorRes(tv.getGradientDazzlingTextView(), R.color.color_ffc851);
        } else {
            setTextColorRes(tv.getGradientDazzlingTextView(), R.color.white);
        }
        tv.getGradientDazzlingTextView().setColor(null);
    }

    /**
     * Stops what the holder is running without removing any views: animations on the whole item
     * and on the avatar, the avatar's image load, the nickname state, the group tag, and the load
     * and animation of each tag child. Unlike the non-wrapper path in convert, RendaLorImageView
     * children are paused here but not released, and the tag row keeps its children for reuse on
     * the next bind.
     */
    public void recycleViewHolder(DefaultViewHolder helper) {
        ScopedAnimationHost.clearAllScopedAnimations(helper.itemView);
        FlexboxLayout mFlNickTags = helper.getView(R.id.tags_view);
        NetImageView mIvUserIcon = helper.getView(R.id.avatar_iv);
        GradientMultiView tvNick = helper.getView(R.id.tv_nick);
        LinearLayoutCompat officialLl = tvNick.findViewById(com.lannenia.work.R.id.officialTagLl);
        ScopedAnimationHost.clearAllScopedAnimations(mIvUserIcon);
        ImageLoader.getInstance().clearView(mIvUserIcon.getContext(), mIvUserIcon);
        tvNick.reset();
        clearWelviLioTag(officialLl);
        if (mFlNickTags != null) {
            for (int i = 0; i < mFlNickTags.getChildCount(); i++) {
                View child = mFlNickTags.getChildAt(i);
                // 立即清除子视图
                if (child instanceof RendaLorImageView) {
                    RendaLorImageView imageView = (RendaLorImageView) child;
                    AnimViewHelper.pause(imageView);
                    ScopedAnimationHost.clearAllScopedAnimations(child);
                    ImageLoader.getInstance().clearView(child.getContext(), child);
                } else if (child instanceof ImageView) {
                    ScopedAnimationHost.clearAllScopedAnimations(child);
                    ImageLoader.getInstance().clearView(child.getContext(), child);
                } else if (child instanceof WelviLioTagView) {
                    ((WelviLioTagView) child).reset();
                }
            }
        }
    }

    /**
     * Reuses the badge found by the item_fans_tag id and creates and appends it at the end of the
     * row only when a tag is present and none exists. A null tag resets and hides an existing
     * badge instead of removing it. The badge gets no tags_count stamp, so the hide loops in
     * bindTags pass over it.
     */
    public final void bindFansClub(Context context, FlexboxLayout flRoot, @Nullable FansClubTag tag) {
        var id = R.id.item_fans_tag;
        FansTagView tv = flRoot.findViewById(id);
        if (tag != null) {
            if (tv == null) {
                tv = new FansTagView(context);
                tv.setId(id);
                flRoot.addView(tv);
            }
            tv.setVisibility(View.VISIBLE);
            tv.setFansTag(tag);
        } else if (tv != null) {
            tv.reset();
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Looks the color up through the text view's own context, passing a null theme.
     */
    public final void setTextColorRes(GradientDazzlingTextView textView, int resColor) {
        textView.setTextColor(textView.getContext().getResources().getColor(resColor, null));
    }

    /**
     * Shows one view per tag at row positions 1 to n, reusing existing children by position and
     * stamping each with the list size under tags_count. Afterwards, any child that existed before
     * the call and whose stamp is neither -1 nor the new size is hidden and its load cleared. For
     * example, a row holding 3 tags stamped 3 that is bound again with 2 tags restamps positions 1
     * and 2 to 2, while position 3 keeps 3 and is hidden. Views are only removed when a reused
     * position holds the wrong view type.
     */
    public final void bindTags(Context context, FlexboxLayout flRoot, List<MakeFriendsTagBean> tags) {
        int childCount = flRoot.getChildCount();
        // With no tags, every stamped child whose stamp is not -1 loses its scoped animation;
        // ImageView children are also hidden and their loads cleared, and other RendaLorImageView
        // children are paused.
        if (tags == null || tags.isEmpty()) {
            for (int i = 0; i < childCount; i++) {
                View childAt = flRoot.getChildAt(i);
                Object num = childAt.getTag(R.id.tags_count);
                if (num instanceof Integer && (int) num != -1) {
                    ScopedAnimationHost.clearAllScopedAnimations(childAt);
                    if (childAt instanceof ImageView) {
                        childAt.setVisibility(View.GONE);
                        ImageLoader.getInstance().clearView(mContext, childAt);
                    } else if (childAt instanceof RendaLorImageView) {
                        RendaLorImageView imageView = (RendaLorImageView) childAt;
                        imageView.pause();
                    }
                }
            }
            return;
        }
        int size = tags.size();
        // maxChildIndex comes from the child count before the loop, so positions past it get newly
        // appended views instead of being looked up.
        int maxChildIndex = childCount - 1;
        for (int i = 0; i < size; i++) {
            MakeFriendsTagBean bean = tags.get(i);
            int w = bean.getTag_w();
            int h = bean.getTag_h();
            // Sizes arrive at three times dp: w = 90 gives a 30dp width, h = 45 gives a 15dp
            // height, and h = 90 gives 30, which is capped to 20dp and switches the width to wrap
            // content. A height of 0 or less falls back to 15dp, and a width of 0 or less keeps
            // wrap content.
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
            String url = bean.getImage_url();
            // A URL counts as PAG when its part before the first ? or # ends in .pag, ignoring
            // case: "x/a.PAG?t=1" becomes "x/a.pag" and matches, while a null or empty URL never
            // does.
            final boolean isPag = !TextUtils.isEmpty(url)
                    && url.split("[?#]", 2)[0].toLowerCase(Locale.ROOT).endsWith(".pag");
            RendaLorImageView finalImageView = null;
            // the first child of the tag row is not a tag, tag views start at index 1
            if (i + 1 <= maxChildIndex) {
                View childAt = flRoot.getChildAt(i + 1);
                // A reused child must match the kind needed, a RendaLorImageView for PAG tags and
                // an ImageView for the others; on a mismatch both locals stay null and the view is
                // replaced below.
                if (isPag) {
                    if (childAt instanceof RendaLorImageView) {
                        childAt.setVisibility(View.VISIBLE);
                        finalImageView = (RendaLorImageView) childAt;
                        finalImageView.setTag(R.id.tags_count, size);
                        ViewGroup.LayoutParams params = finalImageView.getLayoutParams();
                        if (params != null) {
                            params.width = width;
                            params.height = height;
                        }
                    }
                } else if (childAt instanceof ImageView) {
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
                // Positions beyond the old children get a new view appended with the computed size
                // and aligned to the start of its flex line; non-PAG tags use an SVGAImageView.
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, height);
                params.setAlignSelf(AlignItems.FLEX_START);
                if (isPag) {
                    finalImageView = new RendaLorImageView(context);
                    finalImageView.setTag(R.id.tags_count, size);
                    flRoot.addView(finalImageView, params);
                } else {
                    imageView = new SVGAImageView(context);
                    imageView.setTag(R.id.tags_count, size);
                    flRoot.addView(imageView, params);
                }
            }


            // Reached only when a reused position held the wrong view type: that view is cleared,
            // released if it is a RendaLorImageView and removed, and a view of the right kind is
            // inserted at the same index so later positions keep their order.
            if (finalImageView == null && imageView == null) {
                View view = flRoot.getChildAt(i + 1);
                ScopedAnimationHost.clearAllScopedAnimations(view);
                ImageLoader.getInstance().clearView(context, view);
                if (view instanceof RendaLorImageView) {
                    ((RendaLorImageView) view).release();
                }
                flRoot.removeView(view);
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, height);
                params.setAlignSelf(AlignItems.FLEX_START);
                if (isPag) {
                    finalImageView = new RendaLorImageView(context);
                    finalImageView.setTag(R.id.tags_count, size);
                    flRoot.addView(finalImageView, i + 1, params);
                } else {
                    imageView = new SVGAImageView(context);
                    imageView.setTag(R.id.tags_count, size);
                    flRoot.addView(imageView, i + 1, params);
                }
            }


            if (finalImageView != null) {
                try {
                    // Any Throwable from pause is ignored, so the load below still runs.
                    finalImageView.pause();
                } catch (Throwable e) {
                }
                // Falls back to WeMediaLoader's PAG loading when startScopedAnimation reports
                // false.
                if (!ScopedAnimationHost.startScopedAnimation(finalImageView, url)) {
                    ServiceRequestBuilder request = WeMediaLoader.withView(finalImageView);
                    request.setUrl(url);
                    request.loadPagImage(finalImageView);
                }
            } else if (imageView != null) {
                // Non-PAG tags load with no placeholder or error image (0, 0) and fit-center
                // scaling.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                var targetView = imageView;
                var imageOptions = new ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER);
                if (!ScopedAnimationHost.startScopedAnimation(targetView, url, imageOptions)) {
                    ImageLoader.getInstance().loadInto(context,
                            targetView,
                            url,
                            new ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER));
                }
            }
        }

        // Hides leftovers from a longer earlier list; views appended in this call lie beyond
        // childCount, and replaced ones carry the new size stamp, so neither is hidden.
        for (int i = 0; i < childCount; i++) {
            View childAt = flRoot.getChildAt(i);
            Object num = childAt.getTag(R.id.tags_count);
            if (num instanceof Integer && (int) num != -1 && (int) num != size) {
                ScopedAnimationHost.clearAllScopedAnimations(childAt);
                childAt.setVisibility(View.GONE);
                if (childAt instanceof ImageView) {
                    ImageLoader.getInstance().clearView(mContext, childAt);
                } else if (childAt instanceof RendaLorImageView) {
                    RendaLorImageView imageView = (RendaLorImageView) childAt;
                    imageView.pause();
                }
            }
        }
    }

    /**
     * Shows the role label only for ANCHOR or MANAGER: ANCHOR sets the anchor text and selected
     * state true, MANAGER the manager text with selected false. Any other value, including null,
     * hides the label.
     */
    public final void bindUserRole(TextView tvIdentity, IMExtension extension) {
        String role = extension.userRole;
        if (TextUtils.equals("ANCHOR", role) || TextUtils.equals("MANAGER", role)) {
            boolean broadcaster = TextUtils.equals("ANCHOR", role);
            tvIdentity.setText(broadcaster ? R.string.txt_room_anchor : TextUtils.equals("MANAGER", role) ? R.string.txt_room_manager : 0);
            tvIdentity.setSelected(broadcaster);
            tvIdentity.setVisibility(View.VISIBLE);
        } else {
            tvIdentity.setVisibility(View.GONE);
        }
    }

    /**
     * Places the group tag as the first child of the nickname's official-tag container and does
     * nothing for a null container. An existing tag view is taken out first and put back at index
     * 0, so repeated binds keep it first and add no duplicate. When the view is not visible after
     * setWelviLioInfo it stays out, and the container is hidden only if nothing else is left in
     * it; otherwise it goes back in at 20dp high and the container is shown.
     */
    public final void bindWelviLioTag(final LinearLayoutCompat root, @Nullable IMExtension.WelviLioInfo groupInfo) {
        if (root == null) {
            return;
        }
        var groupId = R.id.item_fans_group_tag;
        var view = root.findViewById(groupId);
        WelviLioTagView groupTagView;
        if (view == null) {
            groupTagView = new WelviLioTagView(root.getContext());
        } else {
            root.removeView(view);
            groupTagView = (WelviLioTagView) view;
        }
        groupTagView.setId(groupId);
        groupTagView.setWelviLioInfo(groupInfo);
        if (groupTagView.getVisibility() != View.VISIBLE) {
            hideEmptyCompat(root);
            return;
        }
        var layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(root.getContext(), 20f));
        root.addView(groupTagView, 0, layoutParams);
        root.setVisibility(View.VISIBLE);
    }

    /**
     * Resets and removes the group tag if present, then hides the container when it is empty; the
     * cast expects the view with the item_fans_group_tag id in this container to be a
     * WelviLioTagView.
     */
    public final void clearWelviLioTag(@Nullable final LinearLayoutCompat root) {
        if (root == null) {
            return;
        }
        var view = (WelviLioTagView) root.findViewById(R.id.item_fans_group_tag);
        if (view != null) {
            view.reset();
            root.removeView(view);
        }
        hideEmptyCompat(root);
    }

    /**
     * Only hides; a container that still has children keeps whatever visibility it had.
     */
    public final void hideEmptyCompat(final LinearLayoutCompat root) {
        if (root.getChildCount() == 0) {
            root.setVisibility(View.GONE);
        }
    }

    /**
     * Row layout for chat-room messages with a user header, while getViewType reports the content
     * layout.
     */
    @Override
    public int layout() {
        return R.layout.item_message_voice_room_with_user;
    }
}
