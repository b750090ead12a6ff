/*
 * Binds the item_pk_seat_expand layout. inflate builds the tree, and bind looks up six required
 * children and returns an instance holding them, or throws naming the first ID it could not find.
 * Each field is final and set once through the constructor.
 */
package app.ui.binding;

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
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class PkSeatExpandItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Field names differ from the layout IDs: avatar maps to avatar_iv, indexText to index_tv and
     * nameText to name_tv.
     */
    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final TextView indexText;

    /**
     * Despite its name, this field holds an SVGAImageView, the same type as pkResultSvga, not a
     * Lottie view.
     */
    @NonNull
    public final SVGAImageView lottieActive;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final SVGAImageView pkResultSvga;

    @NonNull
    public final ImageView seatBezel;

    @NonNull
    public static PkSeatExpandItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PkSeatExpandItemBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // attachToRoot is false so the returned root is the item itself. parent must be non-null
        // when attachToParent is true, because addView is called on it.
        final View root = inflater.inflate(R.layout.item_pk_seat_expand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public PkSeatExpandItemBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final RoundedImageView avatar,
            @NonNull final TextView indexText,
            @NonNull final SVGAImageView lottieActive,
            @NonNull final TextView nameText,
            @NonNull final SVGAImageView pkResultSvga,
            @NonNull final ImageView seatBezel
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.indexText = indexText;
        this.lottieActive = lottieActive;
        this.nameText = nameText;
        this.pkResultSvga = pkResultSvga;
        this.seatBezel = seatBezel;
    }

    @NonNull
    public static PkSeatExpandItemBinding bind(@NonNull final View rootView) {
        // id tracks the ID about to be looked up, so a failed lookup leaves it naming the missing
        // view. If avatar_iv is found but index_tv is not, the message names index_tv.
        int id = R.id.avatar_iv;
        RoundedImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar_iv);
        if (avatar != null) {
            id = R.id.index_tv;
            TextView indexText = ViewBindings.findChildViewById(rootView, R.id.index_tv);
            if (indexText != null) {
                id = R.id.lottie_active;
                SVGAImageView lottieActive = ViewBindings.findChildViewById(rootView, R.id.lottie_active);
                if (lottieActive != null) {
                    id = R.id.name_tv;
                    TextView nameText = ViewBindings.findChildViewById(rootView, R.id.name_tv);
                    if (nameText != null) {
                        id = R.id.pk_result_svga;
                        SVGAImageView pkResultSvga = ViewBindings.findChildViewById(rootView, R.id.pk_result_svga);
                        if (pkResultSvga != null) {
                            id = R.id.seatBezel;
                            ImageView seatBezel = ViewBindings.findChildViewById(rootView, R.id.seatBezel);
                            if (seatBezel != null) {
                                // The root is cast only here, after all six lookups. A missing
                                // child is therefore reported before a non-ConstraintLayout root
                                // would raise ClassCastException.
                                return new PkSeatExpandItemBinding((ConstraintLayout) rootView, avatar, indexText, lottieActive, nameText, pkResultSvga, seatBezel);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the failed ID for the message, and the
        // error is raised as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public ConstraintLayout getContainer() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
