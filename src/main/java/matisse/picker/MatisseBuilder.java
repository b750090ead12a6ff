/*
 * Keeps the Activity and optional Fragment that will launch a media picker, and hands itself to
 * SelectionCreator to configure and start the selection. Every constructor and factory ends in the
 * two-argument constructor. The static helpers read the picker's result extras from the returned
 * Intent. The capture methods build a SelectionCreator over all mime types with exclusivity off,
 * turn capture on in its spec, then launch by request code or through an ActivityResultLauncher.
 */
package matisse.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import matisse.entity.CaptureStrategy;
import matisse.entity.SelectionSpec;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

public final class MatisseBuilder {

    /**
     * Held weakly so the builder does not keep the host alive; getActivity returns null once it is
     * collected.
     */
    public final WeakReference<Activity> activityRef;

    public final WeakReference<Fragment> fragmentRef;

    public final ActivityResultContract<Intent, ActivityResult> startActivityContract;

    public MatisseBuilder(Activity activity) {
        this(activity, null);
    }

    public MatisseBuilder(Fragment fragment) {
        // An androidx Fragment that is not attached returns null here, leaving activityRef empty.
        this(fragment.getActivity(), fragment);
    }

    public MatisseBuilder(Activity activity, Fragment fragment) {
        this.startActivityContract = new ActivityResultContracts.StartActivityForResult();
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public static MatisseBuilder from(Activity activity) {
        return new MatisseBuilder(activity, null);
    }

    public static MatisseBuilder fromFragment(Fragment fragment) {
        return new MatisseBuilder(fragment);
    }

    /**
     * Reads flags and lists under the extra keys the picker writes; the list getters return null
     * when the key is absent.
     */
    public static boolean isOriginalEnabled(Intent intent) {
        return intent.getBooleanExtra("extra_result_original_enable", false);
    }

    public static List<String> getSelectionPaths(Intent intent) {
        return intent.getStringArrayListExtra("extra_result_selection_path");
    }

    public static List<Uri> getSelectionUris(Intent intent) {
        return intent.getParcelableArrayListExtra("extra_result_selection");
    }

    /**
     * Media-type exclusivity is always on here; use chooseMimeTypesExclusive to choose it.
     */
    public SelectionCreator chooseMimeTypes(Set<MimeType> set) {
        return new SelectionCreator(this, set, true);
    }

    public SelectionCreator chooseMimeTypesExclusive(Set<MimeType> set, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, set, mediaTypeExclusive);
    }

    @Nullable
    public Activity getActivity() {
        return this.activityRef.get();
    }

    @Nullable
    public Fragment getFragment() {
        WeakReference<Fragment> weakReference = this.fragmentRef;
        // Null when no fragment was given or it has been collected.
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    /**
     * Same setup as startCaptureForResult, but launched with a request code instead of a launcher.
     */
    @Deprecated
    public void startCapture(CaptureStrategy captureStrategy, int requestCode) {
        SelectionCreator selectionCreator = new SelectionCreator(this, MimeType.ofAll(), false);
        SelectionSpec selectionSpec = selectionCreator.selectionSpec;
        selectionSpec.capture = true;
        selectionSpec.captureStrategy = captureStrategy;
        selectionCreator.forResult(requestCode);
    }

    public void startCaptureForResult(CaptureStrategy captureStrategy, ActivityResultLauncher<Intent> activityResultLauncher) {
        SelectionCreator selectionCreator = new SelectionCreator(this, MimeType.ofAll(), false);
        SelectionSpec selectionSpec = selectionCreator.selectionSpec;
        selectionSpec.capture = true;
        selectionSpec.captureStrategy = captureStrategy;
        selectionCreator.forResult(activityResultLauncher);
    }
}
