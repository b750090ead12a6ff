/*
 * Wraps the AndroidX activity result registry in an RxJava Observable. On subscribe it finds the
 * permissions not yet granted, registers a one-off launcher under a fresh key, launches it, and
 * when the user answers it re-reads each permission's state and emits the results. The
 * constructor's activity is the one asked and checked.
 */
package app.permission;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

/**
 * Asks the user for runtime permissions on behalf of one activity and reports each permission's
 * result as a Permission.
 */
public class ClickUtils {

    /**
     * Shared by all instances, so that each request registers under its own key, such as
     * permission_request_1 and then permission_request_2.
     */
    private static final AtomicInteger NEXT_REQUEST = new AtomicInteger();

    private final FragmentActivity activity;

    public ClickUtils(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(FragmentActivity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean shouldShowRationale(FragmentActivity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Emits one Permission for each name, in order, once the user has answered, then completes.
     * Permissions already granted are not asked for again; with all of them granted nobody is
     * asked.
     */
    public Observable<Permission> request(final String... permissions) {
        // Runs on each subscription, so subscribing twice asks twice.
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(activity, permission)) {
                    missing.add(permission);
                }
            }
            // Nothing missing: every name is reported granted with no rationale, and no dialog is
            // shown.
            if (missing.isEmpty()) {
                for (String permission : permissions) {
                    emitter.onNext(new Permission(permission, true, false));
                }
                emitter.onComplete();
                return;
            }
            // A one-element array lets the result callback reach the launcher, which is assigned
            // only after register returns.
            @SuppressWarnings("unchecked")
            final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register(
                    "permission_request_" + NEXT_REQUEST.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        // Each launcher serves one request, so it is unregistered as soon as its
                        // answer arrives.
                        launcher[0].unregister();
                        for (String permission : permissions) {
                            // Results are read from the current permission state, not from the
                            // result map, so names granted before the request are reported as
                            // well, in the caller's order.
                            boolean granted = isGranted(activity, permission);
                            // The rationale flag is set only for a denied permission whose
                            // rationale the system would show; a denied one without it reports
                            // false.
                            emitter.onNext(new Permission(permission, granted,
                                    !granted && shouldShowRationale(activity, permission)));
                        }
                        emitter.onComplete();
                    });
            // Only the missing names are launched. For example, asking for CAMERA and RECORD_AUDIO
            // with CAMERA already granted launches RECORD_AUDIO alone, yet both are emitted.
            launcher[0].launch(missing.toArray(new String[0]));
        });
    }

    public Observable<Permission> requestStream(String... permissions) {
        return request(permissions);
    }
}
