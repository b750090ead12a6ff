/*
 * Binds list_item_union_invite_join, a ConstraintLayout row with avatar, level and title images, a
 * background view and five text views. inflate builds the tree, and bind resolves ten children in
 * a fixed order from cs_root to unionSendInviteTxt. bind stops at the first child that is absent
 * and reports it by resource name. On success, every found view and the root are stored in final
 * fields of one binding.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;

public final class UnionInviteJoinItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * A separate ConstraintLayout found by the cs_root ID under the root, not the root itself.
     */
    @NonNull
    public final ConstraintLayout csRoot;
    @NonNull
    public final RoundedImageView unionAvatarIv;
    /**
     * Plain View found under the unionInviteBgIv ID. The field name differs from the ID, and no
     * cast is applied, so any view class is accepted.
     */
    @NonNull
    public final View unionInviteBgView;
    @NonNull
    public final TextView unionInviteJoinTxt;
    @NonNull
    public final ImageView unionInviteLevelIv;
    @NonNull
    public final TextView unionInviteRefuseTxt;
    @NonNull
    public final ImageView unionInviteTitleIv;
    @NonNull
    public final TextView unionMemberTxt;
    @NonNull
    public final TextView unionNikeTxt;
    @NonNull
    public final TextView unionSendInviteTxt;

    public UnionInviteJoinItemBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout csRoot, @NonNull RoundedImageView unionAvatarIv,
            @NonNull View unionInviteBgView, @NonNull TextView unionInviteJoinTxt,
            @NonNull ImageView unionInviteLevelIv, @NonNull TextView unionInviteRefuseTxt,
            @NonNull ImageView unionInviteTitleIv, @NonNull TextView unionMemberTxt,
            @NonNull TextView unionNikeTxt, @NonNull TextView unionSendInviteTxt) {
        this.root = root;
        this.csRoot = csRoot;
        this.unionAvatarIv = unionAvatarIv;
        this.unionInviteBgView = unionInviteBgView;
        this.unionInviteJoinTxt = unionInviteJoinTxt;
        this.unionInviteLevelIv = unionInviteLevelIv;
        this.unionInviteRefuseTxt = unionInviteRefuseTxt;
        this.unionInviteTitleIv = unionInviteTitleIv;
        this.unionMemberTxt = unionMemberTxt;
        this.unionNikeTxt = unionNikeTxt;
        this.unionSendInviteTxt = unionSendInviteTxt;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static UnionInviteJoinItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnionInviteJoinItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflated without attaching; attachToRoot true makes the addView in the next step add the
        // root to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.list_item_union_invite_join, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnionInviteJoinItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches the root's children, so cs_root must sit
            // below the root; a root that carries cs_root itself would not satisfy this lookup.
            id = R.id.cs_root;
            ConstraintLayout csRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (csRoot == null) {
                break missingId;
            }

            id = R.id.unionAvatarIv;
            RoundedImageView unionAvatarIv = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (unionAvatarIv == null) {
                break missingId;
            }

            id = R.id.unionInviteBgIv;
            View unionInviteBgView = ViewBindings.findChildViewById(rootView, id);
            if (unionInviteBgView == null) {
                break missingId;
            }

            id = R.id.unionInviteJoinTxt;
            TextView unionInviteJoinTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unionInviteJoinTxt == null) {
                break missingId;
            }

            id = R.id.unionInviteLevelIv;
            ImageView unionInviteLevelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (unionInviteLevelIv == null) {
                break missingId;
            }

            id = R.id.unionInviteRefuseTxt;
            TextView unionInviteRefuseTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unionInviteRefuseTxt == null) {
                break missingId;
            }

            id = R.id.unionInviteTitleIv;
            ImageView unionInviteTitleIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (unionInviteTitleIv == null) {
                break missingId;
            }

            id = R.id.unionMemberTxt;
            TextView unionMemberTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unionMemberTxt == null) {
                break missingId;
            }

            // If both unionNikeTxt and unionSendInviteTxt are absent, eight lookups succeed and
            // the message names unionNikeTxt, the first gap.
            id = R.id.unionNikeTxt;
            TextView unionNikeTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unionNikeTxt == null) {
                break missingId;
            }

            id = R.id.unionSendInviteTxt;
            TextView unionSendInviteTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unionSendInviteTxt == null) {
                break missingId;
            }

            // The root cast comes last, so a root of the wrong class fails only after all ten
            // children are found.
            return new UnionInviteJoinItemBinding((ConstraintLayout) rootView, csRoot,
                    unionAvatarIv, unionInviteBgView, unionInviteJoinTxt, unionInviteLevelIv,
                    unionInviteRefuseTxt, unionInviteTitleIv, unionMemberTxt, unionNikeTxt,
                    unionSendInviteTxt);
        }
        // id still holds the failed lookup's ID; getResourceName turns it into the
        // package:type/entry name placed after the fixed prefix in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
