package app.callback;

import java.util.List;

import app.permission.Permission;

/**
 * What a permission request reports: every permission's result, then whether all were granted.
 * Callers override the form they need; the request calls onResults and onAllGranted, which hand
 * on to the other forms.
 */
public abstract class PermissionCallback {

    public PermissionCallback() {
    }

    public PermissionCallback(int unused) {
    }

    public void onResults(List<Permission> permissions) {
        onResult(permissions);
    }

    public void onResult(List<Permission> permissions) {
    }

    public void onAllGranted(boolean allGranted) {
        onResult(allGranted);
        onPermissionResult(allGranted);
        onGrantResult(allGranted);
    }

    public void onResult(boolean allGranted) {
    }

    public void onPermissionResult(boolean allGranted) {
    }

    public void onGrantResult(boolean allGranted) {
    }
}
