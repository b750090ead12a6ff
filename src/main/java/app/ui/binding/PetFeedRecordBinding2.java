/*
 * Binds the item_pet_feed_record layout to four typed child views plus its ConstraintLayout root.
 * inflate creates the tree and passes the root to bind, which looks up the children in order. bind
 * calls the constructor only when all four are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class PetFeedRecordBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView experienceText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    /**
     * Assigns the views as given; bind is the path that checks each one is present.
     */
    public PetFeedRecordBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView experienceText, @NonNull TextView nameText,
            @NonNull TextView timeText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.experienceText = experienceText;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    /**
     * Returns the same root as getRoot, typed as ConstraintLayout.
     */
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
    public static PetFeedRecordBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PetFeedRecordBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching separately keeps the returned
        // view the new root. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_pet_feed_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PetFeedRecordBinding2 bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, on a break, it still names the view that was not
        // found.
        missingId: {
            id = R.id.iv;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tv_experience;
            // The found view is cast to the declared type on assignment, so a view of another
            // class under this id throws ClassCastException rather than reaching the break.
            TextView experienceText = ViewBindings.findChildViewById(rootView, id);
            if (experienceText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // This id is taken from cn.lannenia.im.R rather than the app's R. The lookup matches only
            // if the layout's view carries that same id value.
            id = cn.lannenia.im.R.id.tv_time;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            return new PetFeedRecordBinding2((ConstraintLayout) rootView, iconImage, experienceText,
                nameText, timeText);
        }
        // getResourceName gives the package:type/name form of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
