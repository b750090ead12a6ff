/*
 * Static helpers for runtime-permission checks, permission requests and settings screens, choosing
 * permission names by API level: external storage below 33, granular media from 33, and partial
 * visual-media access added from 34. requestPermissions passes the names to WePermissions,
 * re-checks media entries on 34+ with filterMediaPermissions, and reports through notifyResult,
 * which calls onResults and then onAllGranted. Several checks report granted when the check itself
 * throws, while canInstallPackages reports false. Settings openers add FLAG_ACTIVITY_NEW_TASK so
 * they can start from a non-activity context, and some fall back to the general settings screen.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.callback.PermissionCallback;
import app.permission.Permission;
import app.permission.WePermissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Raw-typed alias that forwards straight to filterMediaPermissions.
     */
    public static List filterPermissions(Context context, List permissions) {
        return filterMediaPermissions(context, permissions);
    }

    public static boolean hasRecordAudioPermission(Context context) {
        try {
            // PermissionChecker also takes the app-op state into account, not only the grant; any
            // exception is treated as granted.
            int checked = PermissionChecker.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO);
            return checked == PermissionChecker.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
    
    public static boolean hasCameraPermission(Context context) {
        try {
            int checked = PermissionChecker.checkSelfPermission(context, android.Manifest.permission.CAMERA);
            return checked == PermissionChecker.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
    
    /**
     * Both fine and coarse location must be granted.
     */
    public static boolean hasLocationPermission(Context context) {
        try {
            int fineLocation = PermissionChecker.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION);
            // Short-circuits, so coarse location is checked only when fine location is granted.
            return fineLocation == PermissionChecker.PERMISSION_GRANTED 
                    && PermissionChecker.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PermissionChecker.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
    
    /**
     * Whether the GPS provider is enabled; true when it cannot be determined.
     */
    public static boolean isLocationServiceEnabled(Context context) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                // Only the GPS provider is consulted, and a missing LocationManager counts as
                // enabled.
                return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
    
    public static boolean hasPermission(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
    }

    /**
     * On Android 14+ partial media access (selected photos) or full image access counts as granted.
     */
    public static boolean isAllGranted(List<Permission> permissions) {
        // A null or empty list is never treated as granted.
        if (permissions == null || permissions.isEmpty()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 34) {
            boolean visualUserSelectedPresent = false;
            boolean selectedAllMediaGranted = false;
            boolean imagesGranted = false;
            for (Permission p : permissions) {
                if (Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED.equals(p.name)) {
                    visualUserSelectedPresent = true;
                    selectedAllMediaGranted = p.granted;
                } else if (Manifest.permission.READ_MEDIA_IMAGES.equals(p.name)) {
                    imagesGranted = p.granted;
                }
            }
            // Partial access applies only when READ_MEDIA_VISUAL_USER_SELECTED is in the list and
            // either it or READ_MEDIA_IMAGES is granted. For example, images denied, video denied
            // and visual-selected granted gives true even though video is denied.
            if (visualUserSelectedPresent && (imagesGranted || selectedAllMediaGranted)) {
                return true;
            }
        }
        boolean allGranted = true;
        for (Permission p : permissions) {
            // Reached below API 34 or when partial access did not apply; a single denied entry
            // makes the result false.
            allGranted &= p.granted;
        }
        return allGranted;
    }

    public static boolean hasStoragePermission(Context context) {
        // From API 33 the write-storage grant is not checked at all, and this reports true.
        if (Build.VERSION.SDK_INT >= 33) {
            return true;
        }
        return PermissionChecker.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED;
    }

    public static void notifyResult(PermissionCallback callback, List<Permission> permissions) {
        // Computed even when no callback is given. Results are delivered before the all-granted
        // flag.
        boolean allGranted = isAllGranted(permissions);
        if (callback != null) {
            callback.onResults(permissions);
            callback.onAllGranted(allGranted);
        }
    }

    /**
     * API 33+ checks READ_MEDIA_IMAGES, older versions WRITE_EXTERNAL_STORAGE.
     */
    public static boolean hasImagePermission(Context context) {
        if (Build.VERSION.SDK_INT >= 33) {
            return PermissionChecker.checkSelfPermission(context, android.Manifest.permission.READ_MEDIA_IMAGES) == PermissionChecker.PERMISSION_GRANTED;
        } else {
            return PermissionChecker.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED;
        }
    }

    /**
     * On Android 14+ re-checks the media permissions against the context, keeping the others as they are.
     */
    @SuppressLint("NewApi")
    public static List<Permission> filterMediaPermissions(Context context, List<Permission> permissions) {
        if (Build.VERSION.SDK_INT < 34) {
            return permissions;
        }
        // Builds a new list in the same order. Media entries become new Permission objects whose
        // granted value is read from the context, with false as the third argument. Other entries
        // are kept as the same objects.
        List<Permission> filtered = new ArrayList<>();
        for (Permission permission : permissions) {
            if (Manifest.permission.READ_MEDIA_IMAGES.equals(permission.name)
                    || Manifest.permission.READ_MEDIA_VIDEO.equals(permission.name)
                    || Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED.equals(permission.name)) {
                boolean granted = context.checkSelfPermission(permission.name) == PackageManager.PERMISSION_GRANTED;
                filtered.add(new Permission(permission.name, granted, false));
            } else {
                filtered.add(permission);
            }
        }
        return filtered;
    }

    public static Intent buildAppSettingsIntent(String packageName) {
        // The package: URI selects this app's details page, and NEW_TASK lets a non-activity
        // context start it.
        return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                .setData(Uri.parse("package:" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static String[] getAudioPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[] { Manifest.permission.READ_MEDIA_AUDIO };
        } else {
            return new String[] { Manifest.permission.READ_EXTERNAL_STORAGE };
        }
    }

    /**
     * Storage permissions for the running API level.
     */
    public static String[] getStoragePermissions() {
        if (Build.VERSION.SDK_INT >= 34) {
            // Android 14+: also asks for partial photo/video access
            return new String[] { Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED };
        } else if (Build.VERSION.SDK_INT == 33) {
            // Android 13: granular media permissions
            return new String[] { Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO };
        } else {
            // Below Android 13: external storage read and write
            return new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
        }
    }

    public static String[] getRecordPermissions() {
        // From API 33 only RECORD_AUDIO is requested. Below API 33 also request external
        // storage read and write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.RECORD_AUDIO};
        }
        return new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Opens the app details page, falling back to the system settings.
     */
    public static void openAppSettings(Context context) {
        // The fallback intent gets NEW_TASK up front, but its action is set and it is started only
        // if the details page fails. An exception from the fallback itself reaches the caller.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String packageName = context.getPackageName();
        try {
            Intent intentSet = buildAppSettingsIntent(packageName);
            context.startActivity(intentSet);
        } catch (Exception e) {
            e.printStackTrace();
            intent.setAction("android.settings.SETTINGS");
            context.startActivity(intent);
        }
    }

    public static boolean canInstallPackages(Context context) {
        try {
            // Any exception reports false, unlike the checks above that default to true.
            return context.getPackageManager().canRequestPackageInstalls();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean areNotificationsEnabled2(Context context) {
        try {
            // Reflects the app-level notification switch only; an exception counts as enabled.
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static void openLocationSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A failure to open the location page is only logged; there is no fallback screen.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the overlay permission page, falling back to the app details page.
     */
    public static void openOverlaySettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Falls back to the app details page, which in turn falls back to general settings.
            openAppDetailsSettings(context);
            e.printStackTrace();
        }
    }

    public static void openNotificationSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // Passes the package as EXTRA_APP_PACKAGE rather than as a URI; if the page cannot
            // start, the failure is only logged.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Helper to open per-app details
    public static void openAppDetailsSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.parse("package:" + context.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // The second attempt opens the general settings screen; a failure there is logged
                // and swallowed as well.
                Intent intent = new Intent();
                intent.setAction("android.settings.SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Requests the permissions, or only reports their current state when the host cannot show a request.
     */
    public static void requestPermissions(FragmentActivity activity,
                                          Fragment fragment,
                                          final PermissionCallback callback,
                                          String... permissions) {
        // A given fragment takes precedence and its host activity is used. A detached fragment
        // yields null, and the call returns without ever invoking the callback.
        final FragmentActivity host = fragment != null ? fragment.getActivity() : activity;
        if (host == null) return;
        // When the host is not alive, no request is shown and each name is checked directly. For
        // example, camera granted and audio denied gives a two-entry list and onAllGranted(false);
        // these entries skip filterMediaPermissions.
        if (!SystemUtils.isActivityAlive(host)) {
            List<Permission> results = new ArrayList<>();
            for (String p : permissions) {
                results.add(new Permission(p, hasPermission(host, p), false));
            }
            notifyResult(callback, results);
            return;
        }
        // Per-permission results are ignored; only the combined list is filtered and forwarded.
        WePermissions.requestPermissionsWithCallback(host, new WePermissions.PermissionCallback() {
            @Override
            public void onPermissionResult(Permission result) {
                // no-op
            }
            @Override
            public void onAllResults(List<Permission> results) {
                List<Permission> filtered = filterMediaPermissions(host, results);
                if (callback != null) {
                    notifyResult(callback, filtered);
                }
            }
        }, permissions);
    }

    @SuppressLint("WrongConstant")
    public static void requestPermissionsFromFragment(Fragment fragment, PermissionCallback callback, String[] permissions) {
        requestPermissions(null, fragment, callback, permissions);
    }

    public static void requestPermissionsFromActivity(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        requestPermissions(activity, null, callback, permissions);
    }

    public static void requestPermissionsInternal(FragmentActivity activity, Fragment fragment, PermissionCallback callback, String... permissions) {
        requestPermissions(activity, fragment, callback, permissions);
    }

    public static void requestPermissionsForActivity(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        requestPermissions(activity, null, callback, permissions);
    }

    public static boolean areNotificationsEnabled(Context context) {
        // This and the aliases below forward to the helpers above without changing anything.
        return areNotificationsEnabled2(context);
    }

    public static boolean hasWriteStoragePermission(Context context) {
        return hasStoragePermission(context);
    }

    public static String[] getMusicPermissions() {
        return getAudioPermissions();
    }

    public static void openAppDetails(Context context) {
        openAppDetailsSettings(context);
    }

    public static void launchAppDetailsSettings(Fragment fragment) {
        // Does nothing when the fragment is not attached to a context.
        if (fragment.getContext() != null) {
            openAppDetailsSettings(fragment.getContext());
        }
    }
}
