/*
 * Binds fragment_user_profile_sing_form: a LinearLayout root holding an icon, two text views, a
 * ConstraintLayout content area, a RecyclerView, a FrameLayout container and a plain View. inflate
 * builds the layout and passes the result to bind, which looks up the seven children by id in a
 * fixed order. The first lookup that returns null ends the search and becomes a
 * NullPointerException naming that id; otherwise the constructor stores every view in a final
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for `fragment_user_profile_sing_form.xml`.
 */
public final class UserProfileSingFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView clickSingIcon;

    @NonNull
    public final TextView singEditText;

    @NonNull
    public final ConstraintLayout singFormContent;

    /**
     * Only referenced here; nothing in this class sets its adapter or layout manager.
     */
    @NonNull
    public final RecyclerView singFormList;

    @NonNull
    public final FrameLayout singListContainer;

    @NonNull
    public final TextView singTitleText;

    /**
     * Bound from the id named view and typed as plain View, so any view class under that id is
     * accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public static UserProfileSingFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileSingFormBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToRoot is false so the returned view is the LinearLayout root that bind casts;
        // with true the inflater would return parent and bind would search the wrong tree.
        View view = inflater.inflate(R.layout.fragment_user_profile_sing_form, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static UserProfileSingFormBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so that, after a break out of the labeled block, it
        // still holds the id that failed.
        int id;
        missingId:
        {
            id = R.id.click_sing_iv;
            ImageView clickSingIcon = ViewBindings.findChildViewById(rootView, id);
            if (clickSingIcon == null) {
                break missingId;
            }
            id = R.id.sing_edit_tv;
            TextView singEditText = ViewBindings.findChildViewById(rootView, id);
            if (singEditText == null) {
                break missingId;
            }
            // Example: if click_sing_iv and sing_edit_tv are found but singFormContentCl is not,
            // id stays singFormContentCl and the four later ids are never searched.
            id = R.id.singFormContentCl;
            ConstraintLayout singFormContent = ViewBindings.findChildViewById(rootView, id);
            if (singFormContent == null) {
                break missingId;
            }
            id = R.id.singFormRv;
            RecyclerView singFormList = ViewBindings.findChildViewById(rootView, id);
            if (singFormList == null) {
                break missingId;
            }
            id = R.id.singListFl;
            FrameLayout singListContainer = ViewBindings.findChildViewById(rootView, id);
            if (singListContainer == null) {
                break missingId;
            }
            id = R.id.sing_title_tv;
            TextView singTitleText = ViewBindings.findChildViewById(rootView, id);
            if (singTitleText == null) {
                break missingId;
            }
            id = R.id.view;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The root is cast only once all seven children are found; a root of a type other than
            // LinearLayout throws ClassCastException here.
            return new UserProfileSingFormBinding(
                    (LinearLayout) rootView,
                    clickSingIcon,
                    singEditText,
                    singFormContent,
                    singFormList,
                    singListContainer,
                    singTitleText,
                    divider
            );
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    public UserProfileSingFormBinding(@NonNull LinearLayout rootView,
                                      @NonNull ImageView clickSingIcon,
                                      @NonNull TextView singEditText,
                                      @NonNull ConstraintLayout singFormContent,
                                      @NonNull RecyclerView singFormList,
                                      @NonNull FrameLayout singListContainer,
                                      @NonNull TextView singTitleText,
                                      @NonNull View divider) {
        this.rootView = rootView;
        this.clickSingIcon = clickSingIcon;
        this.singEditText = singEditText;
        this.singFormContent = singFormContent;
        this.singFormList = singFormList;
        this.singListContainer = singListContainer;
        this.singTitleText = singTitleText;
        this.divider = divider;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
