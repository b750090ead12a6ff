/*
 * Binds indicator_second_title_parent_female: a ConstraintLayout root with an ImageView bottom
 * line and a GradientDazzlingTextView title. inflate builds the layout and hands it to bind, which
 * resolves both children by id and throws if either is absent.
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

import com.lannenia.work.view.gradient.GradientDazzlingTextView;

/**
 * ViewBinding for `indicator_second_title_parent_female.xml`.
 */
public final class SecondTitleFemaleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView bottomLine;

    /**
     * Declared as GradientDazzlingTextView, so the view with indicatorSecondTitleFemale must be of
     * that class or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final GradientDazzlingTextView titleText;

    @NonNull
    public static SecondTitleFemaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SecondTitleFemaleBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflated unattached so bind receives the ConstraintLayout root; with attachToRoot true
        // the inflater would return parent and the cast in bind would target the wrong view.
        View view = inflater.inflate(R.layout.indicator_second_title_parent_female, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SecondTitleFemaleBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The bottom line is checked first; if it is present but the title is missing, id
            // moves on to indicatorSecondTitleFemale and that is the name reported.
            id = R.id.indicatorSecondBottomLineFemale;
            ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }
            id = R.id.indicatorSecondTitleFemale;
            GradientDazzlingTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Cast only after both lookups succeed, so a missing child is reported ahead of a
            // wrong root type.
            return new SecondTitleFemaleBinding((ConstraintLayout) rootView, bottomLine, titleText);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    public SecondTitleFemaleBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ImageView bottomLine,
                                    @NonNull GradientDazzlingTextView titleText) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
