/*
 * Binds the include_fragment_home layout, a ConstraintLayout root with five NetImageView children
 * whose ids are icon0 through icon4. inflate creates the tree and calls bind. bind finds each icon
 * in index order and builds the binding only when all five exist; otherwise it throws with the
 * name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class IncludeFragmentHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetImageView iconView0;

    @NonNull
    public final NetImageView iconView1;

    @NonNull
    public final NetImageView iconView2;

    @NonNull
    public final NetImageView iconView3;

    @NonNull
    public final NetImageView iconView4;

    /**
     * Icons are passed in index order, so iconView0 always receives the view with id icon0, and so
     * on up to icon4.
     */
    public IncludeFragmentHomeBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull NetImageView iconView0, @NonNull NetImageView iconView1,
            @NonNull NetImageView iconView2, @NonNull NetImageView iconView3,
            @NonNull NetImageView iconView4) {
        this.rootLayout = rootLayout;
        this.iconView0 = iconView0;
        this.iconView1 = iconView1;
        this.iconView2 = iconView2;
        this.iconView3 = iconView3;
        this.iconView4 = iconView4;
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
    public static IncludeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the returned root has no layout params until a caller
        // adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so that the add below is done only on request;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.include_fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeFragmentHomeBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out of the block with the id of the missing view.
        int id;
        // id is set before each lookup and the block is left on the first null, so afterwards id
        // is the first icon missing in order 0 to 4. If only icon3 were absent, icons 0 to 2 are
        // found, id becomes R.id.icon3, and icon4 is never checked.
        missingId: {
            id = R.id.icon0;
            NetImageView iconView0 = ViewBindings.findChildViewById(rootView, id);
            if (iconView0 == null) {
                break missingId;
            }

            id = R.id.icon1;
            NetImageView iconView1 = ViewBindings.findChildViewById(rootView, id);
            if (iconView1 == null) {
                break missingId;
            }

            id = R.id.icon2;
            NetImageView iconView2 = ViewBindings.findChildViewById(rootView, id);
            if (iconView2 == null) {
                break missingId;
            }

            id = R.id.icon3;
            NetImageView iconView3 = ViewBindings.findChildViewById(rootView, id);
            if (iconView3 == null) {
                break missingId;
            }

            id = R.id.icon4;
            NetImageView iconView4 = ViewBindings.findChildViewById(rootView, id);
            if (iconView4 == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view passed in is not a
            // ConstraintLayout.
            return new IncludeFragmentHomeBinding((ConstraintLayout) rootView, iconView0, iconView1,
                    iconView2, iconView3, iconView4);
        }
        // Converts the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
