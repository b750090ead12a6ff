/*
 * Collects a picker session's options in one SelectionSpec, through validating setters that return
 * this for chaining, then launches the picker activity. forResult either starts it from the
 * builder's fragment, if one is set, or from its activity, or hands the intent to an
 * ActivityResultLauncher; both variants return quietly when the builder has no activity.
 */
package matisse.picker;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

import matisse.entity.SelectionSpec;

/**
 * Builds one picker session for a {@link MatisseBuilder}'s activity or fragment and opens the
 * picker screen, whose result comes back to that activity or fragment.
 */
public class SelectionCreator {
    public final MatisseBuilder matisse;
    public final SelectionSpec selectionSpec = new SelectionSpec();

    public SelectionCreator(MatisseBuilder matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        selectionSpec.mimeTypeSet = mimeTypes;
        selectionSpec.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator setMaxSelectable(int maxSelectable) {
        // Values below one are rejected, so 0 or a negative count throws before the spec changes.
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        selectionSpec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator setThumbnailScale(float scale) {
        // The accepted range is (0, 1]: 0.5 passes, while 0 or 1.5 throws.
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        selectionSpec.thumbnailScale = scale;
        return this;
    }

    private Intent pickerIntent(Activity activity) {
        // Only maxSelectable travels in the intent; the other spec fields stay on this object.
        return new Intent(activity, MatisseActivity.class)
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, selectionSpec.maxSelectable);
    }

    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        Fragment fragment = matisse.getFragment();
        // A set fragment takes precedence, so the fragment rather than the activity receives the
        // result.
        if (fragment != null) {
            fragment.startActivityForResult(pickerIntent(activity), requestCode);
        } else {
            activity.startActivityForResult(pickerIntent(activity), requestCode);
        }
    }

    public void forResult(ActivityResultLauncher<Intent> launcher) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        launcher.launch(pickerIntent(activity));
    }
}
