/*
 * Binds the progress views of the dialog_h5_offline_download layout, whose root is a LinearLayout
 * rather than a ConstraintLayout. The inflate overloads build the tree and pass its root to bind.
 * bind looks up the frame container, the CircularProgressView, and two text views in order, and
 * throws with the name of the first missing id. Callers then update progress through the returned
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.CircularProgressView;
import cn.lannenia.sweet.R;

public final class DialogH5OfflineDownloadBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout progressContainer;
    @NonNull
    public final CircularProgressView progressView;
    @NonNull
    public final TextView tvProgressMessage;
    @NonNull
    public final TypeFontTextView tvProgressPercent;
    /**
     * Stores the references as given; bind is the route that ensures none is missing.
     */
    public DialogH5OfflineDownloadBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout progressContainer, @NonNull CircularProgressView progressView,
            @NonNull TextView tvProgressMessage, @NonNull TypeFontTextView tvProgressPercent) {
        this.rootView = rootView;
        this.progressContainer = progressContainer;
        this.progressView = progressView;
        this.tvProgressMessage = tvProgressMessage;
        this.tvProgressPercent = tvProgressPercent;
    }
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
    @NonNull
    public static DialogH5OfflineDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root's layout_ attributes are not applied until the caller
        // adds it with its own params.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static DialogH5OfflineDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the layout root; the parent argument only
        // supplies layout params.
        View root = inflater.inflate(R.layout.dialog_h5_offline_download, parent, false);
        // A null parent with attachToParent set to true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogH5OfflineDownloadBinding bind(@NonNull View rootView) {
        // Tracks the id being checked, so a failed lookup reports that id; lookups after the first
        // failure are never made.
        int id;
        missingId: {
            id = R.id.progress_container;
            FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }
            id = R.id.progress_view;
            CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            id = R.id.tv_progress_message;
            TextView tvProgressMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressMessage == null) {
                break missingId;
            }
            id = R.id.tv_progress_percent;
            // The percent text must be a TypeFontTextView in the layout, or the assignment fails
            // with a ClassCastException.
            TypeFontTextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressPercent == null) {
                break missingId;
            }
            // A root that is not a LinearLayout fails this cast.
            return new DialogH5OfflineDownloadBinding((LinearLayout) rootView, progressContainer,
                    progressView, tvProgressMessage, tvProgressPercent);
        }
        // Resolves the failing id to its name so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
