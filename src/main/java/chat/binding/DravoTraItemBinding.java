/*
 * Binds the list_item_guardian_call layout, a ConstraintLayout row holding a background view, an
 * operator label, a rounded cover image, room ID and title texts, a room-type image and a title
 * icon. inflate builds the tree from that layout and passes it to bind. bind finds the seven
 * children by their guardian-prefixed IDs in a fixed order and wraps them with the root. Instances
 * hold only final references, so each inflated tree needs its own binding.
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

public final class DravoTraItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Typed as plain View, so bind takes whatever view carries guardianBgV without a cast.
     */
    @NonNull
    public final View bgV;

    @NonNull
    public final TextView operatorTxt;

    @NonNull
    public final RoundedImageView roomCoverIv;

    @NonNull
    public final TextView roomIdTxt;

    @NonNull
    public final TextView roomTitleTxt;

    @NonNull
    public final ImageView roomTypeIv;

    @NonNull
    public final ImageView titleIconIv;

    public DravoTraItemBinding(@NonNull ConstraintLayout root, @NonNull View bgV,
            @NonNull TextView operatorTxt, @NonNull RoundedImageView roomCoverIv,
            @NonNull TextView roomIdTxt, @NonNull TextView roomTitleTxt,
            @NonNull ImageView roomTypeIv, @NonNull ImageView titleIconIv) {
        this.root = root;
        this.bgV = bgV;
        this.operatorTxt = operatorTxt;
        this.roomCoverIv = roomCoverIv;
        this.roomIdTxt = roomIdTxt;
        this.roomTitleTxt = roomTitleTxt;
        this.roomTypeIv = roomTypeIv;
        this.titleIconIv = titleIconIv;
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
    public static DravoTraItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DravoTraItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent is passed only for layout params; attachToRoot stays false here and any
        // attaching is done by addView in the next step, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.list_item_guardian_call, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DravoTraItemBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups share one id variable, and a failed lookup breaks out with id still
        // holding its own ID. For example, if guardianRoomIdTxt is missing, the first three
        // lookups succeed, id is set to guardianRoomIdTxt, the null check breaks, and the message
        // names that resource.
        missingId: {
            id = R.id.guardianBgV;
            View bgV = ViewBindings.findChildViewById(rootView, id);
            if (bgV == null) {
                break missingId;
            }

            id = R.id.guardianOperatorTxt;
            // Casts to the declared widget type, so a view with the right ID but an incompatible
            // class throws ClassCastException instead of the missing-view error.
            TextView operatorTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (operatorTxt == null) {
                break missingId;
            }

            id = R.id.guardianRoomCoverIv;
            RoundedImageView roomCoverIv = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (roomCoverIv == null) {
                break missingId;
            }

            id = R.id.guardianRoomIdTxt;
            TextView roomIdTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (roomIdTxt == null) {
                break missingId;
            }

            id = R.id.guardianRoomTitleTxt;
            TextView roomTitleTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (roomTitleTxt == null) {
                break missingId;
            }

            id = R.id.guardianRoomTypeIv;
            ImageView roomTypeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (roomTypeIv == null) {
                break missingId;
            }

            id = R.id.guardianTitleIconIv;
            ImageView titleIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titleIconIv == null) {
                break missingId;
            }

            return new DravoTraItemBinding((ConstraintLayout) rootView, bgV, operatorTxt,
                    roomCoverIv, roomIdTxt, roomTitleTxt, roomTypeIv, titleIconIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
