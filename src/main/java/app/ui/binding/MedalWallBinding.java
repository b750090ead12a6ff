/*
 * Gives typed access to the views of a medal wall item: an SVGA player for the medal icon, a
 * network image view, and name and expiry text. inflate builds the layout and calls bind. bind
 * fetches the four children in a fixed order and throws with the first missing one's resource
 * name; otherwise it builds the binding.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

/** ViewBinding for R.layout.item_medal_wall */
public final class MedalWallBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView medalExpireStatusTxt;

    /**
     * Typed as SVGAImageView, so the layout view under this ID must be that class. A plain image
     * view there fails the assignment in bind with ClassCastException.
     */
    @NonNull
    public final SVGAImageView medalIconIv;

    @NonNull
    public final TextView medalNameTxt;

    @NonNull
    public final NetImageView medalUseIv;

    public MedalWallBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView medalExpireStatusTxt, @NonNull SVGAImageView medalIconIv,
            @NonNull TextView medalNameTxt, @NonNull NetImageView medalUseIv) {
        this.rootView = rootView;
        this.medalExpireStatusTxt = medalExpireStatusTxt;
        this.medalIconIv = medalIconIv;
        this.medalNameTxt = medalNameTxt;
        this.medalUseIv = medalUseIv;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MedalWallBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are made from the root's layout_ attributes and the
        // root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MedalWallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root by hand, so bind always gets the item root and not
        // the parent.
        View root = inflater.inflate(R.layout.item_medal_wall, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MedalWallBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID for the error below.
        int id;
        // If medalExpireStatusTxt and medalIconIv are found but medalNameTxt is not, id is
        // R.id.medalNameTxt at the break and medalUseIv is never looked up.
        missingId: {
            id = R.id.medalExpireStatusTxt;
            TextView medalExpireStatusTxt = ViewBindings.findChildViewById(rootView, id);
            if (medalExpireStatusTxt == null) {
                break missingId;
            }

            id = R.id.medalIconIv;
            SVGAImageView medalIconIv = ViewBindings.findChildViewById(rootView, id);
            if (medalIconIv == null) {
                break missingId;
            }

            id = R.id.medalNameTxt;
            TextView medalNameTxt = ViewBindings.findChildViewById(rootView, id);
            if (medalNameTxt == null) {
                break missingId;
            }

            id = R.id.medalUseIv;
            NetImageView medalUseIv = ViewBindings.findChildViewById(rootView, id);
            if (medalUseIv == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the root cast here throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new MedalWallBinding((ConstraintLayout) rootView, medalExpireStatusTxt,
                    medalIconIv, medalNameTxt, medalUseIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
