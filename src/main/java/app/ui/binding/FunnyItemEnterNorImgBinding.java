/*
 * Wraps the funny_item_enter_nor_img layout in a typed holder of its root ConstraintLayout, a
 * RoundedImageView and a TextView. The inflate overloads build the tree and delegate to bind. bind
 * looks up the image and the text by id and throws naming the first missing one. The
 * itemEnterLayout field is not looked up; it is the root itself.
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

public final class FunnyItemEnterNorImgBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView itemEnterIv;

    /**
     * When built through bind this is always the same object as rootView; only a direct
     * constructor call can make them differ.
     */
    @NonNull
    public final ConstraintLayout itemEnterLayout;

    @NonNull
    public final TextView itemEnterText;

    @NonNull
    public static FunnyItemEnterNorImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it. The
     * inflater gets parent only for layout params.
     */
    @NonNull
    public static FunnyItemEnterNorImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.funny_item_enter_nor_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FunnyItemEnterNorImgBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.itemEnterIv;
            RoundedImageView itemEnterIv = ViewBindings.findChildViewById(rootView, id);
            if (itemEnterIv == null) {
                break missingId;
            }

            // The root is reused rather than searched for. This step can therefore fail only
            // through the cast, with ClassCastException, never through the missing-id path.
            ConstraintLayout itemEnterLayout = (ConstraintLayout) rootView;

            id = R.id.itemEnterText;
            TextView itemEnterText = ViewBindings.findChildViewById(rootView, id);
            if (itemEnterText == null) {
                break missingId;
            }

            return new FunnyItemEnterNorImgBinding((ConstraintLayout) rootView, itemEnterIv,
                    itemEnterLayout, itemEnterText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public FunnyItemEnterNorImgBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView itemEnterIv, @NonNull ConstraintLayout itemEnterLayout,
            @NonNull TextView itemEnterText) {
        this.rootView = rootView;
        this.itemEnterIv = itemEnterIv;
        this.itemEnterLayout = itemEnterLayout;
        this.itemEnterText = itemEnterText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
