/*
 * Builds a typed holder for the v3_item_game_topic view tree: a root ConstraintLayout with sixteen
 * required children, including text views, icons, a RecyclerView of avatars, a Group, an SVGA
 * player view and a rounded image. Both inflate overloads inflate that layout and pass its root to
 * bind. bind looks up the children one by one in a fixed order. It stops at the first one missing
 * and throws, naming its id. Only when all sixteen are found does it call the constructor, so
 * every field of an instance refers to a live view in the same tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.work.view.gradient.GradientMultiView;

public final class ItemRalviVioBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found under ralviVioAdLayout. It is the first lookup in bind, so a layout missing it fails
     * before any other child is checked.
     */
    @NonNull
    public final ETADLayout adLayout;

    @NonNull
    public final ImageView attentionIcon;

    /**
     * A RecyclerView found under ralviVioAvatarsRv. The binding sets no adapter or layout manager
     * on it, so the code that fills the row must supply them.
     */
    @NonNull
    public final RecyclerView avatarsList;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView iconImage;

    /**
     * A ConstraintLayout Group. Visibility set on it is applied to whatever views it references in
     * the layout, not only to itself.
     */
    @NonNull
    public final Group inviteGroup;

    @NonNull
    public final TextView inviteHintText;

    @NonNull
    public final TextView joinHintText;

    /**
     * Typed as GradientMultiView even though it is named as text, so the view under
     * ralviVioNameTxt must be of that class. The assignment in bind does not convert it.
     */
    @NonNull
    public final GradientMultiView nameText;

    @NonNull
    public final ImageView operatorIcon;

    @NonNull
    public final TextView peopleText;

    @NonNull
    public final FrameLayout picLayout;

    @NonNull
    public final ImageView singleChatIcon;

    @NonNull
    public final TextView tagsText;

    /**
     * This view and avatarImage use ids with a different prefix from the other children, yet they
     * come from the same R class and are checked last.
     */
    @NonNull
    public final SVGAImageView avatarSvga;

    @NonNull
    public final RoundedImageView avatarImage;

    /**
     * The parameters follow the same order as the lookups in bind. Adding a child means adding a
     * field, a parameter here, an assignment and a lookup, and bind passes the arguments by
     * position.
     */
    public ItemRalviVioBinding(@NonNull ConstraintLayout rootLayout, @NonNull ETADLayout adLayout,
            @NonNull ImageView attentionIcon, @NonNull RecyclerView avatarsList,
            @NonNull TextView contentText, @NonNull ImageView iconImage, @NonNull Group inviteGroup,
            @NonNull TextView inviteHintText, @NonNull TextView joinHintText,
            @NonNull GradientMultiView nameText, @NonNull ImageView operatorIcon,
            @NonNull TextView peopleText, @NonNull FrameLayout picLayout,
            @NonNull ImageView singleChatIcon, @NonNull TextView tagsText,
            @NonNull SVGAImageView avatarSvga, @NonNull RoundedImageView avatarImage) {
        this.rootLayout = rootLayout;
        this.adLayout = adLayout;
        this.attentionIcon = attentionIcon;
        this.avatarsList = avatarsList;
        this.contentText = contentText;
        this.iconImage = iconImage;
        this.inviteGroup = inviteGroup;
        this.inviteHintText = inviteHintText;
        this.joinHintText = joinHintText;
        this.nameText = nameText;
        this.operatorIcon = operatorIcon;
        this.peopleText = peopleText;
        this.picLayout = picLayout;
        this.singleChatIcon = singleChatIcon;
        this.tagsText = tagsText;
        this.avatarSvga = avatarSvga;
        this.avatarImage = avatarImage;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemRalviVioBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching. The resulting root then has no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRalviVioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the ConstraintLayout root that bind casts. When parent is
        // given, it still decides the layout params.
        View view = inflater.inflate(R.layout.v3_item_game_topic, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemRalviVioBinding bind(@NonNull View rootView) {
        int id;
        // Left with the id of the first child view that could not be found.
        missingId: {
            // Each lookup first stores its id in id and then breaks out on null. This way the
            // throw below always reports the id that was being sought when the search stopped.
            id = R.id.ralviVioAdLayout;
            ETADLayout adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }
            id = R.id.ralviVioAttentionIv;
            ImageView attentionIcon = ViewBindings.findChildViewById(rootView, id);
            if (attentionIcon == null) {
                break missingId;
            }
            id = R.id.ralviVioAvatarsRv;
            RecyclerView avatarsList = ViewBindings.findChildViewById(rootView, id);
            if (avatarsList == null) {
                break missingId;
            }
            id = R.id.ralviVioContentTxt;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.ralviVioIconIv;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            // A Group is looked up like any other view, so the layout must contain one under
            // ralviVioInviteGroup or binding fails here.
            id = R.id.ralviVioInviteGroup;
            Group inviteGroup = ViewBindings.findChildViewById(rootView, id);
            if (inviteGroup == null) {
                break missingId;
            }
            id = R.id.ralviVioInviteHintTxt;
            TextView inviteHintText = ViewBindings.findChildViewById(rootView, id);
            if (inviteHintText == null) {
                break missingId;
            }
            id = R.id.ralviVioJoinHintTxt;
            TextView joinHintText = ViewBindings.findChildViewById(rootView, id);
            if (joinHintText == null) {
                break missingId;
            }
            id = R.id.ralviVioNameTxt;
            GradientMultiView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.ralviVioOperatorIv;
            ImageView operatorIcon = ViewBindings.findChildViewById(rootView, id);
            if (operatorIcon == null) {
                break missingId;
            }
            id = R.id.ralviVioPeopleTxt;
            TextView peopleText = ViewBindings.findChildViewById(rootView, id);
            if (peopleText == null) {
                break missingId;
            }
            id = R.id.ralviVioPicFl;
            FrameLayout picLayout = ViewBindings.findChildViewById(rootView, id);
            if (picLayout == null) {
                break missingId;
            }
            id = R.id.ralviVioSingleChatIv;
            ImageView singleChatIcon = ViewBindings.findChildViewById(rootView, id);
            if (singleChatIcon == null) {
                break missingId;
            }
            id = R.id.ralviVioTagsTxt;
            TextView tagsText = ViewBindings.findChildViewById(rootView, id);
            if (tagsText == null) {
                break missingId;
            }
            // By this point fourteen children have been found, and these last two decide whether
            // the row binds at all.
            id = R.id.gameUserAvatarAddressSvga;
            SVGAImageView avatarSvga = ViewBindings.findChildViewById(rootView, id);
            if (avatarSvga == null) {
                break missingId;
            }
            id = R.id.gameUserAvatarIv;
            RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            // Runs only after all sixteen lookups succeed. The cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new ItemRalviVioBinding((ConstraintLayout) rootView, adLayout, attentionIcon, avatarsList, contentText, iconImage, inviteGroup, inviteHintText, joinHintText, nameText, operatorIcon, peopleText, picLayout, singleChatIcon, tagsText, avatarSvga, avatarImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if only ralviVioTagsTxt is absent, the thirteen earlier lookups succeed and
        // the message names that id. The two avatar views are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
