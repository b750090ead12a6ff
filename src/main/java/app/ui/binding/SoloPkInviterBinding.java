/*
 * Binds the views of the dialog_solo_pk_inviter layout to typed fields. inflate builds the tree
 * and delegates to bind, which resolves ten child ids in a fixed order and constructs the binding
 * only when all ten are found. The first missing id ends the chain with a NullPointerException
 * that names it. The root itself must be a ConstraintLayout, which the cast checks once every
 * lookup has passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class SoloPkInviterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * getRoot and getRootLayout return rootView, never this field, which bind found by id beneath
     * the root.
     */
    @NonNull
    public final ConstraintLayout pkInviterCl;

    @NonNull
    public final RoundedImageView soloPkAvatarIv;

    @NonNull
    public final TextView soloPkCancelTxt;

    @NonNull
    public final TextView soloPkConfirmTxt;

    @NonNull
    public final TextView soloPkEditTxt;

    @NonNull
    public final TextView soloPkNameTxt;

    @NonNull
    public final TextView soloPkPenaltyTitleTxt;

    @NonNull
    public final TextView soloPkPunishTxt;

    @NonNull
    public final TextView soloPkRandomNextTxt;

    @NonNull
    public final TextView soloPkRoomIDTxt;

    /**
     * Assigns the arguments unchecked. bind is the route that ensures each one was found and is
     * non-null.
     */
    public SoloPkInviterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout pkInviterCl, @NonNull RoundedImageView soloPkAvatarIv,
            @NonNull TextView soloPkCancelTxt, @NonNull TextView soloPkConfirmTxt,
            @NonNull TextView soloPkEditTxt, @NonNull TextView soloPkNameTxt,
            @NonNull TextView soloPkPenaltyTitleTxt, @NonNull TextView soloPkPunishTxt,
            @NonNull TextView soloPkRandomNextTxt, @NonNull TextView soloPkRoomIDTxt) {
        this.rootView = rootView;
        this.pkInviterCl = pkInviterCl;
        this.soloPkAvatarIv = soloPkAvatarIv;
        this.soloPkCancelTxt = soloPkCancelTxt;
        this.soloPkConfirmTxt = soloPkConfirmTxt;
        this.soloPkEditTxt = soloPkEditTxt;
        this.soloPkNameTxt = soloPkNameTxt;
        this.soloPkPenaltyTitleTxt = soloPkPenaltyTitleTxt;
        this.soloPkPunishTxt = soloPkPunishTxt;
        this.soloPkRandomNextTxt = soloPkRandomNextTxt;
        this.soloPkRoomIDTxt = soloPkRoomIDTxt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SoloPkInviterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoloPkInviterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies LayoutParams for the root. Attaching
        // happens by hand when requested.
        View root = inflater.inflate(R.layout.dialog_solo_pk_inviter, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing-view exception from bind comes after root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static SoloPkInviterBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup, so the throw below can name whichever one returned
        // null.
        int id;
        id = R.id.pk_inviter_cl;
        // If pk_inviter_cl is missing, nothing else is looked up and the message names only that
        // id, whatever else is absent.
        ConstraintLayout pkInviterCl = ViewBindings.findChildViewById(rootView, id);
        if (pkInviterCl != null) {
            id = R.id.soloPkAvatarIv;
            RoundedImageView soloPkAvatarIv = ViewBindings.findChildViewById(rootView, id);
            if (soloPkAvatarIv != null) {
                id = R.id.soloPkCancelTxt;
                TextView soloPkCancelTxt = ViewBindings.findChildViewById(rootView, id);
                if (soloPkCancelTxt != null) {
                    id = R.id.soloPkConfirmTxt;
                    TextView soloPkConfirmTxt = ViewBindings.findChildViewById(rootView, id);
                    if (soloPkConfirmTxt != null) {
                        id = R.id.soloPkEditTxt;
                        TextView soloPkEditTxt = ViewBindings.findChildViewById(rootView, id);
                        if (soloPkEditTxt != null) {
                            id = R.id.soloPkNameTxt;
                            TextView soloPkNameTxt = ViewBindings.findChildViewById(rootView, id);
                            if (soloPkNameTxt != null) {
                                id = R.id.soloPkPenaltyTitleTxt;
                                TextView soloPkPenaltyTitleTxt = ViewBindings.findChildViewById(rootView, id);
                                if (soloPkPenaltyTitleTxt != null) {
                                    // This one id is written in snake_case while its neighbours
                                    // are camelCase. The field name does not follow the id, so
                                    // renaming the id in the layout means changing this line.
                                    id = R.id.solo_pk_punish_txt;
                                    TextView soloPkPunishTxt = ViewBindings.findChildViewById(rootView, id);
                                    if (soloPkPunishTxt != null) {
                                        id = R.id.soloPkRandomNextTxt;
                                        TextView soloPkRandomNextTxt = ViewBindings.findChildViewById(rootView, id);
                                        if (soloPkRandomNextTxt != null) {
                                            id = R.id.soloPkRoomIDTxt;
                                            TextView soloPkRoomIDTxt = ViewBindings.findChildViewById(rootView, id);
                                            if (soloPkRoomIDTxt != null) {
                                                // The ConstraintLayout cast runs only after all ten
                                                // lookups succeed. A root of another class throws
                                                // ClassCastException here.
                                                return new SoloPkInviterBinding((ConstraintLayout) rootView, pkInviterCl,
                                                        soloPkAvatarIv, soloPkCancelTxt, soloPkConfirmTxt, soloPkEditTxt,
                                                        soloPkNameTxt, soloPkPenaltyTitleTxt, soloPkPunishTxt, soloPkRandomNextTxt,
                                                        soloPkRoomIDTxt);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the int id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Returns rootView with its concrete type, so callers need no cast from getRoot.
        return rootView;
    }
}
