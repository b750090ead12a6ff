/*
 * Binds the pet task panel layout, giving typed fields for its progress bar views, task list, hint
 * texts, title images and model sections. inflate builds the layout and passes the root to bind.
 * bind resolves seventeen child ids in field order and returns a binding only when each one is
 * found; otherwise it throws, naming the first missing id. All fields point into the one inflated
 * tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class PetTaskV2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Declared as RoundedImageView; if a view of another class has this id, bind fails with
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final RoundedImageView currentProgressView;

    @NonNull
    public final ConstraintLayout petAdoptLayout;

    @NonNull
    public final TextView petElseHintTv;

    @NonNull
    public final LinearLayout petElseModelLayout;

    @NonNull
    public final TextView petElseTitleTv;

    @NonNull
    public final ImageView petFragmentIv;

    @NonNull
    public final TextView petTaskBottomHintTv;

    @NonNull
    public final TextView petTaskHintTv;

    @NonNull
    public final LinearLayout petTaskModelLayout;

    @NonNull
    public final TextView petTaskProgressHintTv;

    /**
     * This class sets no adapter or layout manager on the list; it only hands out the view.
     */
    @NonNull
    public final RecyclerView petTaskRv;

    @NonNull
    public final RoundedImageView petTaskTitleIv;

    @NonNull
    public final ImageView petTaskTriangleIv;

    @NonNull
    public final TextView petVipTv;

    /**
     * progressbarBgView and remainProgressView are plain View fields, so only View methods can be
     * used on them without a cast.
     */
    @NonNull
    public final View progressbarBgView;

    @NonNull
    public final View remainProgressView;

    @NonNull
    public final RoundedImageView topBgIv;

    @NonNull
    public static PetTaskV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PetTaskV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root, while addView does the attaching so the
        // return value is the root itself; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_pet_v2_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes the eighteen views in the order bind passes them; several parameters share a type, so
     * swapping two of them still compiles but mixes up the fields.
     */
    public PetTaskV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView currentProgressView,
            @NonNull ConstraintLayout petAdoptLayout, @NonNull TextView petElseHintTv,
            @NonNull LinearLayout petElseModelLayout, @NonNull TextView petElseTitleTv,
            @NonNull ImageView petFragmentIv, @NonNull TextView petTaskBottomHintTv,
            @NonNull TextView petTaskHintTv, @NonNull LinearLayout petTaskModelLayout,
            @NonNull TextView petTaskProgressHintTv, @NonNull RecyclerView petTaskRv,
            @NonNull RoundedImageView petTaskTitleIv, @NonNull ImageView petTaskTriangleIv,
            @NonNull TextView petVipTv, @NonNull View progressbarBgView,
            @NonNull View remainProgressView, @NonNull RoundedImageView topBgIv) {
        this.rootView = rootView;
        this.currentProgressView = currentProgressView;
        this.petAdoptLayout = petAdoptLayout;
        this.petElseHintTv = petElseHintTv;
        this.petElseModelLayout = petElseModelLayout;
        this.petElseTitleTv = petElseTitleTv;
        this.petFragmentIv = petFragmentIv;
        this.petTaskBottomHintTv = petTaskBottomHintTv;
        this.petTaskHintTv = petTaskHintTv;
        this.petTaskModelLayout = petTaskModelLayout;
        this.petTaskProgressHintTv = petTaskProgressHintTv;
        this.petTaskRv = petTaskRv;
        this.petTaskTitleIv = petTaskTitleIv;
        this.petTaskTriangleIv = petTaskTriangleIv;
        this.petVipTv = petVipTv;
        this.progressbarBgView = progressbarBgView;
        this.remainProgressView = remainProgressView;
        this.topBgIv = topBgIv;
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
    public static PetTaskV2Binding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a failed lookup reports that id.
        int id;
        // Each step writes id, searches the children and leaves the block on null. Example: if the
        // first eleven lookups succeed and petTaskTitleIv is missing, id was last set to
        // R.id.petTaskTitleIv and that name appears in the exception.
        missingId: {
            id = R.id.currentProgressV;
            RoundedImageView currentProgressView = ViewBindings.findChildViewById(rootView, id);
            if (currentProgressView == null) {
                break missingId;
            }

            id = R.id.petAdoptCl;
            ConstraintLayout petAdoptLayout = ViewBindings.findChildViewById(rootView, id);
            if (petAdoptLayout == null) {
                break missingId;
            }

            id = R.id.petElseHintTv;
            TextView petElseHintTv = ViewBindings.findChildViewById(rootView, id);
            if (petElseHintTv == null) {
                break missingId;
            }

            id = R.id.petElseModelLl;
            LinearLayout petElseModelLayout = ViewBindings.findChildViewById(rootView, id);
            if (petElseModelLayout == null) {
                break missingId;
            }

            // The field is petElseTitleTv but the id read is petElseTitlev; the id has to match
            // the layout as written.
            id = R.id.petElseTitlev;
            TextView petElseTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (petElseTitleTv == null) {
                break missingId;
            }

            id = R.id.petFragmentIv;
            ImageView petFragmentIv = ViewBindings.findChildViewById(rootView, id);
            if (petFragmentIv == null) {
                break missingId;
            }

            id = R.id.petTaskBottomHintTv;
            TextView petTaskBottomHintTv = ViewBindings.findChildViewById(rootView, id);
            if (petTaskBottomHintTv == null) {
                break missingId;
            }

            id = R.id.petTaskHintTv;
            TextView petTaskHintTv = ViewBindings.findChildViewById(rootView, id);
            if (petTaskHintTv == null) {
                break missingId;
            }

            id = R.id.petTaskModelLl;
            LinearLayout petTaskModelLayout = ViewBindings.findChildViewById(rootView, id);
            if (petTaskModelLayout == null) {
                break missingId;
            }

            id = R.id.petTaskProgressHintTv;
            TextView petTaskProgressHintTv = ViewBindings.findChildViewById(rootView, id);
            if (petTaskProgressHintTv == null) {
                break missingId;
            }

            id = R.id.petTaskRv;
            RecyclerView petTaskRv = ViewBindings.findChildViewById(rootView, id);
            if (petTaskRv == null) {
                break missingId;
            }

            id = R.id.petTaskTitleIv;
            RoundedImageView petTaskTitleIv = ViewBindings.findChildViewById(rootView, id);
            if (petTaskTitleIv == null) {
                break missingId;
            }

            // The field petTaskTriangleIv is read from the id petTaskTriangle.
            id = R.id.petTaskTriangle;
            ImageView petTaskTriangleIv = ViewBindings.findChildViewById(rootView, id);
            if (petTaskTriangleIv == null) {
                break missingId;
            }

            id = R.id.petVipTv;
            TextView petVipTv = ViewBindings.findChildViewById(rootView, id);
            if (petVipTv == null) {
                break missingId;
            }

            id = R.id.progressbarBgView;
            View progressbarBgView = ViewBindings.findChildViewById(rootView, id);
            if (progressbarBgView == null) {
                break missingId;
            }

            id = R.id.remainProgressV;
            View remainProgressView = ViewBindings.findChildViewById(rootView, id);
            if (remainProgressView == null) {
                break missingId;
            }

            id = R.id.topBgIv;
            RoundedImageView topBgIv = ViewBindings.findChildViewById(rootView, id);
            if (topBgIv == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed; the root cast here throws
            // ClassCastException if the layout's top element is another type.
            return new PetTaskV2Binding((ConstraintLayout) rootView, currentProgressView,
                    petAdoptLayout, petElseHintTv, petElseModelLayout, petElseTitleTv,
                    petFragmentIv, petTaskBottomHintTv, petTaskHintTv, petTaskModelLayout,
                    petTaskProgressHintTv, petTaskRv, petTaskTitleIv, petTaskTriangleIv,
                    petVipTv, progressbarBgView, remainProgressView, topBgIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
