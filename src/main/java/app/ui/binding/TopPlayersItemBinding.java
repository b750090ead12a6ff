/*
 * Binds a ranking list item with an avatar and a rank text in a ConstraintLayout. inflate builds
 * the layout and hands its root to bind, which looks up the two children by id and uses the root
 * itself as itemLayout.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class TopPlayersItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView avatarIv;

    /**
     * Same object as rootView; both fields refer to the top element.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TypeFontTextView rankingTv;

    @NonNull
    public static TopPlayersItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopPlayersItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and then added, so the return value is the item root; a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_item_top_players, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public TopPlayersItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView avatarIv, @NonNull ConstraintLayout itemLayout,
            @NonNull TypeFontTextView rankingTv) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.itemLayout = itemLayout;
        this.rankingTv = rankingTv;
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
    public static TopPlayersItemBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a failed lookup reports that id.
        int id;
        // If avatar_iv is missing, the error names it and the later lookup never runs.
        missingId: {
            id = R.id.avatar_iv;
            RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            // No lookup here: itemLayout is the root, and findChildViewById searches only beneath
            // the root, so the root is cast directly. This cast throws ClassCastException before
            // the ranking_tv lookup if the top element is not a ConstraintLayout.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            id = R.id.ranking_tv;
            TypeFontTextView rankingTv = ViewBindings.findChildViewById(rootView, id);
            if (rankingTv == null) {
                break missingId;
            }

            return new TopPlayersItemBinding((ConstraintLayout) rootView, avatarIv, itemLayout,
                    rankingTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
