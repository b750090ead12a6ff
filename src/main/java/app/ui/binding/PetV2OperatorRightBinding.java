/*
 * Binds layout pet_v2_view_operator_right. inflate builds the tree, and bind casts the root to
 * LinearLayout. bind then requires two children, petV2ModifyIv and petV2TaskIv, before building
 * the holder. If either cannot be found, an exception names that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class PetV2OperatorRightBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Same object as rootView; bind produces it by casting the root rather than by an ID lookup.
     */
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final ImageView modifyIcon;

    @NonNull
    public final RoundedImageView taskIcon;

    public PetV2OperatorRightBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerLayout, @NonNull ImageView modifyIcon,
            @NonNull RoundedImageView taskIcon) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.modifyIcon = modifyIcon;
        this.taskIcon = taskIcon;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PetV2OperatorRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PetV2OperatorRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pet_v2_view_operator_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PetV2OperatorRightBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when both children exist.
        LinearLayout containerLayout = (LinearLayout) rootView;

        int id;
        missingId: {
            id = R.id.petV2ModifyIv;
            // The generic lookup is cast to the declared type on assignment, so a view with this
            // ID of another class fails here rather than yielding null.
            ImageView modifyIcon = ViewBindings.findChildViewById(rootView, id);
            if (modifyIcon == null) {
                break missingId;
            }

            id = R.id.petV2TaskIv;
            RoundedImageView taskIcon = ViewBindings.findChildViewById(rootView, id);
            if (taskIcon == null) {
                break missingId;
            }

            return new PetV2OperatorRightBinding((LinearLayout) rootView, containerLayout,
                    modifyIcon, taskIcon);
        }
        // id holds whichever of the two IDs was assigned last before the break. For example, it is
        // R.id.petV2TaskIv when the modify icon was found but the task icon was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
