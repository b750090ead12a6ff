/*
 * Wraps the inflated dialog_medal_hint layout and holds its root plus four required children:
 * cancel, header and question icons and the view with id medalHintLine. Both inflate overloads
 * funnel into bind. bind looks the children up in the order cancel, header, line, question and
 * constructs the binding only when all four are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for R.layout.dialog_medal_hint
 */
public final class MedalHintDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView medalCancelIcon;

    @NonNull
    public final ImageView medalHeaderIcon;

    @NonNull
    public final View medalHintLine;

    @NonNull
    public final ImageView medalQuestionIcon;

    public MedalHintDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView medalCancelIcon, @NonNull ImageView medalHeaderIcon,
            @NonNull View medalHintLine, @NonNull ImageView medalQuestionIcon) {
        this.rootView = rootView;
        this.medalCancelIcon = medalCancelIcon;
        this.medalHeaderIcon = medalHeaderIcon;
        this.medalHintLine = medalHintLine;
        this.medalQuestionIcon = medalQuestionIcon;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Returns the same object as getRoot, already typed as ConstraintLayout so callers need no
        // cast.
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MedalHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MedalHintDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding to parent afterwards means bind always
        // receives the layout's root, whether or not it gets attached.
        View root = inflater.inflate(R.layout.dialog_medal_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MedalHintDialogBinding bind(@NonNull View rootView) {
        // A missing child leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.medalCancelIv;
            ImageView medalCancelIcon = ViewBindings.findChildViewById(rootView, id);
            if (medalCancelIcon == null) {
                break missingId;
            }

            id = R.id.medalHintHeaderIv;
            ImageView medalHeaderIcon = ViewBindings.findChildViewById(rootView, id);
            if (medalHeaderIcon == null) {
                break missingId;
            }

            id = R.id.medalHintLine;
            View medalHintLine = ViewBindings.findChildViewById(rootView, id);
            if (medalHintLine == null) {
                break missingId;
            }

            id = R.id.medalQuestionIv;
            ImageView medalQuestionIcon = ViewBindings.findChildViewById(rootView, id);
            if (medalQuestionIcon == null) {
                break missingId;
            }

            return new MedalHintDialogBinding((ConstraintLayout) rootView, medalCancelIcon,
                    medalHeaderIcon, medalHintLine, medalQuestionIcon);
        }
        // id is reassigned before each lookup, so a layout missing both medalHintLine and
        // medalQuestionIv reports only medalHintLine, the earlier of the two. Once one child is
        // absent, the later ones are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
