/*
 * Binds the chat-room gift message item, whose root RelativeLayout holds a centre block, a
 * network-loaded gift image, a rounded target avatar and two text views. inflate builds
 * R.layout.list_item_message_gift_chat_room, and bind resolves the children in a fixed order:
 * cd_center, iv_image, iv_target_avatar, tv_gift_name, tv_gift_nick. The first one missing stops
 * the search, and its id is named in the exception. The root is stored twice, as rootView and as
 * giftContainer, so both fields point to one view.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;

public final class GiftChatRoomItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout cdCenter;

    /**
     * bind fills this from rootView without any id lookup, so it can never be the cause of the
     * missing-view exception.
     */
    @NonNull
    public final RelativeLayout giftContainer;

    @NonNull
    public final NetImageView giftImage;

    @NonNull
    public final RoundedImageView targetAvatar;

    @NonNull
    public final TextView giftNameText;

    @NonNull
    public final TextView giftNickText;

    /**
     * The constructor does not check that giftContainer and rootView are the same view; that link
     * holds only for instances made by bind.
     */
    public GiftChatRoomItemBinding(@NonNull RelativeLayout rootView,
                                   @NonNull LinearLayout cdCenter, @NonNull RelativeLayout giftContainer,
                                   @NonNull NetImageView giftImage, @NonNull RoundedImageView targetAvatar,
                                   @NonNull TextView giftNameText, @NonNull TextView giftNickText) {
        this.rootView = rootView;
        this.cdCenter = cdCenter;
        this.giftContainer = giftContainer;
        this.giftImage = giftImage;
        this.targetAvatar = targetAvatar;
        this.giftNameText = giftNameText;
        this.giftNickText = giftNickText;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftChatRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftChatRoomItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then adding by hand keeps the returned root as the item itself,
        // even when attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_message_gift_chat_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftChatRoomItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            // cd_center is checked first, so a layout missing several views reports cd_center
            // before any of the others.
            id = R.id.cd_center;
            LinearLayout cdCenter = ViewBindings.findChildViewById(rootView, id);
            if (cdCenter == null) {
                break missingId;
            }

            // The root layout also serves as the gift container.
            RelativeLayout giftContainerGridRl = (RelativeLayout) rootView;

            // The generic lookup is cast to NetImageView on assignment, so a view with this id of
            // another type throws ClassCastException rather than breaking to the missing-id path.
            id = R.id.iv_image;
            NetImageView giftImage = ViewBindings.findChildViewById(rootView, id);
            if (giftImage == null) {
                break missingId;
            }

            id = R.id.iv_target_avatar;
            RoundedImageView targetAvatar = ViewBindings.findChildViewById(rootView, id);
            if (targetAvatar == null) {
                break missingId;
            }

            id = R.id.tv_gift_name;
            TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
            if (giftNameText == null) {
                break missingId;
            }

            id = R.id.tv_gift_nick;
            TextView giftNickText = ViewBindings.findChildViewById(rootView, id);
            if (giftNickText == null) {
                break missingId;
            }

            // rootView is cast again here, but it is the same object as giftContainerGridRl, so
            // changes to the container show on the root and the reverse.
            return new GiftChatRoomItemBinding((RelativeLayout) rootView, cdCenter, giftContainerGridRl,
                    giftImage, targetAvatar, giftNameText, giftNickText);
        }
        // id holds whichever of the five lookups returned null last; if all five succeeded, the
        // return above has already left the method.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
