/*
 * Binds the voice_room_smooth_dialog_content layout, whose root is a ScrollView holding an actions
 * frame, a body layout and three text views. inflate builds the tree and calls bind. bind finds
 * the five children in a fixed order and builds the binding only when all are present. Otherwise
 * it throws with the id of the first view it did not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LantaRenSmoothDialogContentBinding implements ViewBinding {
    /**
     * Root of the tree; getRoot and getRootScroll return this same object.
     */
    @NonNull
    public final ScrollView rootScroll;

    @NonNull
    public final FrameLayout actionsFrame;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final TextView instructionsText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    public LantaRenSmoothDialogContentBinding(@NonNull ScrollView rootScroll,
            @NonNull FrameLayout actionsFrame, @NonNull LinearLayout bodyLayout,
            @NonNull TextView instructionsText, @NonNull TextView messageText,
            @NonNull TextView titleText) {
        this.rootScroll = rootScroll;
        this.actionsFrame = actionsFrame;
        this.bodyLayout = bodyLayout;
        this.instructionsText = instructionsText;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @NonNull
    public ScrollView getRootScroll() {
        return rootScroll;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootScroll;
    }

    @NonNull
    public static LantaRenSmoothDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root has no layout params until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LantaRenSmoothDialogContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds on request; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.voice_room_smooth_dialog_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LantaRenSmoothDialogContentBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out of the block with the id of the missing view.
        int id;
        // Lookups run in the order actions, body, instructions, message, title, and id is set
        // before each one. If the body layout is missing, id stays lantaRenSmoothBodyLl at the
        // break, and the three text views are never searched.
        missingId: {
            id = R.id.lantaRenSmoothActionsFl;
            FrameLayout actionsFrame = ViewBindings.findChildViewById(rootView, id);
            if (actionsFrame == null) {
                break missingId;
            }

            id = R.id.lantaRenSmoothBodyLl;
            LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.lantaRenSmoothInstructionsTxt;
            TextView instructionsText = ViewBindings.findChildViewById(rootView, id);
            if (instructionsText == null) {
                break missingId;
            }

            id = R.id.lantaRenSmoothMessageTxt;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.lantaRenSmoothTitleTxt;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only with all five children found; the cast throws ClassCastException if
            // rootView is not a ScrollView.
            return new LantaRenSmoothDialogContentBinding((ScrollView) rootView, actionsFrame,
                    bodyLayout, instructionsText, messageText, titleText);
        }
        // Resolves the failing id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
