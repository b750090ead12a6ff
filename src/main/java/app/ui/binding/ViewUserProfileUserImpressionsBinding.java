/*
 * Builds a typed holder for the view_user_profile_user_impressions view tree: a root
 * ConstraintLayout holding a LinearLayout, a progress TextView, a HorizontalScrollView and a
 * TypeFontTextView. Both inflate overloads inflate that layout and give its root to bind. bind
 * looks up four children in a fixed order and casts the root partway through. It builds the
 * binding only when all lookups succeed, otherwise throwing with the first missing id. rootLayout
 * and contentLayout end up as the same object, so either field reaches the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class ViewUserProfileUserImpressionsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found under userImpressionsLl. The binding adds no children to it, so code filling the
     * impressions must do so itself.
     */
    @NonNull
    public final LinearLayout impressionsLayout;

    @NonNull
    public final TextView progressText;

    /**
     * This is not looked up by id. bind passes the cast root here and as rootLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Found under userImpressionsSv. It is a separate view from impressionsLayout, and the binding
     * does not nest one in the other.
     */
    @NonNull
    public final HorizontalScrollView impressionsScroll;

    @NonNull
    public final TypeFontTextView titleText;

    /**
     * Assigns the six references as given. bind passes the same root for both rootLayout and
     * contentLayout.
     */
    public ViewUserProfileUserImpressionsBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout impressionsLayout, @NonNull TextView progressText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull HorizontalScrollView impressionsScroll,
            @NonNull TypeFontTextView titleText) {
        this.rootLayout = rootLayout;
        this.impressionsLayout = impressionsLayout;
        this.progressText = progressText;
        this.contentLayout = contentLayout;
        this.impressionsScroll = impressionsScroll;
        this.titleText = titleText;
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
    public static ViewUserProfileUserImpressionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserProfileUserImpressionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the layout root that bind casts, while parent, when given, supplies layout
        // params. Attaching is done separately.
        View view = inflater.inflate(R.layout.view_user_profile_user_impressions, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewUserProfileUserImpressionsBinding bind(@NonNull View rootView) {
        int id;
        // Left with the id of the first child view that could not be found.
        missingId: {
            // The impressions layout and the progress text are checked before the root cast, so a
            // missing one is reported even when the root's type is also wrong.
            id = R.id.userImpressionsLl;
            LinearLayout impressionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (impressionsLayout == null) {
                break missingId;
            }
            id = R.id.userImpressionsProgressTxt;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }
            // The root view is also the content layout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            // Because the cast above runs first, a root that is not a ConstraintLayout fails with
            // ClassCastException before this lookup and the title lookup are tried.
            id = R.id.userImpressionsSv;
            HorizontalScrollView impressionsScroll = ViewBindings.findChildViewById(rootView, id);
            if (impressionsScroll == null) {
                break missingId;
            }
            id = R.id.userImpressionsTitleTxt;
            TypeFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Passing contentLayout twice makes rootLayout and contentLayout refer to the same
            // view.
            return new ViewUserProfileUserImpressionsBinding(contentLayout, impressionsLayout, progressText, contentLayout, impressionsScroll, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // If userImpressionsSv is missing, for example, id holds that id and the message ends with
        // its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
