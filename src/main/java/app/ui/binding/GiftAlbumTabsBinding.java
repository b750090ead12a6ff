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

import cn.lannenia.sweet.R;

import com.lannenia.work.view.gradient.GradientDazzlingTextView;

/**
 * Binding for indicator_hide_gift_album_tabs. rootLayout and contentLayout are both the root view
 * passed to bind.
 */
public final class GiftAlbumTabsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final GradientDazzlingTextView gradientText;

    @NonNull
    public final TextView tabNameText;

    /**
     * Inflates <code>indicator_hide_gift_album_tabs</code> without a parent.
     *
     * @param inflater {@link LayoutInflater}
     *        used to inflate the resource file.
     * @return {@link GiftAlbumTabsBinding}
     *         that wraps the inflated view.
     */
    @NonNull
    public static GiftAlbumTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates <code>indicator_hide_gift_album_tabs</code>.
     *
     * @param inflater {@link LayoutInflater}
     *        used to inflate the resource file.
     * @param parent {@link ViewGroup}
     *        the inflated view may be attached to.
     *        This value may be {@code null}.
     * @param attachToParent If {@code true},
     *        the inflated view is added to {@code parent}.
     * @return {@link GiftAlbumTabsBinding}
     *         that wraps the inflated view.
     */
    @NonNull
    public static GiftAlbumTabsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view manually, so the returned root is
        // the layout's own view, not parent.
        final View root = inflater.inflate(
                R.layout.indicator_hide_gift_album_tabs, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the child views of an already inflated layout.
     *
     * @param view root view of the layout.
     * @return binding that wraps the view and its children.
     * @throws NullPointerException if a required child view is missing.
     */
    @NonNull
    public static GiftAlbumTabsBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // Here the cast comes first, so a root that is not a ConstraintLayout fails with
            // ClassCastException before any child is searched.
            ConstraintLayout contentLayout = (ConstraintLayout) view;

            // This ID comes from the cn.lannenia.im R class, not the app's own. The lookup succeeds
            // only if the inflated layout uses that resource ID.
            id = cn.lannenia.im.R.id.gradientDazzlingTxt;
            GradientDazzlingTextView gradientText = ViewBindings.findChildViewById(view, id);
            if (gradientText == null) {
                break missingId;
            }

            id = R.id.tabNameTv;
            TextView tabNameText = ViewBindings.findChildViewById(view, id);
            if (tabNameText == null) {
                break missingId;
            }

            return new GiftAlbumTabsBinding((ConstraintLayout) view,
                    contentLayout,
                    gradientText,
                    tabNameText);
        }
        // id holds the ID of the first child not found, so the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public GiftAlbumTabsBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull ConstraintLayout contentLayout,
                                @NonNull GradientDazzlingTextView gradientText,
                                @NonNull TextView tabNameText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.gradientText = gradientText;
        this.tabNameText = tabNameText;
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
}
