/*
 * Binds the eight child views of the dialog_costume_show layout under a ConstraintLayout root,
 * including a LinearLayout info group and a CommonNetImageView. Callers either inflate the layout
 * through an inflate overload, which forwards the new root to bind, or call bind on a tree they
 * already have. bind resolves each id in a fixed order and throws, naming the first one that is
 * missing, so a returned instance always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class DialogCostumeShowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RoundedImageView bgViewIv;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final LinearLayout costumeInfoLl;
    @NonNull
    public final RoundedImageView costumeLeveIv;
    @NonNull
    public final TextView costumeNameTv;
    @NonNull
    public final TextView costumeTimeTv;
    @NonNull
    public final CommonNetImageView costumeUserAnimationIv;
    @NonNull
    public final TextView costumeWearTv;
    /**
     * Assigns the references directly; it does not check them, so instances built here rather than
     * through bind are only as complete as their arguments.
     */
    public DialogCostumeShowBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView bgViewIv,
            @NonNull ImageView closeIv, @NonNull LinearLayout costumeInfoLl,
            @NonNull RoundedImageView costumeLeveIv, @NonNull TextView costumeNameTv,
            @NonNull TextView costumeTimeTv, @NonNull CommonNetImageView costumeUserAnimationIv,
            @NonNull TextView costumeWearTv) {
        this.rootView = rootView;
        this.bgViewIv = bgViewIv;
        this.closeIv = closeIv;
        this.costumeInfoLl = costumeInfoLl;
        this.costumeLeveIv = costumeLeveIv;
        this.costumeNameTv = costumeNameTv;
        this.costumeTimeTv = costumeTimeTv;
        this.costumeUserAnimationIv = costumeUserAnimationIv;
        this.costumeWearTv = costumeWearTv;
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
    @NonNull
    public static DialogCostumeShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes are not resolved; whoever attaches
        // the root has to provide layout params.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static DialogCostumeShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; passing false keeps the return
        // value as the inflated root that bind expects.
        View root = inflater.inflate(R.layout.dialog_costume_show, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCostumeShowBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so it always holds the id that caused a break.
        int id;
        // Any break skips the return and falls through to the throw; reaching the return means all
        // eight ids were found.
        missingId: {
            id = R.id.bgViewIv;
            // findChildViewById looks through the root's children and their subtrees, never
            // matching the root itself; a view whose class differs from the declared type fails at
            // the assignment.
            RoundedImageView bgViewIv = ViewBindings.findChildViewById(rootView, id);
            if (bgViewIv == null) {
                break missingId;
            }
            id = R.id.closeIv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }
            id = R.id.costumeInfoLl;
            LinearLayout costumeInfoLl = ViewBindings.findChildViewById(rootView, id);
            if (costumeInfoLl == null) {
                break missingId;
            }
            id = R.id.costumeLeveIv;
            RoundedImageView costumeLeveIv = ViewBindings.findChildViewById(rootView, id);
            if (costumeLeveIv == null) {
                break missingId;
            }
            id = R.id.costumeNameTv;
            TextView costumeNameTv = ViewBindings.findChildViewById(rootView, id);
            if (costumeNameTv == null) {
                break missingId;
            }
            id = R.id.costumeTimeTv;
            TextView costumeTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (costumeTimeTv == null) {
                break missingId;
            }
            id = R.id.costumeUserAnimationIv;
            // The declared type must match the view's class in the layout, or the assignment fails
            // with a ClassCastException.
            CommonNetImageView costumeUserAnimationIv = ViewBindings.findChildViewById(rootView, id);
            if (costumeUserAnimationIv == null) {
                break missingId;
            }
            id = R.id.costumeWearTv;
            TextView costumeWearTv = ViewBindings.findChildViewById(rootView, id);
            if (costumeWearTv == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout for this cast to succeed.
            return new DialogCostumeShowBinding((ConstraintLayout) rootView, bgViewIv, closeIv,
                    costumeInfoLl, costumeLeveIv, costumeNameTv, costumeTimeTv,
                    costumeUserAnimationIv, costumeWearTv);
        }
        // Looks up the resource name of the last id tried, which is the one that was missing, so
        // the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
